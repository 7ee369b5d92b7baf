package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data binding compiler writes it per app to
 * hand the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every lookup goes to the app's own mapper, the only one added.
        addMapper(new com.obletix.smartlab_mobile3.DataBinderMapperImpl());
    }
}

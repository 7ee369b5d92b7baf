package androidx.databinding;

/**
 * The app's binding component. The data binding compiler writes this interface per app (with a
 * getter for each instance binding adapter); the app's layouts use no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}

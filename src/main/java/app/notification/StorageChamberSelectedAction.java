/*
 * Two-argument callback, given a chamber index and a chamber, that hands both to the activity's
 * StorageRackFragment, adds that fragment into R.id.frame in a new transaction, sets screenState
 * to 3 and closes the open alert dialog. As a Kotlin Function2 it returns Unit on success.
 */
package app.notification;

import com.obletix.smartlab_mobile3.MainActivity;
import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageChamber;

import androidx.fragment.app.FragmentManager;

public final class StorageChamberSelectedAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Integer, StorageChamber, kotlin.Unit> {
    public final OperationFragment fragment;

    public StorageChamberSelectedAction(OperationFragment operationFragment) {
        // The arity of 2 matches the two invoke parameters.
        super(2);
        this.fragment = operationFragment;
    }

    @Override
    public kotlin.Unit invoke(Integer num, StorageChamber storageChamber) {
        // A null index fails here on unboxing, before the chamber check below.
        int intValue = num.intValue();
        StorageChamber chamber = storageChamber;
        // A null chamber throws an exception naming the chamber parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chamber, "chamber");
        OperationFragment operationFragment = this.fragment;
        String tag = OperationFragment.TAG;
        MainActivity mainActivity = operationFragment.getMainActivity();
        FragmentManager manager = mainActivity.fragmentManager;
        // fragmentManager and storageRackFragment are late-initialized on the activity; if either
        // is still unset, UninitializedPropertyAccessException is thrown.
        if (manager != null) {
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
            StorageRackFragment storageRackFragment = mainActivity.storageRackFragment;
            if (storageRackFragment != null) {
                // Chamber and index are assigned before add so the rack fragment already holds
                // them when its lifecycle starts.
                storageRackFragment.chamber = chamber;
                storageRackFragment.chamberIndex = intValue;
                transaction.add(R.id.frame, storageRackFragment);
                // commit is asynchronous: the fragment is attached on a later main-thread pass,
                // not before this method returns.
                transaction.commit();
                mainActivity.screenState = 3;
                mainActivity.dismissAlertDialog();
                return kotlin.Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("storageRackFragment");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
        throw null;
    }
}

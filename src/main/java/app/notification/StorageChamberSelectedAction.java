package app.notification;

import com.obletix.smartlab_mobile3.MainActivity;
import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.domain.StorageChamber;

import g.k.b.c0;

/**
 * Invoked with a chamber index and chamber; opens the storage rack screen for that chamber.
 */
public final class StorageChamberSelectedAction extends k.n.b.h_2 implements k.n.a.p<Integer, StorageChamber, k.j_2> {
    public final OperationFragment fragment;

    public StorageChamberSelectedAction(OperationFragment operationFragment) {
        super(2);
        this.fragment = operationFragment;
    }

    @Override
    public k.j_2 c(Integer num, StorageChamber storageChamber) {
        int intValue = num.intValue();
        StorageChamber chamber = storageChamber;
        k.n.b.g_2.e(chamber, "chamber");
        OperationFragment operationFragment = this.fragment;
        String tag = OperationFragment.TAG;
        MainActivity mainActivity = operationFragment.getMainActivity();
        k.n.b.g_2.e(chamber, "storageChamber");
        c0 manager = mainActivity.fragmentManager;
        if (manager != null) {
            g.k.b.a transaction = new g.k.b.a(manager);
            k.n.b.g_2.d(transaction, "fragmentManager.beginTransaction()");
            StorageRackFragment storageRackFragment = mainActivity.storageRackFragment;
            if (storageRackFragment != null) {
                // Chamber and index are set before the transaction so the rack fragment has them
                // when shown.
                storageRackFragment.chamber = chamber;
                storageRackFragment.chamberIndex = intValue;
                transaction.f(R.id.frame, storageRackFragment, (String) null, 1);
                transaction.d();
                // Screen state 3 marks the storage rack screen as current.
                mainActivity.screenState = 3;
                mainActivity.dismissAlertDialog();
                return k.j_2.a;
            }
            k.n.b.g_2.k("storageRackFragment");
            throw null;
        }
        // A missing fragment manager or rack fragment throws rather than skipping the navigation.
        k.n.b.g_2.k("fragmentManager");
        throw null;
    }
}

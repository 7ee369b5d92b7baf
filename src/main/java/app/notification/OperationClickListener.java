package app.notification;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obletix.smartlab_mobile3.MainActivity;
import com.obletix.smartlab_mobile3.R;

/**
 * Click on one of the operation screen's two panels: 0 is the operation panel, which starts or
 * stops the machine after a confirmation; 1 is the notification panel, which opens the machine's
 * notification list.
 */
public final class OperationClickListener implements View.OnClickListener {
    /**
     * 0 selects the operation panel; any other value acts as the notification panel.
     */
    public final int panel;
    public final OperationFragment fragment;

    public OperationClickListener(int panel, OperationFragment fragment) {
        this.panel = panel;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (panel == 0) {
            // A running machine is offered stop, a stopped one start.
            if (fragment.getLabMachineState().getRunning()) {
                activity.showConfirmDialog(activity.getString(R.string.confirm), activity.getString(R.string.stop), new StopLabDialogListener(activity));
            } else {
                activity.showConfirmDialog(activity.getString(R.string.confirm), activity.getString(R.string.start), new StartLabDialogListener(activity));
            }
        } else {
            // The list shows humidity and illumination as the machine's model allows.
            activity.notificationFragment.model = fragment.getModel();
            // The model is set before the commit, so the fragment already holds it when it is
            // shown.
            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            // The list is added over the frame's current content, not in place of it. This
            // fragment instance must not already be added.
            transaction.add(R.id.frame, activity.notificationFragment);
            transaction.commit();
            // Screen state 2 marks the notification list as current.
            activity.screenState = 2;
        }
    }
}

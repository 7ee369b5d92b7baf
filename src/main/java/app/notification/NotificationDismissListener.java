/*
 * Dialog button listener that closes the notification dialog and clears the notification held by
 * the fragment's NotificationViewModel by setting it to null.
 */
package app.notification;

import android.content.DialogInterface;

import com.obletix.smartlab_mobile3.model.NotificationViewModel;

public final class NotificationDismissListener implements DialogInterface.OnClickListener {
  public final NotificationFragment fragment;

  public NotificationDismissListener(NotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    NotificationViewModel notificationViewModel = fragment.viewModel;
    // Dismissal comes first, so the dialog closes even when viewModel is unset and the next step
    // throws.
    if (notificationViewModel != null) {
      notificationViewModel.notification.setValue(null);
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
  }
}

/*
 * Timer task that, on each run, posts a main-thread update writing the fragment's
 * operatingDuration, read as seconds, into the txtOperationTime view, then increments
 * operatingDuration by one on the timer thread. The display step is skipped when the fragment has
 * no activity, view or text view, but the counter still advances.
 */
package app.notification;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obletix.smartlab_mobile3.R;

import java.util.Arrays;
import java.util.TimerTask;

public final class OperationTimerTask extends TimerTask {
    public final OperationFragment fragment;

    public OperationTimerTask(OperationFragment operationFragment) {
        this.fragment = operationFragment;
    }

    @Override
    public void run() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Views may only be changed on the main thread, so the update is posted; it reads
            // operatingDuration when the Runnable runs, not when it is posted.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    View view = fragment.getView();
                    if (view != null) {
                        TextView timeText = (TextView) view.findViewById(R.id.txtOperationTime);
                        if (timeText != null) {
                            // shows the elapsed seconds as "[n day(s) ]HH:MM:SS"
                            long duration = fragment.operatingDuration;
                            // Example: 93784 gives hours 26, minutes 3, seconds 4; since hours is
                            // at least 24 it splits into 1 day and 2 hours, shown as "1 day
                            // 02:03:04".
                            long hours = duration / 60L / 60L;
                            long minutes = duration % 3600L / 60L;
                            long seconds = duration % 60L;
                            long days;
                            if (hours >= 24L) {
                                days = hours / 24L;
                                hours %= 24L;
                            } else {
                                days = 0L;
                            }
                            String strHour = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1));
                            String strMin = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
                            String strSec = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
                            StringBuilder strBuilder = new StringBuilder();
                            // The day prefix appears only for a non-zero day count, in singular
                            // form for exactly one day.
                            if (days != 0L) {
                                if (days == 1L) {
                                    strBuilder.append(days);
                                    strBuilder.append(" day ");
                                } else {
                                    strBuilder.append(days);
                                    strBuilder.append(" days ");
                                }
                            }
                            String text = strBuilder.append(strHour).append(":").append(strMin).append(":").append(strSec).toString();
                            timeText.setText(text);
                        }
                    }
                }
            });
        }
        OperationFragment operationFragment = this.fragment;
        // Incremented even when no view was updated, so counting continues while the fragment has
        // no activity or view.
        operationFragment.operatingDuration++;
    }
}

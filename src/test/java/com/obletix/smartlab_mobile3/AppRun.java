package com.obletix.smartlab_mobile3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obletix.smartlab_mobile3.domain.UnitListItem;
import com.obletix.smartlab_mobile3.host.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LabServer;

/**
 * Starts the app as Android does, from the manifest's launcher activity under Robolectric, against
 * the lab servers' stand-in (its own, or the one the smartlab.*.url settings name) and prints what
 * each screen holds. With run.user and run.password it also signs in (the device hands over the
 * push token "run-push-token") and shows the unit list; with run.machine it opens that machine.
 * Not a test: README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        LabServer own = null;
        // Without smartlab.api.url it starts its own server and must close it later. With the
        // setting, it only boots against the named servers.
        if (System.getProperty("smartlab.api.url") == null) {
            own = Host.start();
        } else {
            Host.boot();
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class comes from the manifest's launch intent, so the run follows whichever
            // activity the manifest names.
            Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The launcher starts its next screen later, once the stored login is checked, so the
            // run polls for it.
            Host.waitFor("the first screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
            Intent first = shadowOf(launcher).getNextStartedActivity();
            show(Robolectric.buildActivity(Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class), first).setup().get());

            String user = System.getProperty("run.user");
            if (user == null) {
                return;
            }
            UnitListActivity units = Host.signIn(user, System.getProperty("run.password", ""), "run-push-token");
            Host.waitFor("the units", () -> units.unitListAdapter.units != null);
            show(units);
            String machine = System.getProperty("run.machine");
            if (machine != null) {
                List<UnitListItem> items = units.unitListAdapter.units;
                int row = 0;
                // Rows are matched by serial. An unknown run.machine runs past the end of the list
                // and throws IndexOutOfBoundsException.
                while (!items.get(row).getLabMachine().getSerialNo().equals(machine)) {
                    row++;
                }
                MainActivity main = Host.openMachine(units, row).get();
                // Either the state arrives or an error dialog opens, so a failure also ends the
                // wait.
                Host.waitFor("the machine's state", () -> main.operationFragment.labMachineState != null || main.alertDialog != null);
                show(main);
                main.messageService.disconnect();
            }
        } finally {
            // Only a server started here is closed; servers named by the settings are left
            // running.
            if (own != null) {
                own.close();
            }
        }
    }

    private static void show(Activity screen) {
        Host.waitFor("the screen to settle", () -> true);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", Host.texts(screen.getWindow().getDecorView())));
    }
}

package com.obletix.smartlab_mobile3.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.obletix.smartlab_mobile3.LoginActivity;
import com.obletix.smartlab_mobile3.MainActivity;
import com.obletix.smartlab_mobile3.R;
import com.obletix.smartlab_mobile3.UnitListActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.LabServer;

/**
 * Does, under Robolectric, what the device and the lab's servers do for the app: starts the
 * stand-in servers and points the app at them, starts the manifest's Firebase provider as Android
 * would, and lets the main thread run while the app waits for answers.
 */
public final class Host {

    private Host() {
    }

    /** The stand-in lab servers with the app pointed at them, and the device booted for the app. */
    public static LabServer start() throws IOException {
        LabServer server = new LabServer(Paths.get("stubs/server/lab-data.json")).start(0);
        server.useForApp();
        boot();
        return server;
    }

    /**
     * Android starts the providers the manifest declares, and Retrofit answers callbacks on the
     * main thread on a device (where java.vm.name is Dalvik); the JVM needs both done for it.
     */
    public static void boot() {
        PushHost.reset();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.obletix.smartlab_mobile3.firebaseinitprovider");
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main thread until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the given one started last, as Android would, and waits for it to show. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        return controller.get();
    }

    /** Signs in through the sign-in screen, hands over the push token, and opens the unit list. */
    public static UnitListActivity signIn(String username, String password, String pushToken) {
        PushHost.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, "Username").setText(username);
        field(login, "Password").setText(password);
        login.findViewById(R.id.btnSignin).performClick();
        waitFor("the push token request", PushHost::asked);
        PushHost.handOver(pushToken);
        waitFor("the unit list", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, UnitListActivity.class);
    }

    /** Taps the unit's row in the list and waits for the machine screen to join the machine. */
    public static ActivityController<MainActivity> openMachine(UnitListActivity units, int row) {
        RecyclerView list = units.findViewById(R.id.listViewUnit);
        waitFor("the rows", () -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, shadowOf(units).getNextStartedActivity()).setup();
        waitFor("the machine", () -> screen.get().joined || screen.get().alertDialog != null);
        return screen;
    }

    /** Taps a button of the dialog on screen. */
    public static void tap(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /** The body text of the dialog on screen. */
    public static String dialogBody() {
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.txtBody);
        return body == null ? "" : body.getText().toString();
    }

    /** The editable field a user finds by its hint. */
    public static EditText field(Activity activity, String hint) {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
                return (EditText) view;
            }
        }
        throw new AssertionError("no field " + hint);
    }

    /** The texts on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof EditText && view.isShown() && ((EditText) view).getHint() != null) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        return texts;
    }

    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}

/*
 * Starts whatever activity the manifest declares as the launcher, through the package manager's
 * launch intent, and checks where it leads in three cases: with no stored login, with a valid
 * stored login, and with a refresh token the server refuses. The stored login comes from a full
 * Host.signIn whose unit list is then finished.
 */
package com.obletix.smartlab_mobile3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obletix.smartlab_mobile3.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LabServer;

/** The launcher, as Android starts it, with and without a stored login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private LabServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** The manifest's launcher activity, started as Android starts it. */
    private Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric created the app's own Application class, whose appPreferences
        // these tests read.
        assertEquals(SmartlabApplication.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved from the intent, so the test follows the manifest instead
        // of naming a specific activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void withoutStoredLoginTheLauncherOpensSignIn() throws Exception {
        LoginActivity login = Host.next(launch(), LoginActivity.class);
        // The binding's root context is the activity itself, so the layout was inflated against
        // it.
        assertEquals(login, login.binding.getRoot().getContext());
    }

    @Test
    public void withStoredLoginTheLauncherRefreshesTheTokenAndOpensTheUnitList() throws Exception {
        // Finishing the unit list closes only that screen. The login stays stored in preferences.
        Host.signIn("alice", "alice-pass", "push-token-1").finish();
        String signedInToken = SmartlabApplication.appPreferences.getAccessToken();

        Activity intro = launch();
        Host.waitFor("the unit list", () -> shadowOf(intro).peekNextStartedActivity() != null);
        Host.next(intro, UnitListActivity.class);
        // The launcher refreshes the access token before it opens the unit list, so the stored
        // token must differ from the one that sign-in left.
        assertNotEquals(signedInToken, SmartlabApplication.appPreferences.getAccessToken());
    }

    @Test
    public void aRefusedRefreshOpensSignIn() throws Exception {
        Host.signIn("alice", "alice-pass", "push-token-1").finish();
        // Only the refresh token is replaced, so the launcher's refresh is refused and it opens
        // sign-in instead.
        SmartlabApplication.appPreferences.setRefreshToken("revoked");

        Activity intro = launch();
        Host.waitFor("sign-in", () -> shadowOf(intro).peekNextStartedActivity() != null);
        Host.next(intro, LoginActivity.class);
    }
}

/*
 * Drives LoginActivity through its fields and sign-in button against a fresh LabServer. Each test
 * checks what a successful, a refused or an incomplete sign-in leaves in AppPreferences, on the
 * server and as the next started activity. A successful sign-in pauses once the app asks PushHost
 * for a push token. The test then hands the token over, and only after that does the unit list
 * start.
 */
package com.obletix.smartlab_mobile3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obletix.smartlab_mobile3.host.Host;
import com.obletix.smartlab_mobile3.host.PushHost;

import app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LabServer;

/** Sign in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private LabServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Fields are found by their hint text, so a changed hint makes Host.field fail with "no
     * field".
     */
    private void signIn(String username, String password) {
        Host.field(login, "Username").setText(username);
        Host.field(login, "Password").setText(password);
        login.findViewById(R.id.btnSignin).performClick();
    }

    @Test
    public void rightCredentialsStoreTheLoginRegisterThePushTokenAndOpenTheUnitList() {
        signIn("alice", "alice-pass");
        // Sign-in goes only as far as the token request here. The unit list is not started until
        // the token is handed over below.
        Host.waitFor("the push token request", PushHost::asked);
        AppPreferences preferences = SmartlabApplication.appPreferences;
        assertEquals("alice", preferences.getUsername());
        assertTrue(preferences.getAccessToken().startsWith("bearer "));
        // The refresh token and expiry are read straight from the preference keys "refresh_token"
        // and "expired_at".
        assertFalse(preferences.prefs.getString("refresh_token", "").isEmpty());
        assertTrue(preferences.prefs.getLong("expired_at", 0) > 0);

        PushHost.handOver("push-token-1");
        // peekNextStartedActivity leaves the intent in place, so Host.next can still take it
        // afterwards.
        Host.waitFor("the unit list", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(server.registeredPushTokens("alice").contains("push-token-1"));
        assertEquals("push-token-1", preferences.getRegisteredGcmToken());
        // Host.next throws unless the started activity is UnitListActivity.
        Host.next(login, UnitListActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheScreenStays() {
        signIn("alice", "wrong");
        // Waiting for FALSE rather than for a non-null value separates a refusal from an answer
        // that has not arrived yet.
        Host.waitFor("the refusal", () -> Boolean.FALSE.equals(login.getViewModel().getLoginResult().getValue()));
        assertEquals(login.getString(R.string.failed_to_sign_in), Host.dialogBody());
        // A refusal must not request a push token, start another screen or store an access token,
        // so the token stays "".
        assertFalse(PushHost.asked());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", SmartlabApplication.appPreferences.getAccessToken());
    }

    @Test
    public void anEmptyUsernameIsFlaggedBeforeTheEmptyPasswordAndNothingIsSent() {
        // With both fields empty, only the username is flagged, and passwordValid stays true.
        signIn("", "");
        assertFalse(login.getViewModel().getUsernameValid().getValue());
        assertTrue(login.getViewModel().getPasswordValid().getValue());
        assertEquals(login.getString(R.string.enter_username), Host.dialogBody());

        signIn("alice", "");
        assertFalse(login.getViewModel().getPasswordValid().getValue());
        assertEquals(login.getString(R.string.enter_password), Host.dialogBody());
        // Loading was never set, which shows that neither attempt started a request.
        assertNull(login.getViewModel().getLoading().getValue());
    }
}

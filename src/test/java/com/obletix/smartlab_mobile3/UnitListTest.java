/*
 * Checks the unit list screen against a fresh LabServer: its rows, a manual refresh, the quit and
 * sign-out confirmations, and the renewal of an expired access token. Setup signs in through
 * Host.signIn and waits until the adapter holds three units before any test runs. Request counts
 * taken from the server show how many calls an action caused.
 */
package com.obletix.smartlab_mobile3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obletix.smartlab_mobile3.host.Host;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LabServer;

/** Unit list, sign out and expired token, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnitListTest {

    private LabServer server;
    private UnitListActivity units;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        units = Host.signIn("alice", "alice-pass", "push-token-1");
        Host.waitFor("the units", () -> units.unitListAdapter.getItemCount() == 3);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Waits until all three rows are laid out, then reads their texts from top to bottom.
     */
    private List<String> rows() {
        RecyclerView list = units.findViewById(R.id.listViewUnit);
        Host.waitFor("the rows", () -> list.getChildCount() == 3);
        return Host.texts(list);
    }

    @Test
    public void theListShowsTheUsersMachinesWithAliasOrModelAndPermission() {
        assertTrue(Host.texts(units.binding.getRoot()).contains("alice"));
        // Each row gives its index, serial, alias or model, a location in parentheses when there
        // is one, and a permission. FRZ-2002 has no location, so its row gives four texts.
        assertEquals(Arrays.asList(
                "1", "INC-1001", "Cell culture", "( Lab A )", "Admin",
                "2", "FRZ-2002", "DF-U300", "User",
                "3", "INC-3003", "MIR-H554", "( Lab B )", "Admin"), rows());
    }

    @Test
    public void refreshReloadsTheList() {
        // The baseline is taken after setup has loaded the list, so one refresh must add exactly
        // one request.
        int requests = server.requestCount();
        units.findViewById(R.id.btnRefresh).performClick();
        // Waiting for FALSE rather than for a non-null value requires loading to have been set and
        // then cleared.
        Host.waitFor("the reload", () -> Boolean.FALSE.equals(units.getViewModel().loading.getValue()));
        assertEquals(requests + 1, server.requestCount());
        assertEquals(3, units.unitListAdapter.getItemCount());
    }

    @Test
    public void backAsksBeforeQuitting() {
        units.onBackPressed();
        assertEquals(units.getString(R.string.do_you_want_finish_this_application), Host.dialogBody());
        assertFalse(units.isFinishing());
        // Host.tap clicks the button in the latest dialog, which is the quit confirmation.
        Host.tap(R.id.btnPositive);
        assertTrue(units.isFinishing());
    }

    @Test
    public void signOutDeregistersThePushTokenClearsTheLoginAndOpensSignIn() {
        units.findViewById(R.id.btnSignout).performClick();
        assertEquals(units.getString(R.string.do_you_want_to_sign_out), Host.dialogBody());
        Host.tap(R.id.btnPositive);
        Host.next(units, LoginActivity.class);
        // LoginActivity is already requested before the stored username is cleared, so the test
        // polls for the empty value.
        Host.waitFor("the stored login to go", () -> SmartlabApplication.appPreferences.getUsername().isEmpty());
        assertFalse(server.registeredPushTokens("alice").contains("push-token-1"));
        assertEquals("", SmartlabApplication.appPreferences.getAccessToken());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() {
        String expired = SmartlabApplication.appPreferences.getAccessToken();
        // Moves only the server's clock forward by 3601 seconds, so the server treats the access
        // token issued at sign-in as expired.
        server.advanceClock(3601);
        int requests = server.requestCount();
        units.findViewById(R.id.btnRefresh).performClick();
        Host.waitFor("the reload", () -> Boolean.FALSE.equals(units.getViewModel().loading.getValue()));
        // The reload costs three requests: the rejected list request, the token refresh, and the
        // retried list request.
        assertEquals("401, refresh, retry", requests + 3, server.requestCount());
        assertEquals(3, units.unitListAdapter.getItemCount());
        String renewed = SmartlabApplication.appPreferences.getAccessToken();
        assertNotEquals(expired, renewed);
        // The renewed token is stored with the same "bearer " prefix as the first one.
        assertTrue(renewed.startsWith("bearer "));
    }
}

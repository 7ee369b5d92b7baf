/*
 * Exercises the machine screen's notification badge, notification list, detail popup, push
 * handling and push-token rotation under Robolectric, against a LabServer started fresh for each
 * test. Setup signs in, hands over a first push token and opens the MainActivity of the first unit
 * in the list. Teardown disconnects that screen's message service before it closes the server.
 * Each test clicks a view and then polls with Host.waitFor, which idles the main looper in 20 ms
 * steps for up to 10 s, because server answers arrive asynchronously. Assertions read shown text
 * through Host.texts, so the order and visibility of views matter.
 */
package com.obletix.smartlab_mobile3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.NotificationPopupDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.obletix.smartlab_mobile3.host.Host;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LabServer;

/** Notifications and pushes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private LabServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Fixing the default zone to UTC makes the dates and times formatted from server
        // timestamps, such as "Mar.05.2024 14:07", the same on any machine that runs the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server = Host.start();
        // Opens row 0 of the unit list. openMachine returns once the screen has joined the machine
        // or has shown an alert, so a join that fails still yields a controller.
        main = Host.openMachine(Host.signIn("alice", "alice-pass", "push-token-1"), 0).get();
    }

    @After
    public void tearDown() throws Exception {
        // The message service is disconnected while the server is still up, and the server is
        // closed after it.
        main.messageService.disconnect();
        server.close();
    }

    /**
     * Waits for the count group to be shown before reading the text. When the count is 0 this
     * helper times out, which is why the zero case checks isShown directly instead.
     */
    private String badge() {
        Host.waitFor("the unread count", () -> main.findViewById(R.id.groupNotificationCount).isShown());
        return ((TextView) main.findViewById(R.id.txtNotReadCount)).getText().toString();
    }

    /**
     * A row counts as unread only while its confirmation image is VISIBLE, so both INVISIBLE and
     * GONE read as read.
     */
    private static boolean unread(View row) {
        return row.findViewById(R.id.imgConfirmation).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListIsNewestFirstAndADetailShowsInAPopupAndMarksTheRowRead() {
        // The server data starts with two unread notifications out of the three that the list
        // shows.
        assertEquals("2", badge());
        main.findViewById(R.id.layoutNotification).performClick();
        // The null check comes first because the list view may not exist until the screen has
        // switched after the click.
        Host.waitFor("the list", () -> main.findViewById(R.id.listviewNotification) != null
                && ((RecyclerView) main.findViewById(R.id.listviewNotification)).getChildCount() == 3);
        RecyclerView list = main.findViewById(R.id.listviewNotification);
        // Opening the list moves screenState to 2. Pressing back returns it to 1.
        assertEquals(2, main.screenState);
        // Each row gives its date, then its time, then its title, and the rows run from newest to
        // oldest.
        assertEquals(Arrays.asList("Mar.06.2024", "08:30", "Humidity Sensor Error", "Mar.05.2024", "14:07", "Out Of Control - High",
                "Mar.04.2024", "09:15", "Door Open"), Host.texts(list));
        // The Mar.05 row starts unread and the Mar.04 row starts read. The state of the first row
        // is not asserted.
        assertTrue(unread(list.getChildAt(1)));
        assertFalse(unread(list.getChildAt(2)));

        list.getChildAt(1).performClick();
        Host.waitFor("the popup", () -> ShadowDialog.getLatestDialog() instanceof NotificationPopupDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView rows = popup.findViewById(R.id.listviewItem);
        // Seven label/value rows give fourteen texts, starting with the date and time joined into
        // one value.
        Host.waitFor("the popup rows", () -> rows.getChildCount() == 7);
        assertEquals("Out Of Control - High", ((TextView) popup.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(Arrays.asList("Date / Time", "Mar.05.2024 14:07", "Temperature", "41", "Target temperature", "37",
                "Humidity", "91", "Target humidity", "90", "Illumination", "4", "Target illumination", "3"), Host.texts(rows));
        // Marking the row read happens asynchronously after the popup opens, so the test polls
        // until the row's confirmation image is hidden.
        Host.waitFor("the row read", () -> !unread(list.getChildAt(1)));
        popup.findViewById(R.id.btnPositive).performClick();
        // The positive button dismisses the popup synchronously, so no wait is needed.
        assertFalse(popup.isShowing());

        main.onBackPressed();
        assertEquals(1, main.screenState);
        // Reading one of the two unread notifications lowers the badge from 2 to 1. The count is
        // refetched asynchronously, so the test polls for it.
        Host.waitFor("the new count", () -> badge().equals("1"));
    }

    @Test
    public void theBadgeShowsNinetyNinePlusPastNinetyNineAndNothingAtZero() {
        // Sets the LiveData directly to test only the formatting: 100 shows as "99+", while 99
        // still shows as "99".
        main.operationFragment.viewModel.getNotificationCount().setValue(100);
        assertEquals("99+", badge());
        main.operationFragment.viewModel.getNotificationCount().setValue(99);
        assertEquals("99", badge());
        main.operationFragment.viewModel.getNotificationCount().setValue(0);
        // At 0 the whole count group is hidden, so badge() cannot be used here.
        assertFalse(main.findViewById(R.id.groupNotificationCount).isShown());
    }

    @Test
    public void aCountThatCannotBeFetchedFallsBackToNone() {
        assertEquals("2", badge());
        // Both tokens are replaced with values the LabServer is expected to reject, so neither the
        // count request nor a token refresh can succeed.
        SmartlabApplication.appPreferences.setAccessToken("bearer revoked");
        SmartlabApplication.appPreferences.setRefreshToken("revoked");
        main.operationFragment.refreshState();
        Host.waitFor("the count to fall back", () -> !main.findViewById(R.id.groupNotificationCount).isShown());
        // The count falls back to 0 rather than null. Casting to int unboxes the value, so a null
        // would throw here.
        assertEquals(0, (int) main.operationFragment.viewModel.getNotificationCount().getValue());
    }

    @Test
    public void aPushPostsANotificationThatOpensTheMachineAndRefreshesItsOpenScreen() {
        assertEquals("2", badge());
        // The alarm is raised for the same serial as the open machine, so the push must both post
        // a notification and refresh this screen, taking the badge from 2 to 3.
        server.raiseAlarm("INC-1001", "doorOpen");
        SmartlabFirebaseMessagingService service = Robolectric.buildService(SmartlabFirebaseMessagingService.class).create().get();
        // The message carries only a serialNo data entry. It is handed straight to
        // onMessageReceived, without any Firebase delivery.
        service.onMessageReceived(new RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("serialNo", "INC-1001").build());
        Host.waitFor("the refreshed count", () -> badge().equals("3"));

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification and reads, through its shadow, the Intent wrapped in
        // its content PendingIntent.
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("INC-1001", open.getStringExtra("serialNo"));
        // Launches the saved intent as a tap on the notification would, then waits for the new
        // screen to join the pushed machine.
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Host.waitFor("the pushed machine's screen", () -> pushed.joined);
        assertEquals("INC-1001", pushed.serialNo);
        // This second MainActivity has its own message service, which tearDown does not reach.
        pushed.messageService.disconnect();
    }

    @Test
    public void aNewPushTokenIsRegisteredInPlaceOfTheOldOne() {
        SmartlabFirebaseMessagingService service = Robolectric.buildService(SmartlabFirebaseMessagingService.class).create().get();
        // The token arrives straight through onNewToken. The test then checks both the stored
        // preference and the server's registrations.
        service.onNewToken("push-token-2");
        // Registration completes asynchronously, so the test polls the preference before it
        // queries the server.
        Host.waitFor("the new token stored", () -> SmartlabApplication.appPreferences.getRegisteredGcmToken().equals("push-token-2"));
        assertTrue(server.registeredPushTokens("alice").contains("push-token-2"));
        // The new token must replace the old one on the server, not be added beside it.
        assertFalse(server.registeredPushTokens("alice").contains("push-token-1"));
    }
}

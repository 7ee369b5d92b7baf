/*
 * Runs the machine screen end to end under Robolectric. setUp starts a LabServer through Host and
 * signs alice in. Each test opens one row of the unit list as MainActivity, then clicks through
 * the screen or has the server report readings, add a joining user, send an error or disconnect a
 * machine. Values that arrive over the socket are awaited with Host.waitFor. tearDown disconnects
 * any message service before closing the server.
 */
package com.obletix.smartlab_mobile3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obletix.smartlab_mobile3.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.LabServer;

/** Monitor, control and quit a machine over STOMP, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    private LabServer server;
    private UnitListActivity units;
    private MainActivity main;
    /**
     * Kept so a test can pause and resume the same MainActivity.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        units = Host.signIn("alice", "alice-pass", "push-token-1");
    }

    @After
    public void tearDown() throws Exception {
        // Both checks let tearDown run whether or not a screen and its message service came up.
        if (main != null && main.messageService != null) {
            main.messageService.disconnect();
        }
        server.close();
    }

    /**
     * Rows index the unit list of whoever signed in last; each call replaces main and screen.
     */
    private MainActivity open(int row) {
        screen = Host.openMachine(units, row);
        main = screen.get();
        return main;
    }

    private String text(int id) {
        // Waits until the view holds some text, since the fields fill only once the machine's
        // state has come in.
        Host.waitFor("the screen", () -> ((TextView) main.findViewById(id)).getText().length() > 0);
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheMachineAndFollowsItsState() {
        // Alice's row 0 is INC-1001, where she is admin. The 36 current and 37 target temperatures
        // show as whole numbers. The operation label reads stop because the machine runs, and the
        // humidity and storage groups are visible.
        open(0);
        assertEquals("INC-1001", text(R.id.txtUnitSerialNo));
        assertEquals("(Admin)", text(R.id.txtUserPermission));
        assertEquals("Cell culture", text(R.id.txtModelType));
        assertEquals("36", text(R.id.txtCurrentTemp));
        assertEquals("37", text(R.id.txtGoalTemp));
        assertEquals("88", text(R.id.txtCurrentHumi));
        assertEquals("3", text(R.id.txtGoalIllu));
        assertEquals(main.getString(R.string.stop), text(R.id.txtOperationState));
        assertEquals("fixed", text(R.id.txtProgramMode));
        assertTrue(main.findViewById(R.id.layoutCurrentHumi).isShown());
        assertTrue(main.findViewById(R.id.groupStorage).isShown());
        assertTrue(main.findViewById(R.id.viewRunning).isSelected());

        // A reported temperature of 38.4 appears as 38.
        server.report("INC-1001", "temperature", 38.4);
        Host.waitFor("the new reading", () -> text(R.id.txtCurrentTemp).equals("38"));
    }

    @Test
    public void otherUserMachineDisconnectAndServerErrorsShowTheirDialogs() {
        open(0);
        // Each server event replaces the dialog body: another user joining, then a server error,
        // then the machine disconnecting. Confirming the last one finishes the screen.
        server.join("bob", "INC-1001");
        Host.waitFor("the join dialog", () -> Host.dialogBody().equals(main.getString(R.string.other_user_joined)));
        server.sendError("maintenance");
        Host.waitFor("the error dialog", () -> Host.dialogBody().equals(main.getString(R.string.failed_to_connect_unit)));
        server.disconnectMachine("INC-1001");
        Host.waitFor("the disconnect dialog", () -> Host.dialogBody().equals(main.getString(R.string.unit_disconnected_to_server)));
        Host.tap(R.id.btnPositive);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aMachineThatIsNotConnectedShowsItsErrorAndCloses() {
        // Alice's row 2 is a machine that is not connected, so the screen shows the disconnect
        // error and never joins.
        open(2);
        Host.waitFor("the error", () -> Host.dialogBody().equals(main.getString(R.string.unit_disconnected_to_server)));
        assertFalse(main.joined);
        Dialog first = main.alertDialog;
        // Pausing and resuming makes a second attempt with a new dialog, and the first socket is
        // closed, leaving one open.
        screen.pause().resume();
        Host.waitFor("the error again", () -> main.alertDialog != first);
        Host.waitFor("the first socket closed", () -> server.openSockets() == 1);
        Host.tap(R.id.btnPositive);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAdminStopsTheMachineAndSetsItsTemperature() {
        open(0);
        // Clicking the panel of a running machine asks to stop. Confirming shows the success
        // dialog and flips the label to start. The server then holds running false.
        main.findViewById(R.id.layoutOperation).performClick();
        assertEquals(main.getString(R.string.stop), Host.dialogBody());
        Host.tap(R.id.btnPositive);
        Host.waitFor("the executed reply", () -> Host.dialogBody().equals(main.getString(R.string.success_to_control_unit)));
        Host.waitFor("the stopped state", () -> text(R.id.txtOperationState).equals(main.getString(R.string.start)));
        assertFalse(server.machineState("INC-1001").get("running").getAsBoolean());

        View setTemperature = main.findViewById(R.id.btnSetGoalTemp);
        assertTrue(setTemperature.isEnabled());
        setTemperature.performClick();
        // The keypad is reached through the current alert dialog, which is the number input dialog
        // just opened.
        View keypad = main.alertDialog.findViewById(R.id.txtValue).getRootView();
        keypad.findViewById(R.id.txt5).performClick();
        keypad.findViewById(R.id.txt0).performClick();
        keypad.findViewById(R.id.txtEnter).performClick();
        // 50 is above the 0..45 bounds: the server's target stays 37 and a refusal dialog opens,
        // which the positive button closes.
        assertEquals("out of the 0..45 range: refused, nothing sent", 37.0,
                server.machineState("INC-1001").get("targetTemperature").getAsDouble(), 0);
        Host.tap(R.id.btnPositive);

        // The same keypad still shows 50, so two deletes empty it before 30 is typed. 30 passes,
        // reaches the server and appears as the target.
        keypad.findViewById(R.id.txtDelete).performClick();
        keypad.findViewById(R.id.txtDelete).performClick();
        keypad.findViewById(R.id.txt3).performClick();
        keypad.findViewById(R.id.txt0).performClick();
        keypad.findViewById(R.id.txtEnter).performClick();
        Host.waitFor("the new target", () -> text(R.id.txtGoalTemp).equals("30"));
        assertEquals(30.0, server.machineState("INC-1001").get("targetTemperature").getAsDouble(), 0);
    }

    @Test
    public void anAdminSetsADecimalTemperatureOnARealValuedModel() {
        // Bob's row 2 is FRZ-4004, which takes signed decimals. Minus, 7, 5, point, 5 gives -75.5,
        // which is shown with its decimal and stored as -75.5.
        units = Host.signIn("bob", "bob-pass", "push-token-2");
        open(2);
        assertEquals("FRZ-4004", text(R.id.txtUnitSerialNo));
        main.findViewById(R.id.btnSetGoalTemp).performClick();
        View keypad = main.alertDialog.findViewById(R.id.txtValue).getRootView();
        for (int key : new int[]{R.id.txtOption1, R.id.txt7, R.id.txt5, R.id.txtOption2, R.id.txt5, R.id.txtEnter}) {
            keypad.findViewById(key).performClick();
        }
        Host.waitFor("the new target", () -> text(R.id.txtGoalTemp).equals("-75.5"));
        assertEquals(-75.5, server.machineState("FRZ-4004").get("targetTemperature").getAsDouble(), 0);
    }

    @Test
    public void theServersAbortedReplyShowsItsDialog() {
        open(0);
        // sendCommand is called on the UI thread with a labCommnd_setIllu carrying 9. The server's
        // aborted reply brings up the failed-to-control dialog.
        main.runOnUiThread(() -> main.sendCommand(new com.obletix.smartlab_mobile3.domain.MachineCommand("labCommnd_setIllu",
                new com.obletix.smartlab_mobile3.domain.MachineCommandParam(null, null, "9", null, null))));
        Host.waitFor("the aborted reply", () -> Host.dialogBody().equals(main.getString(R.string.failed_to_contol_unit)));
    }

    @Test
    public void aPlainUserCannotControl() {
        // Alice has plain user rights on row 1: operation and temperature controls are disabled,
        // and the storage and humidity groups are hidden.
        open(1);
        assertEquals("(User)", text(R.id.txtUserPermission));
        assertFalse(main.findViewById(R.id.layoutOperation).isEnabled());
        assertFalse(main.findViewById(R.id.btnSetGoalTemp).isEnabled());
        assertFalse(main.findViewById(R.id.groupStorage).isShown());
        assertFalse(main.findViewById(R.id.layoutCurrentHumi).isShown());
    }

    @Test
    public void quittingAsksThenDisconnectsAndCloses() {
        open(0);
        // Back asks to quit. Confirming finishes the screen and leaves joined false.
        main.findViewById(R.id.btnBack).performClick();
        assertEquals(main.getString(R.string.do_you_want_to_quit_monitoring), Host.dialogBody());
        Host.tap(R.id.btnPositive);
        Host.waitFor("the screen to close", () -> main.isFinishing());
        assertFalse(main.joined);
    }

    @Test
    public void leavingTheScreenDisconnects() {
        open(0);
        // Pausing alone finishes the screen, leaves the machine and clears the STOMP session.
        screen.pause();
        Host.waitFor("the screen to close", () -> main.isFinishing());
        assertFalse(main.joined);
        assertTrue(main.messageService.session == null);
    }

    @Test
    public void programModeShowsItsPatternAndAStoppedLowTargetBlanksHumidity() {
        // Alice's row 1 is in program mode, and its pattern's text shows in txtProgramModeInfo.
        open(1);
        assertEquals("program", text(R.id.txtProgramMode));
        assertEquals("Deep freeze / Hold", text(R.id.txtProgramModeInfo));
        main.finish();

        // Alice signs in again and stops INC-1001. While it is stopped, setting humidity is
        // enabled at first.
        units = Host.signIn("alice", "alice-pass", "push-token-1");
        open(0);
        main.findViewById(R.id.layoutOperation).performClick();
        Host.tap(R.id.btnPositive);
        Host.waitFor("the stopped state", () -> text(R.id.txtOperationState).equals(main.getString(R.string.start)));
        assertTrue(main.findViewById(R.id.btnSetGoalHumi).isEnabled());
        // A target of 15.9 on the stopped machine blanks both humidity fields to -- and disables
        // setting humidity.
        server.report("INC-1001", "targetTemperature", 15.9);
        Host.waitFor("humidity blanked", () -> text(R.id.txtGoalHumi).equals("--"));
        assertEquals("--", text(R.id.txtCurrentHumi));
        assertFalse(main.findViewById(R.id.btnSetGoalHumi).isEnabled());
    }
}

/*
 * Drives NumberInputDialog under Robolectric by clicking its keys and reading the display. It
 * checks how the first key replaces the preset, how the sign and decimal-point keys behave, and
 * how validateRange accepts or refuses the typed text against the bounds, which are given as
 * strings.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obletix.smartlab_mobile3.LoginActivity;
import com.obletix.smartlab_mobile3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The keypad dialog's input and range rules. */
@RunWith(RobolectricTestRunner.class)
public class NumberInputDialogTest {

    /**
     * The dialog sits on a set-up LoginActivity so it has a real window. min, max and current are
     * strings; the two flags are on only in the tests that use the option keys.
     */
    private NumberInputDialog dialog(String min, String max, String current, boolean decimals, boolean sign) {
        NumberInputDialog dialog = new NumberInputDialog(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                "Set temperature", min, max, current, decimals, sign);
        dialog.show();
        return dialog;
    }

    /**
     * Clicks each key in order and returns the display text, so press(dialog) with no keys just
     * reads it.
     */
    private String press(NumberInputDialog dialog, int... keys) {
        for (int key : keys) {
            dialog.findViewById(key).performClick();
        }
        return ((TextView) dialog.findViewById(R.id.txtValue)).getText().toString();
    }

    @Test
    public void theFirstKeyReplacesThePresetValueAndALoneZeroIsDropped() {
        // The preset 37 stays until a key is pressed. A first 0 shows 0, and the next 5 replaces
        // that lone zero, giving 5 and not 05. Delete removes one digit; clear empties the
        // display.
        NumberInputDialog dialog = dialog("0", "45", "37", false, false);
        assertEquals("37", press(dialog));
        assertEquals("0", press(dialog, R.id.txt0));
        assertEquals("5", press(dialog, R.id.txt5));
        assertEquals("52", press(dialog, R.id.txt2));
        assertEquals("5", press(dialog, R.id.txtDelete));
        assertEquals("", press(dialog, R.id.txtClear));
    }

    @Test
    public void signTogglesAndTheDecimalPointTakesOneDigit() {
        // Option1 on the emptied display shows a bare minus, 7 gives -7, and a second Option1
        // drops the sign. Option2 adds the point and one digit fills it. A further digit or point
        // leaves 7.5 unchanged.
        NumberInputDialog dialog = dialog("-20", "20", "5", true, true);
        assertEquals("-", press(dialog, R.id.txtOption1));
        assertEquals("-7", press(dialog, R.id.txt7));
        assertEquals("7", press(dialog, R.id.txtOption1));
        assertEquals("7.", press(dialog, R.id.txtOption2));
        assertEquals("7.5", press(dialog, R.id.txt5));
        assertEquals("7.5", press(dialog, R.id.txt1, R.id.txtOption2));
        // Clear, then a point, then delete ends with an empty display.
        assertEquals("", press(dialog, R.id.txtClear, R.id.txtOption2, R.id.txtDelete));
    }

    @Test
    public void onlyAValueWithinTheBoundsPassesAndARefusalSaysSo() {
        // Bounds 0 and 45 are inclusive: the preset 37 and a typed 45 pass. 46 fails, and the
        // newest dialog shows the value_of_range text. An empty display and a bare minus also
        // fail.
        NumberInputDialog dialog = dialog("0", "45", "37", false, false);
        assertTrue(dialog.validateRange());
        press(dialog, R.id.txt4, R.id.txt5);
        assertTrue(dialog.validateRange());
        press(dialog, R.id.txtClear, R.id.txt4, R.id.txt6);
        assertFalse(dialog.validateRange());
        assertEquals(dialog.getContext().getString(R.string.value_of_range),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtBody)).getText().toString());
        press(dialog, R.id.txtClear);
        assertFalse(dialog.validateRange());
        press(dialog, R.id.txtOption1);
        assertFalse(dialog.validateRange());
    }

    @Test
    public void aRealValueIsComparedWithRealBounds() {
        // With real bounds -90.0 to -40.0, typing -75.5 passes and getValue returns the displayed
        // text. -90.5 lies below the minimum and fails.
        NumberInputDialog dialog = dialog("-90.0", "-40.0", "-70.0", true, true);
        press(dialog, R.id.txtOption1, R.id.txt7, R.id.txt5, R.id.txtOption2, R.id.txt5);
        assertTrue(dialog.validateRange());
        assertEquals("-75.5", dialog.getValue());
        press(dialog, R.id.txtClear, R.id.txtOption1, R.id.txt9, R.id.txt0, R.id.txtOption2, R.id.txt5);
        assertFalse(dialog.validateRange());
    }
}

/*
 * Pins Formats' reformatting of server timestamps and its warning-code labels.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

/** The date formats and warning texts of the notification screens. */
public class FormatsTest {

    private static final String SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    @Test
    public void serverTimesAreShownAsDateAndTimeInTheDevicesZone() {
        // Tokyo as the default zone shows the shift: 22:07 UTC on 5 March is 07:07 on 6 March at
        // UTC+9, so the date and the time both move.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        assertEquals("Mar.06.2024", Formats.formatDate("2024-03-05T22:07:00.000+0000", SERVER, "MMM.dd.yyyy"));
        assertEquals("07:07", Formats.formatDate("2024-03-05T22:07:00.000+0000", SERVER, "HH:mm"));
    }

    @Test
    public void warningCodesBecomeLabelsAndUnknownCodesNothing() {
        assertEquals("Comp #2 Error", Formats.getWarningMessage("compressor2Error"));
        assertEquals("Out Of Control - Low", Formats.getWarningMessage("outOfControlLow"));
        assertEquals("Battery Low", Formats.getWarningMessage("batteryLowError"));
        // A code with no label yields the empty string.
        assertEquals("", Formats.getWarningMessage("DoorOpen"));
    }
}

/*
 * Converts server values into display text. formatDate parses a date string with one pattern and
 * renders it with another, both under Locale.US, so month names and digits do not change with the
 * device language. getWarningMessage maps known warning codes to labels and returns an empty
 * string for any other code. The notification rows call both methods for every item they bind.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class Formats {

    public static final String formatDate(String str, String templateServer, String template) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(templateServer, "templateServer");
        Intrinsics.checkNotNullParameter(template, "template");
        try {
            // Text that does not match templateServer raises ParseException; text left over after
            // a matching start is ignored by DateFormat.parse.
            Date parse = new SimpleDateFormat(templateServer, Locale.US).parse(str);
            Intrinsics.checkNotNull(parse);
            return new SimpleDateFormat(template, Locale.US).format(parse);
        } catch (ParseException e) {
            // Propagated unchecked, without a throws clause
            throw sneakyThrow(e);
        }
    }

    /**
     * The declared RuntimeException return type lets callers write throw. The method always
     * throws, and generic erasure lets a checked exception pass without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final String getWarningMessage(String warnType) {
        Intrinsics.checkNotNullParameter(warnType, "warnType");
        // Matching is exact and case-sensitive: fan3Error gives "Fan 3 Error", while Fan3Error
        // falls through to the default.
        switch (warnType) {
            case "compressor2Error":
                return "Comp #2 Error";
            case "compressor1Error":
                return "Comp #1 Error";
            case "controlResponseError":
                return "Control Response Error";
            case "doorOpen":
                return "Door Open";
            case "fan1Error":
                return "Fan 1 Error";
            case "fan2Error":
                return "Fan 2 Error";
            case "fan3Error":
                return "Fan 3 Error";
            case "fan4Error":
                return "Fan 4 Error";
            case "fan5Error":
                return "Fan 5 Error";
            case "fan6Error":
                return "Fan 6 Error";
            case "humiditySensorError":
                return "Humidity Sensor Error";
            case "mainPowerOff":
                return "Main Power Off";
            case "outOfControlHigh":
                return "Out Of Control - High";
            case "outOfControlLow":
                return "Out Of Control - Low";
            case "revolutionError":
                return "Revolution Error";
            case "tempError":
                return "Temp Error";
            case "tempSensor2Error":
                return "Temp Sensor 2 Error";
            case "tempSensor3Error":
                return "Temp Sensor 3 Error";
            case "tempSensorError":
                return "Temp Sensor Error";
            case "waterLevelError":
                return "Water Level Error";
            case "batteryLowError":
                return "Battery Low";
            default:
                break;
        }
        // An unknown code gives an empty label rather than the raw code.
        return "";
    }
}

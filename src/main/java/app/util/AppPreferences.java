/*
 * Wraps one SharedPreferences file that holds session values: access and refresh tokens, token
 * expiry, the registered_gcm_token value and the username. Getters return an empty string when a
 * key is absent. Every write goes through apply, which saves asynchronously. clearAll erases every
 * key in the file at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("smartlab_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(\"smartlab_prefs\", 0)");
        this.prefs = sharedPreferences;
    }

    public final String getAccessToken() {
        String string = this.prefs.getString("access_token", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final void setAccessToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString("access_token", value).apply();
    }

    public final void setRefreshToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString("refresh_token", value).apply();
    }

    /**
     * Stores both the raw duration and an absolute deadline in epoch milliseconds. With the
     * current time at T milliseconds and expiresIn 3600000, expired_at becomes T + 3600000. The
     * two values use separate editors, so each is applied on its own.
     */
    public final void saveExpiry(long expiresIn) {
        this.prefs.edit().putLong("expires_in", expiresIn).apply();
        Calendar instance = GregorianCalendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "GregorianCalendar.getInstance()");
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "date");
        this.prefs.edit().putLong("expired_at", time.getTime() + expiresIn).apply();
    }

    public final String getRegisteredGcmToken() {
        String string = this.prefs.getString("registered_gcm_token", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final String getUsername() {
        String string = this.prefs.getString("username", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final void clearAll() {
        // Removes every key, including the tokens, in one edit.
        this.prefs.edit().clear().apply();
    }
}

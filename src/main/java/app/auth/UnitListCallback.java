package app.auth;

import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

import app.util.AppPreferences;
import k.n.b.g_2;

import n.a0;
import n.f_2;

/**
 * Any HTTP response, successful or not, clears all stored preferences. A transport failure leaves
 * them untouched.
 */
public final class UnitListCallback implements f_2<Void> {

    @Override
    public void b(n.d<Void> call, a0<Void> response) {
        g_2.e(call, "call");
        g_2.e(response, "response");

        boolean successful = response.a();
        if (!successful) {
            String tag = UnitListViewModel.TAG;
        }

        // The preferences are cleared here even when the request was not successful.
        AppPreferences appPrefs = SmartlabApplication.Companion.getPreferences();
        appPrefs.clearAll();
    }

    @Override
    public void a(n.d<Void> call, Throwable t) {
        g_2.e(call, "call");
        g_2.e(t, "t");

    }

}

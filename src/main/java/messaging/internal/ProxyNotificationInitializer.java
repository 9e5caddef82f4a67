/*
 * Checks a private shared preference flag and, while proxy_notification_initialized is not true,
 * reads from the app's manifest meta-data whether notification delegation is enabled. On API 29
 * and up it runs a ProxyNotificationRegistrar with that value, and below 29 it calls
 * s7.l_2.e(null) instead.
 */
package messaging.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ProxyNotificationInitializer implements Runnable {
    public final FirebaseMessaging messaging;

    public ProxyNotificationInitializer(FirebaseMessaging fm) {
        messaging = fm;
    }

    @Override
    public final void run() {
        Context obj = messaging.d;
        Context appCtx = obj.getApplicationContext();
        // Falls back to the context stored on messaging when the application context is null.
        if (appCtx == null) appCtx = obj;
        // A missing preference reads as false, so the work runs; when the preference is true, run
        // does nothing.
        if (!appCtx.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
            // Delegation stays enabled unless the manifest meta-data sets the key to false. Without
            // GET_META_DATA, metaData is null.
            boolean boolProp = true;
            try {
                Context state = obj.getApplicationContext();
                PackageManager pm = state.getPackageManager();
                if (pm != null) {
                    ApplicationInfo ai = pm.getApplicationInfo(state.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null) {
                        BaseBundle bundle = ai.metaData;
                        if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            boolProp = ai.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ne) {
                // delegation stays enabled when the package info can't be read
            }
            if (Build.VERSION.SDK_INT >= 29) {
                s7.j_2 tcs = new s7.j_2();
                ProxyNotificationRegistrar registrar = new ProxyNotificationRegistrar(obj, boolProp, tcs);
                // run is called directly, so registration happens on whatever thread runs this
                // Runnable.
                registrar.run();
            } else {
                s7.l_2.e(null);
            }
        }
    }
}

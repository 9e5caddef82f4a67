/*
 * Reports as a kind-2 signal whether the app holds the advertising-ID permission, answering at
 * once with a finished future; when the check flag is off, the future holds null.
 */
package app.ads;

import android.content.Context;

import compat.PermissionCheck;
import settings.ClientSettings;

public final class AdIdProvider implements SignalSource {
    public final Context context;

    public AdIdProvider(Context context) {
        this.context = context;
    }

    @Override // app.ads.SignalSource
    public final int getKind() {
        return 2;
    }

    @Override // app.ads.SignalSource
    public final ResultFuture fetch() {
        AdIdSignal signal = null;
        // A check result of 0 becomes true, and any other result becomes false.
        if (((Boolean) ClientSettings.instance.flags.get(ConfigFlags.AD_ID_PERMISSION_CHECK)).booleanValue()) {
            signal = new AdIdSignal(PermissionCheck.check(this.context, "com.google.android.gms.permission.AD_ID") == 0);
        }
        return FutureUtil.immediate(signal);
    }
}

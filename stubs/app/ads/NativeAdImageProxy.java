// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.IBinder;

public final class NativeAdImageProxy extends RemoteProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
    }
}

// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import android.content.Context;
import app.ads.AdOptions;

public final class AdLoaderFactory {
    public ManagerCreator managerCreator;

    public static void reportFallback(Context context, String format) {
    }

    public interface ManagerCreator {
        Object create(Context context, AdLayoutParcel request, String adUnitId, AdOptions options, int format);
    }
}

// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import app.ads.AdOptions;
import app.dynamic.ObjectWrapper;

public interface ClientApi {
    Object createAppOpenAdManager(ObjectWrapper<?> context, AdLayoutParcel request, String adUnitId, AdOptions options, int version);

    Object createBannerAdManager(ObjectWrapper<?> context, AdLayoutParcel request, String adUnitId, AdOptions options, int version);
}

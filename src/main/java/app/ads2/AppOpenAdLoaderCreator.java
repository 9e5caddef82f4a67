/*
 * Offers three ways to get an app-open ad manager for one request. The first goes through a
 * ClientApi with the context wrapped in an ObjectWrapper. The second uses the factory's manager
 * creator with format number 4. The third reports a fallback under the label app_open and returns
 * a local StubAdManager. All three use the same stored context, request, ad unit id and options.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdOptions;
import app.ads.DefaultAdOptions;

public final class AppOpenAdLoaderCreator extends AdLoaderCall {
    public final AdLoaderFactory loaderFactory;
    public final Context context;
    public final AdLayoutParcel request;
    public final String adUnitId;
    public final AdOptions adOptions;

    public AppOpenAdLoaderCreator(AdLoaderFactory loaderFactory, Context context, AdLayoutParcel request, String adUnitId, DefaultAdOptions adOptions) {
        this.loaderFactory = loaderFactory;
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
    }

    @Override
    public final Object createAdLoader(ClientApi clientApi) {
        Context context = this.context;
        return clientApi.createAppOpenAdManager(new app.dynamic.ObjectWrapper<>(context), request, adUnitId, adOptions, 223104000);
    }

    @Override
    public final Object createRemote() {
        return loaderFactory.managerCreator.create(context, request, adUnitId, adOptions, 4);
    }

    @Override
    public final Object createLocalFallback() {
        // The fallback is reported before the stub is built, so every stub handed out is preceded
        // by one report for this context.
        AdLoaderFactory.reportFallback(context, "app_open");
        return new StubAdManager();
    }
}

/*
 * Offers three ways to get a banner ad manager for one request. The first goes through a ClientApi
 * with the context wrapped in an ObjectWrapper. The second uses the factory's manager creator with
 * format number 1. The third reports a fallback under the label banner and returns a local
 * StubAdManager. All three use the same stored context, request, ad unit id and options.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdOptions;
import app.ads.DefaultAdOptions;

public final class BannerAdLoaderCreator extends AdLoaderCall {
    public final AdLoaderFactory loaderFactory;
    public final Context context;
    public final AdLayoutParcel request;
    public final String adUnitId;
    public final AdOptions adOptions;

    public BannerAdLoaderCreator(AdLoaderFactory loaderFactory, Context context, AdLayoutParcel request, String adUnitId, DefaultAdOptions adOptions) {
        this.loaderFactory = loaderFactory;
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adOptions = adOptions;
    }

    @Override
    public final Object createAdLoader(ClientApi clientApi) {
        Context context = this.context;
        return clientApi.createBannerAdManager(new app.dynamic.ObjectWrapper<>(context), request, adUnitId, adOptions, 223104000);
    }

    @Override
    public final Object createRemote() {
        return loaderFactory.managerCreator.create(context, request, adUnitId, adOptions, 1);
    }

    @Override
    public final Object createLocalFallback() {
        // The fallback is reported before the stub is built, so every stub handed out is preceded
        // by one report for this context.
        AdLoaderFactory.reportFallback(context, "banner");
        return new StubAdManager();
    }
}

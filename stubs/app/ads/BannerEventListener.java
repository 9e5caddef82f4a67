// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface BannerEventListener {
    void onAdClicked();

    void onAdImpression();

    void onAdLeftApplication();

    void onAdError(client.ErrorDetails error);

    void onAdClosed();

    void onAppEvent(String name, String data);

    void onAdOpened();

    void onAdFailedToLoad(client.LoadError error);

    void onAdLoaded();
}

// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface MediationEventListener {
    void onAdClicked();

    void onAdImpression();

    void onVideoStarted();

    void onVideoCompleted();

    void onAdError(client.ErrorDetails error);

    void onAdClosed();

    void onVideoOpened();

    void onRewarded(RewardPayload reward, String type, String amount);

    void onAdOpened();

    void onAdFailedToLoad(client.LoadError error);
}

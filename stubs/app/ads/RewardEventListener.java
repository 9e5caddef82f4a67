// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface RewardEventListener {
    void onAdClicked();

    void onRewardedAdShown();

    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onAdError(client.ErrorDetails error);

    void onAdDismissed(int reason);

    void onRewardGranted();
}

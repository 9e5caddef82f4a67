// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface RewardListener {
    void onRewardedAdShown();

    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onRewardGranted();

    void onRewarded(RewardPayload reward, String type, String amount);

    void onAdDismissed(int reason);
}

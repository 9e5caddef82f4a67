/*
 * Fans out ad lifecycle callbacks to up to four optional listeners held in public mutable fields:
 * a banner listener, a mediation listener, a reward listener and an app-event handler. Each
 * callback forwards only to the listeners that handle that event and skips any field that is null.
 * The overlay pause and resume callbacks do nothing. Each method copies a field into a local
 * before its null check, so the check and the call see the same reference even if the field is
 * reassigned in between. The order in which listeners are notified is fixed for each method.
 */
package app.ads;

import javax.annotation.Nullable;

public final class AdListenerProxy extends AdEventListenerBase
        implements AdLifecycleListener, client.AdClickListener, AppEventCallback, AdImpressionListener,
        AdLoadListener, AdFailureListener, overlay.OverlayListener, RewardListener, AdShowListener {

    @Nullable
    public BannerEventListener adListener;

    @Nullable
    public MediationEventListener mediationListener;

    @Nullable
    public RewardEventListener rewardListener;

    @Nullable
    public AppEventHandler appEventListener;

    /**
     * Created during field initialization with a reference to this proxy, so the helper gets the
     * object before construction has finished.
     */
    public final lifecycle.LifecycleHelper lifecycleHelper = new lifecycle.LifecycleHelper(this);

    @Override
    public final void onAdClicked() {
        // Clicks reach all four listeners, in the order banner, app-event, mediation, reward, each
        // skipped when its field is null.
        BannerEventListener l1 = this.adListener;
        if (l1 != null) {
            l1.onAdClicked();
        }
        AppEventHandler l2 = appEventListener;
        if (l2 != null) {
            l2.onAdClicked();
        }
        MediationEventListener l3 = mediationListener;
        if (l3 != null) {
            l3.onAdClicked();
        }
        RewardEventListener l4 = rewardListener;
        if (l4 != null) {
            l4.onAdClicked();
        }
    }

    @Override
    public final void onAdImpression() {
        // Impressions reach only the banner and mediation listeners.
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAdImpression();
        MediationEventListener l2 = mediationListener;
        if (l2 != null) l2.onAdImpression();
    }

    @Override
    public final void onAdLeftApplication() {
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAdLeftApplication();
    }

    @Override
    public final void onVideoStarted() {
        MediationEventListener l1 = mediationListener;
        if (l1 != null) l1.onVideoStarted();
    }

    @Override
    public final void onRewardedAdShown() {
        RewardEventListener l1 = rewardListener;
        if (l1 != null) l1.onRewardedAdShown();
    }

    @Override
    public final void onRewardedAdOpened() {
        RewardEventListener l1 = rewardListener;
        if (l1 != null) l1.onRewardedAdOpened();
    }

    @Override
    public final void onRewardedAdClosed() {
        RewardEventListener l1 = rewardListener;
        if (l1 != null) l1.onRewardedAdClosed();
    }

    @Override
    public final void onVideoCompleted() {
        MediationEventListener l1 = mediationListener;
        if (l1 != null) l1.onVideoCompleted();
    }

    /**
     * Errors reach the banner, mediation and reward listeners, in that order; the app-event
     * handler is not notified.
     */
    @Override
    public final void onAdError(client.ErrorDetails error) {
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAdError(error);
        MediationEventListener l2 = mediationListener;
        if (l2 != null) l2.onAdError(error);
        RewardEventListener l3 = rewardListener;
        if (l3 != null) l3.onAdError(error);
    }

    @Override
    public final void onAdClosed() {
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAdClosed();
        MediationEventListener l2 = mediationListener;
        if (l2 != null) l2.onAdClosed();
    }

    @Override
    public final void onOverlayPaused() {
        // no-op
    }

    @Override
    public final void onVideoOpened() {
        BannerEventListener l1 = adListener;
        MediationEventListener l2 = mediationListener;
        // Only the mediation listener is told that the video opened.
        if (l2 != null) l2.onVideoOpened();
    }

    @Override
    public final void onOverlayResumed() {
        // no-op
    }

    @Override
    public final void onAdDismissed(int value) {
        RewardEventListener l1 = rewardListener;
        // The dismissal value is forwarded unchanged to the reward listener alone.
        if (l1 != null) l1.onAdDismissed(value);
    }

    @Override
    public final void onRewarded(RewardPayload item, String str1, String str2) {
        BannerEventListener l1 = adListener;
        MediationEventListener l2 = mediationListener;
        // The payload and both strings are passed unchanged to the mediation listener only; the
        // reward listener hears of grants through onRewardGranted instead.
        if (l2 != null) l2.onRewarded(item, str1, str2);
    }

    @Override
    public final void onAppEvent(String key, String value) {
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAppEvent(key, value);
    }

    @Override
    public final void onRewardGranted() {
        RewardEventListener l1 = rewardListener;
        if (l1 != null) l1.onRewardGranted();
    }

    @Override
    public final void onAdOpened() {
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAdOpened();
        MediationEventListener l2 = mediationListener;
        if (l2 != null) l2.onAdOpened();
    }

    @Override
    public final void onAdFailedToLoad(client.LoadError info) {
        // Load failures go to the mediation listener before the banner listener, the opposite
        // order from the other callbacks here that notify both.
        MediationEventListener l1 = mediationListener;
        if (l1 != null) l1.onAdFailedToLoad(info);
        BannerEventListener l2 = adListener;
        if (l2 != null) l2.onAdFailedToLoad(info);
    }

    @Override
    public final void onAdLoaded() {
        // Successful loads reach the banner listener and the app-event handler, not the mediation
        // or reward listeners.
        BannerEventListener l1 = adListener;
        if (l1 != null) l1.onAdLoaded();
        AppEventHandler l2 = appEventListener;
        if (l2 != null) l2.onAdLoaded();
    }
}

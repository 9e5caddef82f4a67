/*
 * Opens the Player activity with one link chosen from a list, once the interstitial ad shown
 * before it has closed or could not be shown. Both outcomes build the same bundle from the
 * FavoriteActivity's current item and channel name. They then clear the shared
 * Raisia.interstitialAd and set returnFromPlayer on the activity.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad callback that opens the player with the selected link.
 */
public final class FavoriteLinkAction extends FullScreenContentCallback
{
    public final FavoriteActivity activity;
    /**
     * Raw list of link strings; index selects the one played. A non-String element or an index out
     * of range throws inside the try and skips the player.
     */
    public final List links;
    public final int index;

    public FavoriteLinkAction(FavoriteActivity _activity, ArrayList _links, int _index)
    {
        activity = _activity;
        links = _links;
        index = _index;
    }

    @Override public void onAdClicked()
    {
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        try
        {
            // Any failure while building the bundle, such as a missing key in currentItem, is
            // caught and only skips starting the player; the ad reset below still runs.
            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
                            
            bundle.putString("url", (String)links.get(index));
            bundle.putString("user", activity.currentItem.getString("user"));
            // The header is a name,value pair with a fixed referer, unlike FavoritePlayAction,
            // which takes it from the current item.
            bundle.putString("header", "Referer,https://wecima.tube/");
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
                            
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
        catch (Exception e){}
        
        // The static ad is dropped so later checks see null. returnFromPlayer is set even when the
        // player did not start.
        Raisia.interstitialAd = null;
        
        activity.returnFromPlayer = true;
    }

    /**
     * Same steps as onAdDismissedFullScreenContent(), for the other ad outcome.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        try
        {
            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
                            
            bundle.putString("url", (String)links.get(index));
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "Referer,https://wecima.tube/");
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
                            
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
        catch (Exception e){}
        
        Raisia.interstitialAd = null;
        
        activity.returnFromPlayer = true;
    }

    @Override public void onAdImpression()
    {
    }

    @Override public void onAdShowedFullScreenContent()
    {
    }
}

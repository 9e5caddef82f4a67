/*
 * Opens the Player activity for the favorite's stream url after the interstitial ad closes or
 * fails to show. The bundle copies user, header, proxy and url2 from the activity's current item
 * and the channel name from its view. Afterwards the shared Raisia.interstitialAd is cleared and
 * returnFromPlayer is set.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Ad callback that opens the player with the favorite's stream.
 */
public final class FavoritePlayAction extends FullScreenContentCallback
{
    public final FavoriteActivity activity;
    /**
     * Stream address put under the url key. Every other value is read from the activity when the
     * callback fires, not when this object is built.
     */
    public final String url;

    public FavoritePlayAction(FavoriteActivity _activity, String _url)
    {
        activity = _activity;
        url = _url;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // An exception from any lookup, such as a missing header key, is swallowed. The player is
        // then skipped, but the ad reset below still happens.
        try
        {
            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
                            
            bundle.putString("url", url);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", activity.currentItem.getString("header"));
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
                            
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
        catch (Exception e){}
        
        // Clearing the shared static ad means later checks of Raisia.interstitialAd see null until
        // something assigns a new one. returnFromPlayer is set whether or not the intent started.
        Raisia.interstitialAd = null;
        
        activity.returnFromPlayer = true;
    }

    /**
     * Same steps as onAdDismissedFullScreenContent(): opens the player with the favorite's stream, clears the ad and marks the
     * return.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        try
        {
            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
                            
            bundle.putString("url", url);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", activity.currentItem.getString("header"));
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
}

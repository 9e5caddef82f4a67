/*
 * Handles a fetched video page by cutting an mp4 address out of the HTML and marking the film as
 * viewed. It then starts the Player activity, or hands the address to Link720Playback or
 * Link360Playback when an interstitial ad is to be shown first. The hd flag only decides which
 * slice of the page is parsed and which playback callback is used; both branches otherwise run the
 * same steps. Every exit calls dismissProgress, and parse or lookup failures end in an error
 * toast.
 */
package app.callbacks;

import com.android.volley.Response;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Response listener — extracts the mp4 link from a video page and plays it,
 * after the interstitial ad when one is loaded.
 */
public final class ResolvedVideoCallback implements Response.Listener
{
    public final FilmActivityTrend activity;
    /**
     * True picks the 720p slice of the page and Link720Playback; false picks the 360p slice and
     * Link360Playback.
     */
    public final boolean hd;
    public final boolean openExternal;
    public final String referer;

    public ResolvedVideoCallback(FilmActivityTrend _activity, boolean _hd, String _referer)
    {
        activity = _activity;
        hd = _hd;
        openExternal = false;
        referer = _referer;
    }

    @Override
    public void onResponse(Object obj)
    {
        String html = (String) obj;

        try
        {
            // The link is held in a one-element array, the form passed to Link720Playback and
            // Link360Playback; it starts as none.
            String link[] = {"none"};
            Intent intent = null;
            
            if (hd)
            {
                // The mp4 address is built from the host of the page's image and the path after the first .mp4
                try
                {
                    // The path piece is the text after the first mp4 match, after the next 720p
                    // and before sources. substring(1, length - 1) then drops one character from
                    // each end, so r needs at least two characters.
                    String r = html.split(".mp4")[1].split("720p")[1].split("sources")[0];
                    // The host part is the address of the first img tag before the first .jpg, cut
                    // at its first .net. The result is host + .net/ + path + /v.mp4.
                    link[0] = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + r.substring(1, r.length() - 1) + "/v.mp4";
                }
                catch (Exception e)
                {
                    // If the 720p marker is missing, the path is instead the text after the first
                    // mp4 match up to the next file. An exception here falls through to the outer
                    // catch and the error toast.
                    String r = html.split(".mp4")[1].split("file")[0];
                    link[0] = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + r.substring(1, r.length() - 1) + "/v.mp4";
                }
            
                if (link[0].contains("mp4"))
                {
                    // markViewed runs before the ad decision, so it happens on both the ad path
                    // and the direct path.
                    activity.markViewed(activity.current.getString("id"));

                    if (!openExternal)
                    {
                        // With ads on (adsCheck returns 1) and an ad loaded, playback moves to
                        // Link720Playback, which receives the link holder and the referer. This
                        // method only shows the ad, hides the progress and returns without
                        // starting anything.
                        if (activity.adsCheck().equals("1"))
                        {
                            if (Raisia.interstitialAd != null)
                            {
                                Raisia.interstitialAd.setFullScreenContentCallback(new Link720Playback(activity, link, referer));
                                Raisia.interstitialAd.show(activity); 
                                activity.dismissProgress();
                                return;
                            }
                            else
                            {
                                // With ads on but no ad loaded, playItem is set and the player
                                // starts at once.
                                activity.playItem = true;
                                intent = new Intent(activity.activity, Player.class);
                                Bundle bundle = new Bundle();
                        
                                bundle.putString("url", link[0]);
                                bundle.putString("user", activity.current.getString("user"));
                                // The header value is a name,value pair: referer followed by the
                                // page's referer.
                                bundle.putString("header", "referer," + referer);
                                bundle.putString("proxy", activity.current.getString("proxy"));
                                bundle.putString("cha_name", activity.channelNameText.getText().toString());
                                bundle.putString("isFilm", "1");
                                bundle.putString("url2", activity.current.getString("url2"));
                        
                                intent.putExtras(bundle);
                            }
                            
                        }
                        else
                        {
                            // With ads off, playItem is set only when no ad is loaded, and the
                            // player starts directly in both cases.
                            if (Raisia.interstitialAd == null)
                                activity.playItem = true;
                            
                            intent = new Intent(activity.activity, Player.class);
                            Bundle bundle = new Bundle();
                        
                            bundle.putString("url", link[0]);
                            bundle.putString("user", activity.current.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.current.getString("proxy"));
                            bundle.putString("cha_name", activity.channelNameText.getText().toString());
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.current.getString("url2"));
                        
                            intent.putExtras(bundle);
                        }
                    }
                    else
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                    
                    // startActivity runs for both the ads-on-no-ad path and the ads-off path; the
                    // ad path has already returned.
                    activity.startActivity(intent);
                    
                    activity.dismissProgress();
                    return;
                }
                
                activity.dismissProgress();
                Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            else
            {
                try
                {
                    // The 360p slice is the text after the first mp4 match, between the next 360p
                    // and the following 720p. Host extraction and end trimming work as in the hd
                    // branch.
                    String r = html.split(".mp4")[1].split("360p")[1].split("720p")[0];
                    link[0] = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + r.substring(1, r.length() - 1) + "/v.mp4";
                }
                catch (Exception e)
                {
                    String r = html.split(".mp4")[1].split("file")[0];
                    link[0] = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + r.substring(1, r.length() - 1) + "/v.mp4";
                }

                if (link[0].contains("mp4"))
                {
                    activity.markViewed(activity.current.getString("id"));

                    if (!openExternal)
                    {
                        if (activity.adsCheck().equals("1"))
                        {
                            if (Raisia.interstitialAd != null)
                            {
                                // Same ad handoff as the hd branch, with Link360Playback.
                                Raisia.interstitialAd.setFullScreenContentCallback(new Link360Playback(activity, link, referer));
                                Raisia.interstitialAd.show(activity);
                                activity.dismissProgress();
                                return;
                            }
                            else
                            {
                                activity.playItem = true;
                                intent = new Intent(activity.activity, Player.class);
                                Bundle bundle = new Bundle();
                        
                                bundle.putString("url", link[0]);
                                bundle.putString("user", activity.current.getString("user"));
                                bundle.putString("header", "referer," + referer);
                                bundle.putString("proxy", activity.current.getString("proxy"));
                                bundle.putString("cha_name", activity.channelNameText.getText().toString());
                                bundle.putString("isFilm", "1");
                                bundle.putString("url2", activity.current.getString("url2"));
                        
                                intent.putExtras(bundle);
                            }
                        }
                        else
                        {
                            if (Raisia.interstitialAd == null)
                                activity.playItem = true;
                            
                            intent = new Intent(activity.activity, Player.class);
                            Bundle bundle = new Bundle();
                        
                            bundle.putString("url", link[0]);
                            bundle.putString("user", activity.current.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.current.getString("proxy"));
                            bundle.putString("cha_name", activity.channelNameText.getText().toString());
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.current.getString("url2"));
                        
                            intent.putExtras(bundle);
                        }
                    }
                    else
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                    
                    activity.startActivity(intent);
                    
                    activity.dismissProgress();
                    return;
                }
                
                activity.dismissProgress();
                Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
        }
        catch (Exception e)
        {}
        
        // Reached only when an exception left the try, for example when the page lacks an img src
        // or the fallback parse also fails.
        activity.dismissProgress();
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}

/*
 * Handles the channel-list response for one channel. It unmasks and decodes the payload, then
 * stores every item in the shared Raisia.astChannelCache as "url,,agent,,header". It then looks up
 * this callback's key to extend the activity's URL and agent slots before asking the activity to
 * play. The JSON field names for id, url, agent and header come from Raisia.astSettings, so the
 * layout is set by configuration. Any failure schedules a ChannelRetryTask after one second while
 * the shared retry counter is below maxRetries; otherwise it plays without the extra source.
 */
package app.callbacks;

import android.os.Handler;

import com.mellenex.tv2.ChannelsActivity;
import com.mellenex.tv2.Raisia;

import org.json.JSONArray;
import org.json.JSONObject;

import codec.PayloadCodec;
import com.android.volley.Response;

public final class ChannelParseCallback implements Response.Listener {
    public final ChannelsActivity activity;
    public final int channelIndex;
    public final String channelKey;
    public final String channelName;
    /**
     * Compared with the static Raisia.retryCount, which all callbacks share, not with a
     * per-callback count.
     */
    public final int maxRetries;
    /**
     * Only the value "1" changes behaviour: it puts the fetched URL first in the slot.
     */
    public final String uaMode;
    /**
     * "0" passes false to playChannel; any other value passes true.
     */
    public final String headerFlag;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        try {
            // Undo the XOR mask keyed on the activity's value before decoding
            char[] mask = activity.lastRequest.toCharArray();
            // The key repeats cyclically over the response; an empty lastRequest makes the modulo
            // throw, which sends control to the retry path.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < response.length(); i++) {
                sb.append((char) (response.charAt(i) ^ mask[i % mask.length]));
            }
            // Restores key/value separators so the text parses as JSON, e.g. "a"="b" becomes
            // "a":"b".
            String decoded = PayloadCodec.DEFAULT.decode(sb.toString()).replaceAll("\"=\"", "\":\"");
            JSONArray data = new JSONObject(decoded).getJSONArray("data");
            for (int j = 0; j < data.length(); j++) {
                JSONObject item = data.getJSONObject(j);
                String channelId = item.getString(Raisia.astSettings.getString("id_map"));
                String streamUrl = data.getJSONObject(j).getString(Raisia.astSettings.getString("url_map")).replaceAll("=//", "://").replaceAll(">", "").replaceAll("t:", "t=").replaceAll("x:", "x=").replaceAll("n:", "n=");
                // Keeps only the text after the first player prefix; if nothing follows it, split
                // returns one element and [1] throws into the retry path.
                if (streamUrl.contains("urlvplayer://")) {
                    streamUrl = streamUrl.split("urlvplayer://")[1];
                } else if (streamUrl.contains("urlvplay://")) {
                    streamUrl = streamUrl.split("urlvplay://")[1];
                }
                String header = "none";
                String userAgent;
                // A missing or empty agent becomes "none", so every cache entry keeps three
                // non-empty fields.
                try {
                    userAgent = data.getJSONObject(j).getString(Raisia.astSettings.getString("ua_map"));
                    if (userAgent.length() < 1) {
                        userAgent = "none";
                    }
                } catch (Exception e) {
                    userAgent = "none";
                }
                // The empty catch keeps the preset "none" when the header field is absent.
                try {
                    header = data.getJSONObject(j).getString(Raisia.astSettings.getString("header_map"));
                    if (header.length() < 1) {
                        header = "none";
                    }
                } catch (Exception e) {
                }
                // Later items with the same id overwrite earlier ones, and entries from earlier
                // responses stay in the cache.
                Raisia.astChannelCache.put(channelId, streamUrl + ",," + userAgent + ",," + header);
            }
            // A key absent after parsing plays without touching the URL or agent slots.
            if (!Raisia.astChannelCache.containsKey(channelKey)) {
                activity.playChannel(channelIndex, false);
            } else {
                // The "none" placeholders matter here: split drops trailing empty strings, so an
                // empty header would leave two fields and split[2] would throw.
                String[] split = Raisia.astChannelCache.get(channelKey).split(",,");
                String cachedUrl = split[0];
                String cachedUserAgent = split[1];
                String cachedHeader = split[2];
                // url_channels entries are comma-separated. Mode "1" puts the new URL first.
                // Otherwise it is appended, unless the slot is "none", in which case it is
                // prepended.
                if (uaMode.equals("1")) {
                    // Example with fetched URL "b": slot "a" gives "b,a" in mode "1" and "a,b"
                    // otherwise, and slot "none" gives "b,none".
                    ChannelsActivity.url_channels[channelIndex] = cachedUrl + "," + ChannelsActivity.url_channels[channelIndex];
                } else if (!ChannelsActivity.url_channels[channelIndex].equals("none")) {
                    ChannelsActivity.url_channels[channelIndex] = ChannelsActivity.url_channels[channelIndex] + "," + cachedUrl;
                } else {
                    ChannelsActivity.url_channels[channelIndex] = cachedUrl + "," + ChannelsActivity.url_channels[channelIndex];
                }
                // "1" uses the cached agent when it is not "none". A value other than "0" and "1"
                // is itself used as the agent.
                if (Raisia.astSettings.getString("force_ua_ast").equals("1") && !cachedUserAgent.equals("none")) {
                    ChannelsActivity.user_channels[channelIndex] = cachedUserAgent;
                } else if (!Raisia.astSettings.getString("force_ua_ast").equals("0") && !Raisia.astSettings.getString("force_ua_ast").equals("1")) {
                    ChannelsActivity.user_channels[channelIndex] = Raisia.astSettings.getString("force_ua_ast");
                }
                if (headerFlag.equals("0")) {
                    activity.playChannel(channelIndex, false);
                } else {
                    activity.playChannel(channelIndex, true);
                }
            }
            return;
        } catch (Exception e) {
            // The no-argument Handler posts to the calling thread's Looper, which for Volley
            // responses is the main thread.
            if (Raisia.retryCount < maxRetries) {
                new Handler().postDelayed(new ChannelRetryTask(channelIndex, maxRetries, activity, channelKey, channelName, uaMode, headerFlag), 1000L);
            } else {
                activity.playChannel(channelIndex, false);
            }
        }
        // Reached only from the catch, because the success path returns first, so only failures
        // advance the counter.
        Raisia.retryCount++;
    }

    /**
     * The retry site passes its arguments in this same order.
     */
    public ChannelParseCallback(int channelIndex, int maxRetries, ChannelsActivity channelsActivity, String channelKey, String channelName, String uaMode, String headerFlag) {
        this.activity = channelsActivity;
        this.channelIndex = channelIndex;
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.maxRetries = maxRetries;
        this.uaMode = uaMode;
        this.headerFlag = headerFlag;
    }
}

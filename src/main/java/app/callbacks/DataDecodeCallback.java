/*
 * Decodes a Volley string response by XORing it with Raisia.requestTime, passing it through
 * PayloadCodec and parsing the JSON "data" array into the static channel cache as
 * url,,userAgent,,header strings. The cached entry for key then updates Raisia.streamUrls and
 * streamUsers at index before playChannelStream starts playback. Any exception leads to a delayed
 * retry through DelayedRaisiaCall until the static retryCount reaches attempt.
 */
package app.callbacks;

import com.android.volley.Response;
import android.os.Handler;

import codec.PayloadCodec;

import com.mellenex.tv2.Raisia;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decodes the channel data response, caches its entries and starts the
 * stream for the requested channel; on any failure it retries after a
 * delay until the attempt limit is reached.
 */
public final class DataDecodeCallback implements Response.Listener {
    public final Raisia raisia;
    public final int index;
    public final String key;
    public final String label;
    public final int attempt;
    public final String mode;
    public final String fallbackFlag;

    public DataDecodeCallback(int index, int attempt, Raisia raisia, String key, String label, String mode, String fallbackFlag) {
        this.raisia = raisia;
        this.index = index;
        this.key = key;
        this.label = label;
        this.attempt = attempt;
        this.mode = mode;
        this.fallbackFlag = fallbackFlag;
    }

    @Override
    public final void onResponse(Object object) {
        String response = (String) object;
        String requestKey = raisia.requestTime;
        try {
            char[] keyChars = requestKey.toCharArray();
            StringBuilder builder = new StringBuilder();
            // XOR the response with the request key
            for (int i = 0; i < response.length(); i++) {
                // Position i uses key character i modulo the key length, so a 3-character key
                // covers positions 0,1,2,0,1 of a 5-character response.
                builder.append((char) (response.charAt(i) ^ keyChars[i % keyChars.length]));
            }
            // The replace turns "id"="7" pairs into "id":"7" so JSONObject can parse them.
            String decoded = PayloadCodec.INSTANCE.decode(builder.toString()).replaceAll("\"=\"", "\":\"");
            JSONArray jsonArray = new JSONObject(decoded).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                String header = "none";
                // The JSON field names come from astSettings, so id_map, url_map, ua_map and
                // header_map choose which field holds each value.
                String id = jsonArray.getJSONObject(i).getString(Raisia.astSettings.getString("id_map"));
                String url = jsonArray.getJSONObject(i).getString(Raisia.astSettings.getString("url_map"))
                        .replaceAll("=//", "://").replaceAll(">", "").replaceAll("t:", "t=").replaceAll("x:", "x=")
                        .replaceAll("n:", "n=");
                if (url.contains("urlvplayer://")) {
                    // Keeps the text after the first prefix, up to any second one; if nothing
                    // follows the prefix, the index throws and the retry path runs.
                    url = url.split("urlvplayer://")[1];
                } else if (url.contains("urlvplay://")) {
                    url = url.split("urlvplay://")[1];
                }
                String userAgent;
                try {
                    userAgent = jsonArray.getJSONObject(i).getString(Raisia.astSettings.getString("ua_map"));
                    if (userAgent.length() < 1) {
                        userAgent = "none";
                    }
                }
                catch (Exception exception) {
                    userAgent = "none";
                }
                try {
                    String value = jsonArray.getJSONObject(i).getString(Raisia.astSettings.getString("header_map"));
                    if (value.length() >= 1) {
                        header = value;
                    }
                }
                catch (Exception exception) {
                }
                // cache entry: url,,userAgent,,header
                Raisia.astChannelCache.put(id, url + ",," + userAgent + ",," + header);
            }
            if (!Raisia.astChannelCache.containsKey(key)) {
                // A key missing from the cache ends here, with no retry.
                raisia.playChannelStream(index, false);
                return;
            }
            String streamUrl = Raisia.astChannelCache.get(key).split(",,")[0];
            String streamUserAgent = Raisia.astChannelCache.get(key).split(",,")[1];
            String streamHeader = Raisia.astChannelCache.get(key).split(",,")[2];
            // With existing entry a and stream b, mode 1 gives b,a, any other mode gives a,b, and
            // an existing none gives b,none.
            if (mode.equals("1")) {
                Raisia.streamUrls[index] = streamUrl + "," + Raisia.streamUrls[index];
            } else if (!Raisia.streamUrls[index].equals("none")) {
                Raisia.streamUrls[index] = Raisia.streamUrls[index] + "," + streamUrl;
            } else {
                Raisia.streamUrls[index] = streamUrl + "," + Raisia.streamUrls[index];
            }
            // force_ua_ast 1 uses the cached agent unless it is none, 0 leaves streamUsers
            // unchanged, and any other value is itself taken as the agent.
            if (Raisia.astSettings.getString("force_ua_ast").equals("1") && !streamUserAgent.equals("none")) {
                Raisia.streamUsers[index] = streamUserAgent;
            } else if (!Raisia.astSettings.getString("force_ua_ast").equals("0") && !Raisia.astSettings.getString("force_ua_ast").equals("1")) {
                Raisia.streamUsers[index] = Raisia.astSettings.getString("force_ua_ast");
            }
            if (fallbackFlag.equals("0")) {
                raisia.playChannelStream(index, false);
            } else {
                raisia.playChannelStream(index, true);
            }
            return;
        }
        catch (Exception exception) {
        }
        // retryCount is static and grows only on failure: with attempt 3 and a starting count of
        // 0, failures at counts 0, 1 and 2 retry and the fourth gives up.
        if (Raisia.retryCount < attempt) {
            new Handler().postDelayed(new DelayedRaisiaCall(index, attempt, raisia, key, label, mode, fallbackFlag), 1000L);
        } else {
            raisia.playChannelStream(index, false);
        }
        Raisia.retryCount++;
    }
}

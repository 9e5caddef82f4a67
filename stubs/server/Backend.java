// Part of the backend stand-in (see BackendServer): the answer to each POSTed path, worked out
// from the request body and stubs/server/data.json. Replies carry "res", most of them encrypted
// with the app's own codec (app.callbacks.UrlCodec), as the protocol wants.
package server;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.UrlCodec;

/**
 * Static helpers that turn a path and a request body into a reply; every lookup reads the shared
 * BackendServer.data tree and never changes it.
 */
public final class Backend {
    /** Items in one page of a film or series list. */
    static final int PAGE = 10;

    private Backend() {
    }

    /** The reply to a POST on {@code path}, or null for a path the backend does not know (404). */
    public static JSONObject answer(String path, JSONObject body) throws Exception {
        // Each case below reads this same tree; a reply wraps its payload in "res", encrypted
        // (sealed) or plain (res).
        JSONObject data = BackendServer.data;
        switch (path) {
            case "ZdPNBz1":
                // the activation code is a licence check: the stand-in refuses every code
                return res("error");
            case "HVeRK9NBz":
                return sealed(data.getJSONObject("check"));
            case "H2ds6GK9NBz11-1-play":
                return sealed(data.getJSONObject("config"));
            case "H2ds6GK9NBz11-2":
                // The home lists hold only ids; pick swaps each for its full item, in list order.
                return sealed(new JSONObject()
                        .put("trendSeries", pick("series", data.getJSONObject("home").getJSONArray("trendSeries")))
                        .put("bestSeries", pick("series", data.getJSONObject("home").getJSONArray("bestSeries"))));
            case "H2ds6GK9NBz11-3":
                return sealed(new JSONObject()
                        .put("bestFilms", pick("films", data.getJSONObject("home").getJSONArray("bestFilms")))
                        .put("lastFilms", pick("films", data.getJSONObject("home").getJSONArray("lastFilms"))));
            case "Yh5Tvd8Nkd": {
                // A missing or unknown "i" makes optJSONArray return null, so the reply is a plain
                // "error" and not an empty list.
                JSONArray channels = data.getJSONObject("channels").optJSONArray(body.optString("i"));
                return channels == null ? res("error") : sealed(new JSONObject().put("channels", channels));
            }
            case "Yh5Tvd8NkdFilms":
            case "Yh5Tvd8NkdFilmsT":
                return page("films", body.optString("i"), 0);
            case "Yh5Tvd8NkdFilms2":
                // Continues from the item whose id is given: with 25 items and that id at index 9,
                // after gives 10 and the page holds items 10 to 19; an unknown id gives an empty
                // page, not an error.
                return page("films", body.optString("i"), after("films", body.optString("i"), body.optString("id")));
            case "Yh5Tvd8NkdFilms2T":
                // The T variants take a numeric offset; a missing "id" starts at 0, but text that
                // is not a number throws NumberFormatException out of answer.
                return page("films", body.optString("i"), Integer.parseInt(body.optString("id", "0")));
            case "Pz5Tvd8NkdSeries":
            case "Pz5Tvd8NkdSeriesT":
                return page("series", body.optString("i"), 0);
            case "Pz5Tvd8NkdSeries2":
                return page("series", body.optString("i"), after("series", body.optString("i"), body.optString("id")));
            case "Pz5Tvd8NkdSeries2T":
                return page("series", body.optString("i"), Integer.parseInt(body.optString("id", "0")));
            case "Rc58NkdSeaFil":
                return sealed(new JSONObject().put("films", search("films", body.optString("i"))));
            case "Rc58NkdSeaSer":
                return sealed(new JSONObject().put("series", search("series", body.optString("i"))));
            case "Pz5Tvd8NkdSeRxz": {
                String id = body.optString("id");
                JSONArray seasons = data.getJSONObject("seasons").optJSONArray(id);
                // Seasons and episodes share the series id as key; if no episodes exist, put with
                // a null value drops "eps" from the reply.
                return seasons == null ? res("error") : sealed(new JSONObject().put("seasons", seasons)
                        .put("eps", data.getJSONObject("episodes").optJSONArray(id)));
            }
            case "FilmeRInfoxz": {
                JSONObject film = find("films", body.optString("id"));
                return film == null ? res("error") : sealed(new JSONObject().put("films", new JSONArray().put(film)));
            }
            case "fH2dsepsNBzQ": {
                // The body's "i" is itself encrypted JSON: it is decrypted, parsed, and its "id"
                // picks the play entry, which is sent back encrypted as a bare string.
                String id = new JSONObject(open(body.getString("i"))).optString("id");
                String play = data.getJSONObject("plays").optString(id, null);
                return play == null ? res("error") : res(codec().encrypt(play));
            }
            case "S3kg8nB3r8Y":
            case "FlmSeRxzViws":
            case "ChanSeRxzViws":
            case "QualiYaxsNBEps":
            case "dYaxsNBzQ2":
                // These paths only get an "ok"; nothing is stored or checked.
                return res("ok");
            default:
                // The null tells the caller that the path is unknown.
                return null;
        }
    }

    static JSONObject res(String value) throws Exception {
        // Plain, unencrypted reply, used for "ok", "error" and for values that are already
        // encrypted.
        return new JSONObject().put("res", value);
    }

    static JSONObject sealed(JSONObject value) throws Exception {
        // The whole object is serialised to text first, then encrypted into one "res" string.
        return res(codec().encrypt(value.toString()));
    }

    /** Decrypts what the app encrypted; its Base64 has line breaks, which the codec reads. */
    static String open(String text) throws Exception {
        return codec().decrypt(text);
    }

    static UrlCodec codec() throws Exception {
        // A fresh codec for every call; any failure it raises passes up through answer.
        return new UrlCodec();
    }

    /** One page of a category's list, from {@code start}; an unknown category is an error. */
    static JSONObject page(String kind, String category, int start) throws Exception {
        JSONArray all = BackendServer.data.getJSONObject(kind).optJSONArray(category);
        if (all == null) {
            return res("error");
        }
        JSONArray page = new JSONArray();
        // A negative start is clamped to 0; the loop stops at the list's end or after PAGE items,
        // so a start of Integer.MAX_VALUE gives an empty page.
        for (int i = Math.max(start, 0); i < all.length() && page.length() < PAGE; i++) {
            page.put(all.get(i));
        }
        return sealed(new JSONObject().put(kind, page));
    }

    /** The position just after the item with {@code id} in a category, or the list's end. */
    static int after(String kind, String category, String id) throws Exception {
        JSONArray all = BackendServer.data.getJSONObject(kind).optJSONArray(category);
        // The null test in the loop condition makes an unknown category fall through to the end
        // value.
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return i + 1;
            }
        }
        return Integer.MAX_VALUE;
    }

    static JSONObject find(String kind, String id) throws Exception {
        JSONObject categories = BackendServer.data.getJSONObject(kind);
        // Categories are scanned in key order and the first match wins, so an id listed in two
        // categories returns the copy met first.
        for (Iterator<String> keys = categories.keys(); keys.hasNext(); ) {
            JSONArray items = categories.getJSONArray(keys.next());
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("id").equals(id)) {
                    return items.getJSONObject(i);
                }
            }
        }
        return null;
    }

    static JSONArray pick(String kind, JSONArray ids) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            // An id found nowhere makes find return null, and that null is put in the array as is.
            items.put(find(kind, ids.getString(i)));
        }
        return items;
    }

    /** Every item of any category whose name holds each word of the query. */
    static JSONArray search(String kind, String query) throws Exception {
        JSONArray found = new JSONArray();
        JSONObject categories = BackendServer.data.getJSONObject(kind);
        for (Iterator<String> keys = categories.keys(); keys.hasNext(); ) {
            JSONArray items = categories.getJSONArray(keys.next());
            for (int i = 0; i < items.length(); i++) {
                boolean all = true;
                // Matching is case-sensitive; a blank query splits into one empty word, which
                // every name contains, so it matches every item.
                for (String word : query.trim().split("\\s+")) {
                    all &= items.getJSONObject(i).getString("name").contains(word);
                }
                if (all) {
                    // An item filed under several categories is added once for each of them.
                    found.put(items.getJSONObject(i));
                }
            }
        }
        return found;
    }
}

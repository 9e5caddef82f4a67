package app.callbacks;


import java.util.Comparator;

import org.json.JSONObject;

public final class EpisodeNumberComparator implements Comparator {
    // Orders items by the digits in their names; unparsable names compare as equal.
    @Override
    public final int compare(Object first, Object second) {
        try {
            // Non-digits are stripped and the remaining digits are joined, so "S2 E10" becomes
            // 210. A name with no digits reads as 0. More digits than fit a long throws and
            // compares as 0.
            return Long.compare(Long.parseLong("0" + ((JSONObject) first).getString("name").replaceAll("[^0-9]", "")), Long.parseLong("0" + ((JSONObject) second).getString("name").replaceAll("[^0-9]", "")));
        } catch (Exception e) {
            return 0;
        }
    }
}

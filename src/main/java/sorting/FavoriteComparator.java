package sorting;

import java.util.Comparator;

import org.json.JSONObject;

/** Orders saved favorites newest first by the "time" they were saved at. */
public final class FavoriteComparator implements Comparator<Object> {
    public final int kind;

    public FavoriteComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        try {
            return Long.compare(Long.parseLong(((JSONObject) second).getString("time")), Long.parseLong(((JSONObject) first).getString("time")));
        } catch (Exception e) {
            return 0;
        }
    }
}

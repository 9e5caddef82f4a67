package app.callbacks;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders items by the digits in "name", e.g. "Ep 12" gives 12. Names with no digits read as 0;
 * names beyond long range compare as equal.
 */
public final class NumericNameComparator2 implements Comparator {

    @Override
    public final int compare(Object o, Object o2) {
        JSONObject first = (JSONObject) o;
        JSONObject second = (JSONObject) o2;
        int result = 0;
        try {
            long n1 = Long.parseLong("0" + first.getString("name").replaceAll("[^0-9]", ""));
            long n2 = Long.parseLong("0" + second.getString("name").replaceAll("[^0-9]", ""));
            result = Long.compare(n1, n2);
        } catch (Exception e) {
        }
        return result;
    }
}

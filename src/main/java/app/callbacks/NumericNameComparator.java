package app.callbacks;


import java.util.Comparator;

import org.json.JSONObject;

// يرتب العناصر حسب الأرقام الواردة في الاسم، ويعيد 0 إذا تعذّر استخراجها.
public final class NumericNameComparator implements Comparator {
    public final int type;

    public NumericNameComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = 0;
        // Both branches compare the same way.
        switch (type) {
            case 0: {
                JSONObject leftItem = (JSONObject) left;
                JSONObject rightItem = (JSONObject) right;
                try {
                    // All non-digits in "name" are dropped and the rest is read as one number. For
                    // example, "S1 E12" gives 112 and "Ep 3" gives 3. No digits reads as 0. A digit
                    // run too large for long, or a missing name, gives 0, so that pair compares equal.
                    result = Long.compare(Long.parseLong("0" + leftItem.getString("name").replaceAll("[^0-9]", "")),
                            Long.parseLong("0" + rightItem.getString("name").replaceAll("[^0-9]", "")));
                } catch (Exception ex) {
                }
                return result;
            }
            default: {
                JSONObject leftItem = (JSONObject) left;
                JSONObject rightItem = (JSONObject) right;
                try {
                    result = Long.compare(Long.parseLong("0" + leftItem.getString("name").replaceAll("[^0-9]", "")),
                            Long.parseLong("0" + rightItem.getString("name").replaceAll("[^0-9]", "")));
                } catch (Exception ex) {
                }
                return result;
            }
        }
    }
}

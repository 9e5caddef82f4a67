// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package support;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder {
    public static final List items = new ArrayList();
}

// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.Set;

public final class ListenerSetDispatcher {
    public ListenerSetDispatcher(Set listeners, DispatchTarget target) {
    }
}

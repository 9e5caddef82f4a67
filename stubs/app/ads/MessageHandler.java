// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.Map;

public interface MessageHandler {
    void handle(Object target, Map params);
}

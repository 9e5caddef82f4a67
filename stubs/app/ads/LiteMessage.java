// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    public static final ConcurrentHashMap<Class<?>, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dispatchMethod(int method, LiteMessage message);

    public Object createBuilder() {
        return dispatchMethod(5, null);
    }
}

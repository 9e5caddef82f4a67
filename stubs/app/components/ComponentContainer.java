// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);

    <T> Object getProvider(Class<T> type);
}

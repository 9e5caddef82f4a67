// Placeholder for an internal of the media player library, under the name the app's code uses.
package collections;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

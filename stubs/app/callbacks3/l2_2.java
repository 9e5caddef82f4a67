// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public final class l2_2 {
    public Info i;

    public static final class Info {
        public Object d;
    }
}

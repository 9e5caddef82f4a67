// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public final class o2_2 {
    public interface c_2 {
        void g0(Object value);
    }
}

// Placeholder for an internal of the media player library, under the name the app's code uses.
package s5;

public final class o_2 {
    public interface a_2 {
        void b(Object observer);
    }
}

// Placeholder for an internal of the media player library, under the name the app's code uses.
package w3;

public final class m_2 {
    public interface a_2 {
        void a();
    }
}

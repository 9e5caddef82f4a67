// Placeholder for an internal of the media player library, under the name the app's code uses.
package v4;

public final class n0_2 {
    public static final class b_2 {
        public w3.m_2.a_2 b;
    }
}

// Placeholder for an internal of the media player library, under the name the app's code uses.
package p5;

public final class l_2 {
    public static final class d_2 implements s3.i {
        public static final String z = "0";
        public static final String A = "1";
        public static final String B = "2";

        public d_2(int rendererIndex, int groupIndex, int[] tracks) {
        }
    }
}

// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

import e9.o0_2;

public class c3_2 implements s3.i {
    public static final c3_2 w = new c3_2();
    public static final String x = "0";
    public static final String y = "1";
    public static final String z = "2";

    public static o0_2 b(Object creator, Object items) {
        return new o0_2();
    }

    public static final class d_2 {
        public static final s3.i.a_2 d0 = bundle -> null;
    }

    public static final class b_2 {
        public static final s3.i.a_2 I = bundle -> null;
    }

    public static final class c_2 extends c3_2 {
        public c_2(o0_2 windows, o0_2 periods, int[] shuffledWindowIndices) {
        }
    }
}

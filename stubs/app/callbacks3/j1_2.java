// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public final class j1_2 implements s3.i {
    public static final String D = "0";
    public static final String E = "1";
    public static final String F = "2";
    public static final String G = "3";
    public static final String H = "4";

    public j1_2(String id, c_2 clipping, Object localConfiguration, e_2 liveConfiguration, n1_2 metadata, h_2 requestMetadata) {
    }

    public static final class e_2 implements s3.i {
        public static final e_2 B = new e_2();
        /**
         * Ignores the bundle and returns B; the library's creator reads the bundle's fields.
         */
        public static final s3.i.a_2 H = bundle -> B;
    }

    public static class c_2 implements s3.i {
        public static final c_2 I = new c_2();
    }

    public static final class b_2 {
        public static final s3.i.a_2 H = bundle -> c_2.I;
    }

    public static final class h_2 implements s3.i {
        public static final h_2 z = new h_2();
        public static final s3.i.a_2 D = bundle -> z;
    }
}

// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public final class n1_2 implements s3.i {
    public static final n1_2 e0 = new n1_2();
    public static final s3.i.a_2 M0 = bundle -> e0;
}

// Placeholder for an internal of the media player library, under the name the app's code uses.
package z3;

public final class a_2 implements y3.h_2 {
}

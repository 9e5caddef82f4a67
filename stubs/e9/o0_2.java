// Placeholder for an internal of the collections library (an immutable list), under the name the app's code uses.
package e9;

public final class o0_2 {
    public int z;
}

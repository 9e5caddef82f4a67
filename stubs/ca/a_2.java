// Placeholder for an internal of the messaging library, under the name the app's code uses.
package ca;

public final class a_2 {
    public boolean b;
}

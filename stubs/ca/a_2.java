// Placeholder for an internal of the messaging library, under the name the first-commit code uses.
package ca;

public final class a_2 {
    public boolean b;
}

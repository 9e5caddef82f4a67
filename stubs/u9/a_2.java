// Placeholder for an internal of the messaging library, under the name the app's code uses.
package u9;

public final class a_2 {
}

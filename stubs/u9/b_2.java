// Placeholder for an internal of the messaging library, under the name the app's code uses.
package u9;

public interface b_2 {
    void a(a_2 event);
}

// Placeholder for an internal of the messaging library, under the name the first-commit code uses.
package u9;

public interface b_2 {
    void a(a_2 event);
}

// Placeholder for an internal of the messaging library, under the name the first-commit code uses.
package s7;

public final class l_2 {
    public static i e(Object result) {
        i task = new i();
        task.result = result;
        return task;
    }
}

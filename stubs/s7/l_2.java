// Placeholder for an internal of the messaging library, under the name the app's code uses.
package s7;

public final class l_2 {
    public static i e(Object result) {
        i task = new i();
        task.result = result;
        return task;
    }
}

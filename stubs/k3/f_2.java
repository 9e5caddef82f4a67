// Placeholder for an internal of the event-transport library (a stored row's ids), under the name the app's code uses.
package k3;

public final class f_2 {
    public final long first;
    public final long second;

    public f_2(long first, long second) {
        this.first = first;
        this.second = second;
    }
}

// Placeholder for an internal of the event-transport library (a cursor function), under the name the app's code uses.
package d0_2;

public interface a_2 {
    Object apply(Object cursor);
}

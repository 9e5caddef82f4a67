// Placeholder for an internal of the media player library, under the name the app's code uses.
package s5;

public interface f_2 {
    void accept(Object observer);
}

// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package y3;

public interface h_2 {
}

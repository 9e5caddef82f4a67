// Placeholder for an internal of the media player library, under the name the app's code uses.
package v4;

public interface ShuffleSequence {
    int getLength();

    int firstIndex();

    int lastIndex();

    int nextIndex(int index);

    int previousIndex(int index);
}

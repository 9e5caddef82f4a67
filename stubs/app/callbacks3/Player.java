// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.callbacks3;

public final class Player {
    public static final class PositionInfo {
    }
}

package drag;

/** Whether a DraggableView is being dragged by a finger, or settling after one. */
public final class DraggableState {
    public boolean dragging;
    public boolean settling;
}

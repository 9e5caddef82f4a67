/*
 * Presents several child timelines as one, reading the offset arrays, uid map and child arrays of
 * MediaListTimeline, to which it casts itself. A global window or period index is mapped to its
 * child by searching a first-index array, converted to a child-local index, and the child's answer
 * is shifted back by the same offset. Navigation skips empty children and moves between them in
 * list order or shuffle order; wrapping to the other end happens only for mode value 2. Period
 * uids are pairs of child uid and the child's own period uid.
 */
package app.callbacks3;

import android.util.Pair;

import java.util.Objects;

/**
 * Linea de tiempo que concatena las lineas de tiempo hijas de
 * {@link MediaListTimeline}, traduciendo los indices de ventana y de periodo
 * y envolviendo los identificadores en pares (uid del hijo, uid interno).
 */
public abstract class ConcatenatedTimeline extends PlaybackTimeline {

    public static final int DEFAULT_INDEX = 0;

    public final int childCount;
    /**
     * Set to false by the shown constructor; when true, shuffle is ignored and mode 1 is treated
     * as 2 during navigation.
     */
    public final boolean isAtomic;
    public final v4.ShuffleSequence shuffleOrder;

    @Override
    public final int firstWindowIndex(boolean shuffleModeEnabled) {
        if (childCount == 0) {
            return -1;
        }
        int indexInShuffle;
        if (isAtomic) {
            shuffleModeEnabled = false;
        }
        // Starts at the first child in play order and walks forward past empty children, returning
        // -1 if all are empty; the child's first window is then offset by that child's first
        // global window index.
        indexInShuffle = shuffleModeEnabled ? shuffleOrder.firstIndex() : 0;
        while (((MediaListTimeline) this).childTimelines[indexInShuffle].isEmpty()) {
            indexInShuffle = getNextChildIndex(indexInShuffle, shuffleModeEnabled);
            if (indexInShuffle == -1) {
                return -1;
            }
        }
        return ((MediaListTimeline) this).firstWindowIndices[indexInShuffle] + ((MediaListTimeline) this).childTimelines[indexInShuffle].firstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int indexOfPeriod(Object uid) {
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) uid;
        Object childUid = pair.first;
        Object periodUid = pair.second;

        // Unknown child uids give -1. Example: with firstPeriodIndices {0, 3, 5}, a uid naming
        // child 1 and that child's period 1 maps to 3 + 1 = 4.
        Integer childIndex_2 = ((MediaListTimeline) this).childIndexByUid.get(childUid);
        int childIndex = childIndex_2 == null ? -1 : childIndex_2;
        if (childIndex == -1) {
            return -1;
        }
        int periodIndexInChild = ((MediaListTimeline) this).childTimelines[childIndex].indexOfPeriod(periodUid);
        if (periodIndexInChild != -1) {
            return ((MediaListTimeline) this).firstPeriodIndices[childIndex] + periodIndexInChild;
        } else {
            return -1;
        }
    }

    @Override
    public final int lastWindowIndex(boolean shuffleModeEnabled) {
        int size = childCount;
        if (size == 0) {
            return -1;
        }
        int indexInShuffle;
        if (isAtomic) {
            shuffleModeEnabled = false;
        }
        if (shuffleModeEnabled) {
            indexInShuffle = shuffleOrder.lastIndex();
        } else {
            indexInShuffle = size - 1;
        }
        // Walks backward from the last child in play order, skipping empty children, and returns
        // the last window of the first non-empty one in global indices.
        while (true) {
            if (((MediaListTimeline) this).childTimelines[indexInShuffle].isEmpty()) {
                if (shuffleModeEnabled) {
                    indexInShuffle = shuffleOrder.previousIndex(indexInShuffle);
                } else {
                    indexInShuffle = indexInShuffle > 0 ? indexInShuffle - 1 : -1;
                }
                if (indexInShuffle == -1) {
                    return -1;
                }
            } else {
                return ((MediaListTimeline) this).firstWindowIndices[indexInShuffle] + ((MediaListTimeline) this).childTimelines[indexInShuffle].lastWindowIndex(shuffleModeEnabled);
            }
        }
    }

    @Override
    public final int nextWindowIndex(int i, int c, boolean shuffleModeEnabled) {
        if (isAtomic) {
            if (c == 1) {
                c = 2;
            }
            shuffleModeEnabled = false;
        }
        // Finds the child whose window range holds i, then asks it for the next window in local
        // indices. Mode 2 reaches the child as 0, so the child never wraps by itself and crossing
        // into another child is decided here.
        int childIndex = s5.MediaUtil.binarySearchFloor(((MediaListTimeline) this).firstWindowIndices, i + 1, false, false);
        int childFirstPeriodIndexInTimeline = ((MediaListTimeline) this).firstWindowIndices[childIndex];
        int nextPeriodIndexInChild = ((MediaListTimeline) this).childTimelines[childIndex].nextWindowIndex(i - childFirstPeriodIndexInTimeline, c != 2 ? c : 0, shuffleModeEnabled);
        if (nextPeriodIndexInChild != -1) {
            return childFirstPeriodIndexInTimeline + nextPeriodIndexInChild;
        }

        int nextChildIndex = childIndex;
        // Example: child 0 holds windows 0 and 1; from i = 1 the child returns -1, so this loop
        // moves on, and a next non-empty child starting at global window 2 yields 2 plus its own
        // first window.
        do {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
            if (nextChildIndex == -1) {
                break;
            }
        } while (((MediaListTimeline) this).childTimelines[nextChildIndex].isEmpty());

        if (nextChildIndex != -1) {
            i = ((MediaListTimeline) this).firstWindowIndices[nextChildIndex];
            return i + ((MediaListTimeline) this).childTimelines[nextChildIndex].firstWindowIndex(shuffleModeEnabled);
        }
        // With no later child, only mode 2 wraps to the first window; otherwise the result is -1.
        if (c == 2) {
            return firstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final PlaybackTimeline.PeriodInfo fillPeriod(int i, PlaybackTimeline.PeriodInfo bVar, boolean z) {
        // Period lookups search firstPeriodIndices instead; the window index the child writes is
        // shifted by the child's first global window index.
        int childIndex = s5.MediaUtil.binarySearchFloor(((MediaListTimeline) this).firstPeriodIndices, i + 1, false, false);
        int periodIndexInChild = ((MediaListTimeline) this).firstWindowIndices[childIndex];
        ((MediaListTimeline) this).childTimelines[childIndex].fillPeriod(i - ((MediaListTimeline) this).firstPeriodIndices[childIndex], bVar, z);
        bVar.windowIndex += periodIndexInChild;
        if (z) {
            // When z is true the child's uid is wrapped with the child uid, the shape
            // indexOfPeriod and fillPeriodByUid expect; requireNonNull throws if the child left it
            // null.
            bVar.uid = Pair.create(((MediaListTimeline) this).childUids[childIndex], Objects.requireNonNull(bVar.uid));
        }
        return bVar;
    }

    @Override
    public final PlaybackTimeline.PeriodInfo fillPeriodByUid(Object obj, PlaybackTimeline.PeriodInfo bVar) {
        Pair p = (Pair) obj;
        Object first = p.first;
        Object second = p.second;

        Integer childIndex_2 = ((MediaListTimeline) this).childIndexByUid.get(first);
        // obj must be a pair whose child uid is in childIndexByUid; otherwise the -1 index throws
        // on the array access below.
        int childIndex = childIndex_2 == null ? -1 : childIndex_2;
        int periodIndexOffset = ((MediaListTimeline) this).firstWindowIndices[childIndex];
        // Delega en la linea de tiempo hija y desplaza el indice de ventana.
        ((MediaListTimeline) this).childTimelines[childIndex].fillPeriodByUid(second, bVar);
        bVar.windowIndex += periodIndexOffset;
        // The combined uid passed by the caller replaces the child's own uid.
        bVar.uid = obj;
        return bVar;
    }

    @Override
    public final int previousWindowIndex(int i, int c, boolean shuffleModeEnabled) {
        if (isAtomic) {
            if (c == 1) {
                c = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = s5.MediaUtil.binarySearchFloor(((MediaListTimeline) this).firstWindowIndices, i + 1, false, false);
        int nextPeriodIndexInChild = ((MediaListTimeline) this).firstWindowIndices[childIndex];
        int prevPeriodIndexInChild = ((MediaListTimeline) this).childTimelines[childIndex].previousWindowIndex(i - nextPeriodIndexInChild, c != 2 ? c : 0, shuffleModeEnabled);
        if (prevPeriodIndexInChild != -1) {
            return nextPeriodIndexInChild + prevPeriodIndexInChild;
        }

        // Mirrors nextWindowIndex: steps to the previous non-empty child and returns its last
        // window, wrapping to lastWindowIndex only in mode 2.
        int prevChildIndex = shuffleModeEnabled ? shuffleOrder.previousIndex(childIndex) : (childIndex > 0 ? childIndex - 1 : -1);
        while (prevChildIndex != -1 && ((MediaListTimeline) this).childTimelines[prevChildIndex].isEmpty()) {
            if (shuffleModeEnabled) {
                prevChildIndex = shuffleOrder.previousIndex(prevChildIndex);
            } else {
                prevChildIndex = prevChildIndex > 0 ? prevChildIndex - 1 : -1;
            }
        }

        if (prevChildIndex != -1) {
            return ((MediaListTimeline) this).firstWindowIndices[prevChildIndex] + ((MediaListTimeline) this).childTimelines[prevChildIndex].lastWindowIndex(shuffleModeEnabled);
        } else {
            if (c == 2) {
                return lastWindowIndex(shuffleModeEnabled);
            }
            return -1;
        }
    }

    @Override
    public final Object uidOfPeriod(int i) {
        int childIndex = s5.MediaUtil.binarySearchFloor(((MediaListTimeline) this).firstPeriodIndices, i + 1, false, false);
        Object childUid = ((MediaListTimeline) this).childUids[childIndex];
        Object childObj = ((MediaListTimeline) this).childTimelines[childIndex].uidOfPeriod(i - ((MediaListTimeline) this).firstPeriodIndices[childIndex]);
        return Pair.create(childUid, childObj);
    }

    @Override
    public final PlaybackTimeline.WindowInfo fillWindow(int i, PlaybackTimeline.WindowInfo dVar, long j) {
        int childIndex = s5.MediaUtil.binarySearchFloor(((MediaListTimeline) this).firstWindowIndices, i + 1, false, false);
        int windowIndexInTimeline = ((MediaListTimeline) this).firstWindowIndices[childIndex];
        int periodIndexInTimeline = ((MediaListTimeline) this).firstPeriodIndices[childIndex];
        ((MediaListTimeline) this).childTimelines[childIndex].fillWindow(i - windowIndexInTimeline, dVar, j);
        Object childUid = ((MediaListTimeline) this).childUids[childIndex];
        // A child window with SINGLE_UID takes the bare child uid; any other uid is paired with
        // it. The period range is shifted by the child's first global period index.
        dVar.uid = !PlaybackTimeline.WindowInfo.SINGLE_UID.equals(dVar.uid) ? Pair.create(childUid, dVar.uid) : childUid;
        dVar.firstPeriodIndex += periodIndexInTimeline;
        dVar.lastPeriodIndex += periodIndexInTimeline;
        return dVar;
    }

    public ConcatenatedTimeline(v4.ShuffleSequence options) {
        this.isAtomic = false;
        this.shuffleOrder = options;
        this.childCount = options.getLength();
    }

    /**
     * Next child in play order: shuffleOrder decides when z is true, otherwise i + 1, with -1
     * after the last child.
     */
    public final int getNextChildIndex(int i, boolean z) {
        if (z) {
            return shuffleOrder.nextIndex(i);
        }
        if (i < childCount - 1) {
            return i + 1;
        }
        return -1;
    }
}

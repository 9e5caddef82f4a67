/*
 * Tracks the media periods a playback session has seen, keyed by generated uid, and which of them
 * counts as playing. updateQueuedPeriods and updatePlayingPeriod both turn an event's window index
 * and period id into a MediaPeriodInfo through obtainPeriod. obtainPeriod reuses the best matching
 * entry or creates one under a fresh uid. The window and period fields are scratch objects that
 * Timeline lookups overwrite on each use. A listener must be set before either update method runs,
 * and it is told through SessionStatsListener.onSessionActive when an entry first becomes the
 * playing one.
 */
package app.playback;

import java.util.HashMap;
import java.util.Random;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import app.callbacks3.Timeline;
import app.source.MediaPeriodIdBase;
import app.source.MediaSource;
import app.util.Util;

public final class PeriodQueue {

  /**
   * Static, so it is shared by every queue; obtainPeriod draws the uid for each new entry from it.
   */
  public static final UidSupplier uidAllocator = new UidSupplier();

  public final Timeline.Window window;
  public final Timeline.Period period;
  /**
   * Entries are added only in obtainPeriod and are not removed anywhere in this class.
   */
  public final HashMap<String, MediaPeriodInfo> mediaPeriodInfoByPeriodUid;

  public Timeline timeline;
  /**
   * Null before the first event and after an event whose timeline is empty; otherwise it is the
   * uid of the playing entry.
   */
  public String playingPeriodUid;
  public static final Random random;

  static {
    random = new Random();
  }

  /**
   * Must be non-null before updateQueuedPeriods or updatePlayingPeriod runs. updatePlayingPeriod
   * casts it to SessionStatsListener when it reports a playing entry.
   */
  public SessionListener listener;


  public PeriodQueue() {
    window = new Timeline.Window();
    period = new Timeline.Period();
    mediaPeriodInfoByPeriodUid = new HashMap<>();
    timeline = Timeline.EMPTY;
  }

  /**
   * Makes the event's entry the playing one and then runs updatePlayingPeriod. For an ad event it
   * also ensures an entry exists for the ad's period uid and sequence number, unless the entry
   * playing before this event was the same ad.
   */
  @RequiresNonNull("listener")
  public final void updateQueuedPeriods(PlaybackListener.EventTime eventTime) {
    if (eventTime.timeline.isEmpty()) {
      playingPeriodUid = null;
    } else {
      // This is read before playingPeriodUid is overwritten, so it holds the entry that was
      // playing before this event.
      MediaPeriodInfo previousPlayingPeriod = mediaPeriodInfoByPeriodUid.get(playingPeriodUid);
      // It is set before updatePlayingPeriod runs, so that method compares the event against the
      // event's own entry.
      playingPeriodUid = obtainPeriod(eventTime.windowIndex, eventTime.mediaPeriodId).uid;

      updatePlayingPeriod(eventTime);
      MediaPeriodIdBase mediaPeriodId = eventTime.mediaPeriodId;
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        // True only when the earlier playing entry is this same ad: the same window sequence
        // number, ad group and index within the group.
        boolean previousPeriodIsUnchanged =
            previousPlayingPeriod != null
                && previousPlayingPeriod.windowSequenceNumber == mediaPeriodId.windowSequenceNumber
                && previousPlayingPeriod.mediaPeriodId != null
                && previousPlayingPeriod.mediaPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex
                && previousPlayingPeriod.mediaPeriodId.adIndexInAdGroup == mediaPeriodId.adIndexInAdGroup;
        if (!previousPeriodIsUnchanged) {
          // Built from only the ad's window sequence number and period uid; obtainPeriod then
          // finds or creates the matching entry.
          MediaSource.MediaPeriodId loadingPeriodId =
              new MediaSource.MediaPeriodId(mediaPeriodId.windowSequenceNumber, mediaPeriodId.periodUid);
          obtainPeriod(eventTime.windowIndex, loadingPeriodId);
          // Calling getClass on a null listener throws NullPointerException.
          listener.getClass();
        }
      }
    }
  }

  /**
   * Scans every entry. As a side effect, an entry in the same window whose sequence number is
   * still -1 takes the sequence number of mediaPeriodId. With no id, entries match on window
   * index. With an id, a non-ad entry matches when the id is not an ad and the sequence numbers
   * agree, and an ad entry matches when the sequence number, ad group and ad index all agree. When
   * nothing matches, a new entry is created and stored.
   */
  public final MediaPeriodInfo obtainPeriod(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    MediaPeriodInfo bestMatch = null;
    long bestMatchStartTimeMs = Long.MAX_VALUE;
    for (MediaPeriodInfo period : mediaPeriodInfoByPeriodUid.values()) {
      if (period.windowSequenceNumber == -1L && windowIndex == period.windowIndex && mediaPeriodId != null) {
        period.windowSequenceNumber = mediaPeriodId.windowSequenceNumber;
      }
      boolean periodMatchesWindow;
      if (mediaPeriodId == null) {
        periodMatchesWindow = windowIndex == period.windowIndex;
      } else {
        MediaPeriodIdBase periodId = period.mediaPeriodId;
        periodMatchesWindow = periodId == null
            ? !mediaPeriodId.isAd() && mediaPeriodId.windowSequenceNumber == period.windowSequenceNumber
            : mediaPeriodId.windowSequenceNumber == periodId.windowSequenceNumber
                && mediaPeriodId.adGroupIndex == periodId.adGroupIndex
                && mediaPeriodId.adIndexInAdGroup == periodId.adIndexInAdGroup;
      }
      if (periodMatchesWindow) {
        // The lowest sequence number wins: matches at 5 and then 3 end at 3. A match at -1 always
        // replaces the best, and after that only another -1 replaces it. On an equal non-negative
        // value, the later entry wins only if both entries hold ad ids. HashMap iteration order
        // decides which entry counts as later.
        long startTimeMs = period.windowSequenceNumber;
        if (startTimeMs != -1L && startTimeMs >= bestMatchStartTimeMs) {
          if (startTimeMs == bestMatchStartTimeMs) {
            if (bestMatch.mediaPeriodId != null && period.mediaPeriodId != null) {
              bestMatch = period;
            }
          }
        } else {
          bestMatch = period;
          bestMatchStartTimeMs = startTimeMs;
        }
      }
    }
    if (bestMatch == null) {
      String periodUid = (String) uidAllocator.get();
      bestMatch = new MediaPeriodInfo(periodUid, windowIndex, mediaPeriodId);
      mediaPeriodInfoByPeriodUid.put(periodUid, bestMatch);
    }
    return bestMatch;
  }

  /**
   * Inner class, so updateWindowIndex can fill the queue's shared window and period objects.
   */
  public final class MediaPeriodInfo {

    public final String uid;
    public int windowIndex;
    /**
     * -1 until known. obtainPeriod fills it in from a later id in the same window.
     */
    public long windowSequenceNumber;
    /**
     * Set only when the given id is an ad; matching in obtainPeriod and the checks in canReuse
     * rely on it being null for content.
     */
    public MediaSource.MediaPeriodId mediaPeriodId;

    /**
     * Set once onSessionActive has been sent for this entry, so it is sent at most once.
     */
    public boolean notified;
    /**
     * Set the first time updatePlayingPeriod handles this entry, so that step runs once per entry.
     */
    public boolean prepared;

    public MediaPeriodInfo(String uid, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      this.uid = uid;
      this.windowIndex = windowIndex;
      windowSequenceNumber = mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        this.mediaPeriodId = mediaPeriodId;
      }
    }

    /**
     * Maps the window index from previousTimeline into newTimeline and returns whether the entry
     * still fits. An index beyond the old window count is kept if the new timeline has that many
     * windows: for example, index 5 with 3 old windows and 6 new windows stays 5. Otherwise the
     * old window's periods are looked up by uid, and the first one found gives the new index. When
     * the result is -1 the method returns false, and an ad entry also returns false when its
     * period uid is gone.
     */
    public final boolean updateWindowIndex(Timeline previousTimeline, Timeline newTimeline) {
      int previousWindowCount = previousTimeline.getWindowCount();
      int windowIndex = this.windowIndex;
      if (windowIndex >= previousWindowCount) {
        if (windowIndex >= newTimeline.getWindowCount()) {
          windowIndex = -1;
        }
      } else {
        previousTimeline.getWindow(windowIndex, window);
        // Stays -1 when none of the window's periods is left in the new timeline.
        windowIndex = -1;
        for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
          int newPeriodIndex = newTimeline.getIndexOfPeriod(previousTimeline.getUidOfPeriod(i));
          if (newPeriodIndex != -1) {
            windowIndex = newTimeline.getPeriod(newPeriodIndex, period, false).windowIndex;
            break;
          }
        }
      }
      this.windowIndex = windowIndex;
      if (windowIndex == -1) {
        return false;
      }
      MediaPeriodIdBase mediaPeriodId = this.mediaPeriodId;
      if (mediaPeriodId == null || newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1) {
        return true;
      }
      return false;
    }

    /**
     * Returns whether the event lies after this entry. With no event id, any other window index
     * counts. An entry whose sequence number is still -1 never counts, and a higher event sequence
     * number always counts. For an ad entry, a later period index counts. Within the same period,
     * an ad event counts if it is in a later group, or in the same group at a later index. For
     * example, entry group 1 index 0 against event group 1 index 2 gives true. A content event
     * counts when its next ad group is -1 or after this entry's group.
     */
    public final boolean canReuse(PlaybackListener.EventTime eventTime) {
      MediaPeriodIdBase mediaPeriodId = eventTime.mediaPeriodId;
      if (mediaPeriodId == null) {
        return windowIndex != eventTime.windowIndex;
      }
      long windowSequenceNumber = this.windowSequenceNumber;
      if (windowSequenceNumber == -1L) {
        return false;
      }
      if (mediaPeriodId.windowSequenceNumber > windowSequenceNumber) {
        return true;
      }
      if (this.mediaPeriodId == null) {
        return false;
      }
      int periodIndex = eventTime.timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
      int currentPeriodIndex = eventTime.timeline.getIndexOfPeriod(this.mediaPeriodId.periodUid);
      if (mediaPeriodId.windowSequenceNumber >= this.mediaPeriodId.windowSequenceNumber
          && periodIndex >= currentPeriodIndex) {
        if (periodIndex > currentPeriodIndex) {
          return true;
        }
        if (mediaPeriodId.isAd()) {
          int adGroupIndex = mediaPeriodId.adGroupIndex;
          int adIndexInAdGroup = mediaPeriodId.adIndexInAdGroup;
          MediaPeriodIdBase currentAdMediaPeriodId = this.mediaPeriodId;
          int currentAdGroupIndex = currentAdMediaPeriodId.adGroupIndex;
          if (adGroupIndex > currentAdGroupIndex) {
            return true;
          }
          return adGroupIndex == currentAdGroupIndex && adIndexInAdGroup > currentAdMediaPeriodId.adIndexInAdGroup;
        }
        int nextAdGroupIndex = mediaPeriodId.nextAdGroupIndex;
        return nextAdGroupIndex == -1 || nextAdGroupIndex > this.mediaPeriodId.adGroupIndex;
      }
      return false;
    }
  }

  /**
   * Ignores events before the playing entry: those with a lower sequence number, or, while the
   * playing sequence number is still -1, events in another window. It then resolves the event's
   * entry, marks it and any ad-group entry as prepared once, and reports the event's entry when it
   * is the playing one.
   */
  public final synchronized void updatePlayingPeriod(PlaybackListener.EventTime eventTime) {
    // Calling getClass on a null listener throws NullPointerException.
    listener.getClass();
    // An empty timeline leaves every entry and playingPeriodUid unchanged.
    if (eventTime.timeline.isEmpty()) {
      return;
    }
    MediaPeriodInfo playingPeriod = mediaPeriodInfoByPeriodUid.get(playingPeriodUid);
    if (eventTime.mediaPeriodId != null && playingPeriod != null) {
      boolean eventIsBeforePlayingPeriod =
          playingPeriod.windowSequenceNumber == -1L
              ? playingPeriod.windowIndex != eventTime.windowIndex
              : eventTime.mediaPeriodId.windowSequenceNumber < playingPeriod.windowSequenceNumber;
      if (eventIsBeforePlayingPeriod) {
        return;
      }
    }
    MediaPeriodInfo eventMediaPeriodInfo = obtainPeriod(eventTime.windowIndex, eventTime.mediaPeriodId);
    // The first event after start, or after an empty timeline, makes its own entry the playing
    // one.
    if (playingPeriodUid == null) {
      playingPeriodUid = eventMediaPeriodInfo.uid;
    }
    if (eventTime.mediaPeriodId != null && eventTime.mediaPeriodId.isAd()) {
      // Built from the ad group, sequence number and period uid, but not the ad's index within the
      // group.
      MediaSource.MediaPeriodId eventMediaPeriodIdWithAd =
          new MediaSource.MediaPeriodId(
              eventTime.mediaPeriodId.adGroupIndex,
              eventTime.mediaPeriodId.windowSequenceNumber,
              eventTime.mediaPeriodId.periodUid);
      MediaPeriodInfo adMediaPeriod = obtainPeriod(eventTime.windowIndex, eventMediaPeriodIdWithAd);
      // prepared makes this block run once per entry obtained here.
      if (!adMediaPeriod.prepared) {
        adMediaPeriod.prepared = true;
        eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, period);
        long adDurationMs = period.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex);
        long contentDurationMs = Util.usToMs(adDurationMs) + Util.usToMs(period.positionInWindowUs);
        long totalDurationMs = Math.max(0L, contentDurationMs);
        listener.getClass();
      }
    }
    if (!eventMediaPeriodInfo.prepared) {
      eventMediaPeriodInfo.prepared = true;
      listener.getClass();
    }


    // Only the playing entry is reported, and notified keeps it to one report. The listener must
    // be a SessionStatsListener, or the cast throws.
    if (eventMediaPeriodInfo.uid.equals(playingPeriodUid) && !eventMediaPeriodInfo.notified) {
      eventMediaPeriodInfo.notified = true;
      String uid = eventMediaPeriodInfo.uid;
      SessionStatsListener statsListener = (SessionStatsListener) listener;
      statsListener.onSessionActive(eventTime, uid);
    }
  }
}

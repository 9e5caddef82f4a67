// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.source;

public interface MediaSource {
    final class MediaPeriodId extends MediaPeriodIdBase {
        public MediaPeriodId(long windowSequenceNumber, Object periodUid) {
            super(periodUid, -1, -1, windowSequenceNumber, -1);
        }

        public MediaPeriodId(int adGroupIndex, long windowSequenceNumber, Object periodUid) {
            super(periodUid, adGroupIndex, -1, windowSequenceNumber, -1);
        }
    }
}

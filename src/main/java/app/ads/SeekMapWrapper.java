/*
 * Answers seek queries from a table that pairs sample numbers with byte positions, and always
 * reports the stream as seekable. A requested time is converted to a sample number, the nearest
 * table entry at or before it is found, and one or two seek points are returned. Each returned
 * byte position has timeOffset added to it.
 */
package app.ads;

/**
 * A wrapper to represent {@link StreamMetadata} with an offset as a {@link SeekIndex}.
 */
public final class SeekMapWrapper implements SeekIndex {
  public final StreamMetadata seekTable;
  public final long timeOffset;

  public SeekMapWrapper(StreamMetadata seekTable, long timeOffset) {
    this.seekTable = seekTable;
    this.timeOffset = timeOffset;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return seekTable.durationUs();
  }

  @Override
  public SeekPoints getSeekPoints(long seekPositionUs) {
    StateChecks.checkNotNull(seekTable.seekPointTable);
    StreamMetadata metadata = seekTable;
    collections.ObjectPair seekPoints = metadata.seekPointTable;
    long[] firstPoints = (long[]) seekPoints.first;
    long[] secondPoints = (long[]) seekPoints.second;
    // The target time is converted to a sample number and clamped to the range 0 to totalSamples -
    // 1; for example, seeking to 2,000,000 us at 44100 Hz gives sample 88200.
    long approximateTargetBlockIndex =
        MediaUtil.constrain(metadata.sampleRate * seekPositionUs / 1000000L, 0L, metadata.totalSamples - 1L);
    int nearestFrameBlockIndex = MediaUtil.searchFloor(firstPoints, approximateTargetBlockIndex, false);
    long firstSeekTimeUs;
    long firstSeekBytePosition;
    // An index of -1 is treated as a seek before the first entry and maps to time 0 and byte 0,
    // before the offset is added.
    if (nearestFrameBlockIndex == -1) {
      firstSeekTimeUs = 0;
      firstSeekBytePosition = 0;
    } else {
      firstSeekTimeUs = firstPoints[nearestFrameBlockIndex];
      firstSeekBytePosition = secondPoints[nearestFrameBlockIndex];
    }
    // Table samples are converted back to microseconds; for example, sample 88200 at 44100 Hz
    // gives 2,000,000 us.
    long firstSeekPointTimeUs = firstSeekTimeUs * 1000000L / metadata.sampleRate;
    SeekPoint firstSeekPoint =
        new SeekPoint(firstSeekPointTimeUs, firstSeekBytePosition + timeOffset);
    // A single point is returned when the found entry matches the requested time exactly or is the
    // last table entry; otherwise the following entry is returned as the second point.
    if (firstSeekPointTimeUs == seekPositionUs || nearestFrameBlockIndex == firstPoints.length - 1) {
      return new SeekPoints(firstSeekPoint, firstSeekPoint);
    } else {
      int secondFrameBlockIndex = nearestFrameBlockIndex + 1;
      long secondSeekTimeUs = firstPoints[secondFrameBlockIndex];
      long secondSeekBytePosition = secondPoints[secondFrameBlockIndex];
      SeekPoint secondSeekPoint =
          new SeekPoint(
              secondSeekTimeUs * 1000000L / metadata.sampleRate,
              secondSeekBytePosition + timeOffset);
      return new SeekPoints(firstSeekPoint, secondSeekPoint);
    }
  }
}

/*
 * Extractor contract with an output-sink init, a seek, and two read calls that take different
 * input types.
 */
package app.ads;

import java.io.EOFException;
import java.io.IOException;

public interface MediaExtractor {

  void init(TrackOutputSink input);

  void seek(long position, long seekTimeUs);

  int readData(ReadableInput input, extractor.SeekTarget seekPosition) throws IOException;

  boolean readSample(PeekableInput trackOutput) throws EOFException;
}

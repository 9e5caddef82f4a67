// Placeholder for the media player library's decoder reuse record.
package app.decoder;

public final class DecoderReuseInfo {
}

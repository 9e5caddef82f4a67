// Placeholder for the media player library's container extractor.
package app.extractor;

public interface Extractor {
}

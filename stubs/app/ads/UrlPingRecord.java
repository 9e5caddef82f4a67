// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

public final class UrlPingRecord {
    public UrlPingRecord(int target, long timeMs, String requestId, String url) {
    }
}

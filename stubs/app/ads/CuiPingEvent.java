// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class CuiPingEvent {
    public int eventType;
    public boolean success;
    public long eventTimeMs;
    public int adFormat;
    public int statusCode;
    public int errorCode;
    public String adUnitId;
    public String requestId;
    public String cacheKey;
    public String extraInfo;
}

// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.adsapi;

public final class ResponseDetails extends AdErrorInfo {
    public final ResponseInfoHolder responseInfo;

    public ResponseDetails(int code, String message, String domain, AdErrorInfo cause, ResponseInfoHolder responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }
}

// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.adsapi;

import app.ads2.AdResponseInfoParcel;

public class AdErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorInfo cause;

    public AdErrorInfo(int code, String message, String domain, AdErrorInfo cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public AdResponseInfoParcel toParcel() {
        return new AdResponseInfoParcel(code, message, domain, cause == null ? null : cause.toParcel(), null);
    }
}

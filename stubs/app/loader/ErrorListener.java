// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.loader;

import app.adsapi.AdErrorInfo;

public interface ErrorListener {
    void sendError(AdErrorInfo error);
}

// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.loader;

import app.adsapi.AdErrorInfo;

public interface ErrorListener {
    void sendError(AdErrorInfo error);
}

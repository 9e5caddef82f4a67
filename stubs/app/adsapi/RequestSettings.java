// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.adsapi;

import java.util.List;

public final class RequestSettings {
    public final List testDevices;

    public RequestSettings(List testDevices) {
        this.testDevices = testDevices;
    }
}

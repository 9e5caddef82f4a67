// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.adsapi;

import app.ads2.ResponseInfoRemote;

public final class ResponseInfoHolder {
    public final ResponseInfoRemote remote;

    public ResponseInfoHolder(ResponseInfoRemote remote) {
        this.remote = remote;
    }
}

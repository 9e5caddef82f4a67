/*
 * Binder interface that receives one CallbackResult for each call.
 */
package app.ads;

import android.os.IInterface;

public interface CallbackInterface extends IInterface {
    void onResult(CallbackResult backendResult);
}

/*
 * One class plays six roles, and the constructor chosen sets type, which fixes what source and
 * value hold. Type 0 caches a description read once from a DescriptionSource, and type 1 wraps a
 * messenger binder. Type 2 builds a cache File on demand from a Context. Type 3 pairs a load
 * callback with an adapter, and types 4 and 5 hold a load operation with an exception or a string.
 * The interface methods cast source and value without checking type, so calling one on the wrong
 * role can throw ClassCastException.
 */
package app.ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.ads.AdLoadCallback;
import app.ads.AdLoadOperation;
import app.ads.AdLoadResult;
import app.ads.AdapterHandle;
import app.ads.AdsLogger;
import app.ads.CacheDirProvider;
import app.ads.ResultCallback;

import java.io.File;

public final class MessengerIpcClient implements ResultCallback, app.loader.ErrorListener, CacheDirProvider {
    public final int type;
    public final Object source;
    public Object value;

    public MessengerIpcClient(DescriptionSource source) {
        this.type = 0;
        this.source = source;
        String description;
        // A failing remote call is logged and leaves the description null, so the constructor does
        // not throw and toString later returns null.
        try {
            description = source.getDescription();
        } catch (RemoteException e) {
            AdsLogger.logError("", e);
            description = null;
        }
        this.value = description;
    }

    public MessengerIpcClient(IBinder iBinder) throws RemoteException {
        this.type = 1;
        String descriptor = iBinder.getInterfaceDescriptor();
        // The descriptor picks the wrapper: a platform IMessenger binder goes into value as a
        // Messenger, and a compat binder goes into source as a MessengerCompat. Any other
        // descriptor is logged and rejected with a RemoteException.
        if ("android.os.IMessenger".equals(descriptor)) {
            this.value = new Messenger(iBinder);
            this.source = null;
        } else {
            if (!"com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
                String name = String.valueOf(descriptor);
                Log.w("MessengerIpcClient", name.length() != 0 ? "Invalid interface descriptor: ".concat(name) : new String("Invalid interface descriptor: "));
                throw new RemoteException();
            }
            this.source = new app.iid.MessengerCompat(iBinder);
            this.value = null;
        }
    }

    public MessengerIpcClient(Context context) {
        this.type = 2;
        this.source = context;
        this.value = null;
    }

    public MessengerIpcClient(AdLoadCallback callback, AdapterHandle adapter) {
        this.type = 3;
        this.value = callback;
        this.source = adapter;
    }

    public MessengerIpcClient(AdLoadOperation operation, Exception exc) {
        this.type = 4;
        this.value = operation;
        this.source = exc;
    }

    public MessengerIpcClient(AdLoadOperation operation, String str) {
        this.type = 5;
        this.source = operation;
        this.value = str;
    }

    @Override
    public final void handleResult(Object obj) {
        // Every branch only casts the result to AdLoadResult, so an object of another type throws
        // ClassCastException for any role.
        switch (this.type) {
            case 4: {
                AdLoadResult result = (AdLoadResult) obj;
                return;
            }
            default: {
                AdLoadResult result = (AdLoadResult) obj;
                return;
            }
        }
    }

    @Override
    public final File getCacheFile() {
        // Valid for the Context role (type 2): the first call builds a File named volley under the
        // context's cache directory, and later calls return that same File.
        if (((File)this.value) == null) {
            this.value = new File(((Context) this.source).getCacheDir(), "volley");
        }
        return (File)this.value;
    }

    @Override
    public final void sendError(app.adsapi.AdErrorInfo error) {
        try {
            ((AdLoadCallback)this.value).onFailure(error.toParcel());
        } catch (RemoteException e) {
            AdsLogger.logError("", e);
        }
    }

    @Override
    public final String toString() {
        // Only the description role returns its cached description, which can be null; every other
        // role falls back to Object.toString.
        switch (this.type) {
            case 0:
                return (String)this.value;
            default:
                return super.toString();
        }
    }
}

/*
 * Binder stub for a logging interface, identified by the descriptor passed to the base class. For
 * each recognised transaction code it reads the arguments, runs ParcelHelper.checkFullyRead on the
 * parcel, and then writes an empty success reply. No call has any other effect here. Subclasses
 * cannot change this behaviour because the method is final.
 */
package app.ads;

import android.os.Parcel;

public abstract class GassClearcutStub extends BaseBinderStub implements GassClearcutService {
    public GassClearcutStub() {
        super("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    // Reads and discards the arguments of each known call.
    @Override
    public final boolean onTransactInternal(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                wrapper.ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                data.readString();
                ParcelHelper.checkFullyRead(data);
                break;
            case 3:
                break;
            case 4:
                data.createIntArray();
                ParcelHelper.checkFullyRead(data);
                break;
            case 5:
                data.createByteArray();
                ParcelHelper.checkFullyRead(data);
                break;
            // Codes 6 and 7 share the same layout of a single int argument.
            case 6:
            case 7:
                data.readInt();
                ParcelHelper.checkFullyRead(data);
                break;
            case 8:
                wrapper.ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                data.readString();
                data.readString();
                ParcelHelper.checkFullyRead(data);
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        // Every recognised code ends here, so the caller always gets a no-exception reply with no
        // result payload.
        reply.writeNoException();
        return true;
    }
}

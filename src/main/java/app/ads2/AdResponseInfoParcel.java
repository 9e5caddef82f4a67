/*
 * Carries an ad result or error across processes: a code, domain and message, an optional cause,
 * and an optional binder for response details. writeToParcel serializes the five fields by field
 * id. The two converters build the public AdErrorInfo or ResponseDetails objects from the same
 * fields. Only one level of cause survives conversion, because the cause's own cause is always
 * replaced by null.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdResponseInfoParcel extends app.safeparcel.SafeParcelBase {
    public static final Parcelable.Creator<AdResponseInfoParcel> CREATOR = new AdResponseInfoCreator();

    public final int code;

    public final String domain;

    public final String message;

    /**
     * Mutable, unlike code, domain and message; null means there is no underlying error, and both
     * converters then pass a null cause.
     */
    public AdResponseInfoParcel cause;

    public IBinder responseInfoBinder;

    /**
     * For example, code 3 with a cause of code 1 gives ResponseDetails(3, domain, message,
     * AdErrorInfo(1, ..., null), holder), whether or not that cause has a cause of its own; the
     * holder is null when responseInfoBinder is null.
     */
    public final app.adsapi.ResponseDetails toResponseInfo() {
        ResponseInfoRemote responseInfo;
        AdResponseInfoParcel parent = this.cause;
        app.adsapi.AdErrorInfo causeError = parent == null ? null : new app.adsapi.AdErrorInfo(parent.code, parent.domain, parent.message, null);
        int i = this.code;
        String str = this.domain;
        String str2 = this.message;
        IBinder iBinder2 = this.responseInfoBinder;
        app.adsapi.ResponseInfoHolder adapterInfo = null;
        if (iBinder2 == null) {
            responseInfo = null;
        } else {
            // A same-process object that is already a ResponseInfoRemote is used directly;
            // otherwise calls go through a new ResponseInfoProxy on the binder.
            IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            responseInfo = queryLocalInterface instanceof ResponseInfoRemote ? (ResponseInfoRemote) queryLocalInterface : new ResponseInfoProxy(iBinder2);
        }
        if (responseInfo != null) {
            adapterInfo = new app.adsapi.ResponseInfoHolder(responseInfo);
        }
        return new app.adsapi.ResponseDetails(i, str, str2, causeError, adapterInfo);
    }

    public AdResponseInfoParcel(int i, String str, String str2, AdResponseInfoParcel adResponseInfoParcel, IBinder iBinder) {
        this.code = i;
        this.domain = str;
        this.message = str2;
        this.cause = adResponseInfoParcel;
        this.responseInfoBinder = iBinder;
    }

    public final app.adsapi.AdErrorInfo toAdError() {
        AdResponseInfoParcel adResponseInfoParcel = this.cause;
        app.adsapi.AdErrorInfo causeError = adResponseInfoParcel == null ? null : new app.adsapi.AdErrorInfo(adResponseInfoParcel.code, adResponseInfoParcel.domain, adResponseInfoParcel.message, null);
        return new app.adsapi.AdErrorInfo(this.code, this.domain, this.message, causeError);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // t marks where the object header begins and must be passed to finishObjectHeader after
        // every field is written; ids 1 to 5 tag the individual values.
        int t = app.parcel.ParcelWriter.beginObjectHeader(parcel, 20293);
        app.parcel.ParcelWriter.writeInt(parcel, 1, this.code);
        app.parcel.ParcelWriter.writeString(parcel, 2, this.domain);
        app.parcel.ParcelWriter.writeString(parcel, 3, this.message);
        app.parcel.ParcelWriter.writeParcelable(parcel, 4, this.cause, i);
        app.parcel.ParcelWriter.writeIBinder(parcel, 5, this.responseInfoBinder);
        app.parcel.ParcelWriter.finishObjectHeader(parcel, t);
    }
}

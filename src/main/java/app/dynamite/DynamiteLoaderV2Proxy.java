/*
 * Wraps an IBinder for com.google.android.gms.dynamite.IDynamiteLoaderV2, writing arguments into a
 * Parcel from zza() and sending them through zzB.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.o_2;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderV2Proxy extends zza {

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Both methods write a wrapper, string, int and second wrapper in the same order; they differ
     * only in the transaction code, 2 here and 3 below.
     */
    public final IObjectWrapper loadModuleV2(ObjectWrapper wrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zzf(parcel, extraWrapper);
        return o_2.m(zzB(2, parcel));
    }

    public final IObjectWrapper loadModuleV2WithFallback(ObjectWrapper wrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zzf(parcel, extraWrapper);
        return o_2.m(zzB(3, parcel));
    }
}

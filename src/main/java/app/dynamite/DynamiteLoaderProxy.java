/*
 * Wraps an IBinder for the remote interface com.google.android.gms.dynamite.IDynamiteLoader. Each
 * method takes a Parcel from zza(), writes its arguments in a fixed order, sends it with a
 * transaction code through zzB and hands the reply to o_2.m.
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

public final class DynamiteLoaderProxy extends zza {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Sent as transaction 7; the wrapper, string, boolean and long must stay in this order, since
     * a Parcel is read back in the sequence it was written.
     */
    public final IObjectWrapper loadModuleWithTimestamp(ObjectWrapper wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, wrapper);
        parcel.writeString(str);
        zzc.zzc(parcel, z);
        parcel.writeLong(j);
        return o_2.m(zzB(7, parcel));
    }

    /**
     * Transaction 2 carries the wrapper, string and int; createModuleContext writes the same three
     * under code 4.
     */
    public final IObjectWrapper loadModule(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        return o_2.m(zzB(2, parcel));
    }

    /**
     * Transaction 8 adds a second wrapper after the int.
     */
    public final IObjectWrapper loadModuleWithFallback(ObjectWrapper wrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        zzc.zzf(parcel, extraWrapper);
        return o_2.m(zzB(8, parcel));
    }

    public final IObjectWrapper createModuleContext(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        return o_2.m(zzB(4, parcel));
    }
}

/*
 * Static pass-throughs placed in the account-transfer package so code outside it can build zzo,
 * zzu and zzw objects; each hands its arguments unchanged and in order to the matching
 * constructor. A zzo takes a list of zzu and a zzu takes a zzw, so nested values are built inner
 * first.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.Set;

/**
 * Opens the package-private constructors of Play services' account-transfer parcelables to the
 * app's parcel creators.
 */
public final class AccountTransferAccess {

    /**
     * Never instantiated; only the static methods are used.
     */
    private AccountTransferAccess() {
    }

    public static zzo newZzo(Set<Integer> fields, int version, ArrayList<zzu> payloads, int type, zzs details) {
        return new zzo(fields, version, payloads, type, details);
    }

    public static zzu newZzu(Set<Integer> fields, int version, zzw request, String first, String second, String third) {
        return new zzu(fields, version, request, first, second, third);
    }

    public static zzw newZzw(Set<Integer> fields, int version, String accountType, int status, byte[] data,
                             PendingIntent pendingIntent, DeviceMetaData deviceMetaData) {
        return new zzw(fields, version, accountType, status, data, pendingIntent, deviceMetaData);
    }
}

/*
 * Rebuilds a zzo from a Parcel that holds a run of tagged fields. createFromParcel reads the
 * object's end position, then reads headers until it reaches that end. Fields 1 and 3 are read as
 * ints, 2 as a list of zzu and 4 as a zzs, and any other id is skipped. The values and the set of
 * ids seen go to AccountTransferAccess.newZzo.
 */
package app.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferAccess;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;

import java.util.ArrayList;
import java.util.HashSet;

import parcels.ParcelReader;

public final class AccountTransferDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = ParcelReader.readObjectEnd(parcel);
        int i = 0;
        // Collects the id of each field actually read; a repeated id overwrites its value but adds
        // nothing here.
        HashSet hashSet = new HashSet();
        ArrayList payloads;
        zzs details;
        payloads = null;
        details = null;
        int i2 = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id, so a header of 0x00050002
            // selects case 2.
            switch ((char) header) {
                case 1:
                    i = ParcelReader.readInt(header, parcel);
                    hashSet.add(1);
                    break;
                case 2:
                    payloads = ParcelReader.createTypedList(parcel, header, zzu.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    i2 = ParcelReader.readInt(header, parcel);
                    hashSet.add(3);
                    break;
                case 4:
                    details = ParcelReader.createParcelable(parcel, header, zzs.CREATOR);
                    hashSet.add(4);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        // Any position other than exactly end means a field read ran past the object, which is
        // reported as an error.
        if (parcel.dataPosition() == end) {
            return AccountTransferAccess.newZzo(hashSet, i, payloads, i2, details);
        }
        throw new ParcelReader.ReadException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}

/*
 * Rebuilds a zzu from a tagged-field Parcel in the same way: field 1 is an int, 2 a nested zzw,
 * and 3 to 5 strings, with other ids skipped. Absent fields keep 0 or null, and the set of ids
 * read goes to AccountTransferAccess.newZzu along with the values in field-number order.
 */
package app.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferAccess;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import java.util.HashSet;

import parcels.ParcelReader;

public final class AccountTransferPayloadCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Position just past this object's data; the loop reads headers only while below it.
        int z = ParcelReader.readObjectEnd(parcel);
        int i = 0;
        HashSet hashSet = new HashSet();
        zzw request = null;
        String str = null;
        String str2 = null;
        String str3 = null;

        while (parcel.dataPosition() < z) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    i = ParcelReader.readInt(header, parcel);
                    hashSet.add(1);
                    break;
                case 2:
                    request = ParcelReader.createParcelable(parcel, header, zzw.CREATOR);
                    hashSet.add(2);
                    break;
                case 3:
                    str = ParcelReader.createString(header, parcel);
                    hashSet.add(3);
                    break;
                case 4:
                    str2 = ParcelReader.createString(header, parcel);
                    hashSet.add(4);
                    break;
                case 5:
                    str3 = ParcelReader.createString(header, parcel);
                    hashSet.add(5);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so the loop moves on to the
                    // next header.
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        // Landing exactly on z is required; overshooting raises ReadException naming the end.
        if (parcel.dataPosition() == z) {
            return AccountTransferAccess.newZzu(hashSet, i, request, str, str2, str3);
        }
        throw new ParcelReader.ReadException("Overread allowed size end=" + z, parcel);
    }

    @Override
    public final Object[] newArray(int size) {

        return new zzu[size];
    }
}

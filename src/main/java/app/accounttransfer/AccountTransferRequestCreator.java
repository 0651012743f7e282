/*
 * Rebuilds a zzw from a tagged-field Parcel: fields 1 and 3 are ints, 2 a string, 4 a byte array,
 * 5 a PendingIntent and 6 a DeviceMetaData, each nested object read with its own creator. Unread
 * fields stay 0 or null, and the set of ids that were read lets them be told apart from fields
 * actually read as 0 or null.
 */
package app.accounttransfer;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferAccess;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import java.util.HashSet;

import parcels.ParcelReader;

public final class AccountTransferRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int z = ParcelReader.readObjectEnd(parcel);
        // Ids of the fields read from the parcel, passed on with the values.
        HashSet hashSet = new HashSet();
        DeviceMetaData deviceMetaData = null;
        int i = 0;
        String str = null;
        byte[] bArr = null;
        PendingIntent pendingIntent = null;
        int i2 = 0;

        while (parcel.dataPosition() < z) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the case; a header whose low half is 6 reads
            // a DeviceMetaData.
            switch ((char) header) {
                case 1:
                    i = ParcelReader.readInt(header, parcel);
                    hashSet.add(1);
                    break;
                case 2:
                    str = ParcelReader.createString(header, parcel);
                    hashSet.add(2);
                    break;
                case 3:
                    i2 = ParcelReader.readInt(header, parcel);
                    hashSet.add(3);
                    break;
                case 4:
                    bArr = ParcelReader.createByteArray(header, parcel);
                    hashSet.add(4);
                    break;
                case 5:
                    pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    hashSet.add(5);
                    break;
                case 6:
                    deviceMetaData = ParcelReader.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                    hashSet.add(6);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        if (parcel.dataPosition() == z) {
            // Arguments follow field-number order 1 to 6, so deviceMetaData, declared first above,
            // goes last.
            return AccountTransferAccess.newZzw(hashSet, i, str, i2, bArr, pendingIntent, deviceMetaData);
        }
        throw new ParcelReader.ReadException("Overread allowed size end=" + z, parcel);
    }

    @Override
    public final Object[] newArray(int size) {

        return new zzw[size];
    }
}

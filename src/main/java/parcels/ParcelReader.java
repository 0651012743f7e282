/*
 * Wraps SafeParcelReader in static calls, so the parcel is read through one class. The scalar
 * readers and skipField take the header first and pass it second. The parcelable and list readers
 * keep the library's parcel-first order.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads Play services' numbered-field parcels, through its SafeParcelReader.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /** Checks the object header at the current position; returns where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        // The returned position is where this object's fields stop.
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readInt(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static String createString(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static byte[] createByteArray(int header, Parcel parcel) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static void skipField(int header, Parcel parcel) {
        // Skips a field the caller does not handle, so reading moves on to the next header.
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /** A parcel that does not hold what its header promised. */
    public static final class ReadException extends SafeParcelReader.ParseException {
        public ReadException(String message, Parcel parcel) {
            // This extends ParseException, so code that catches ParseException also catches this.
            super(message, parcel);
        }
    }
}

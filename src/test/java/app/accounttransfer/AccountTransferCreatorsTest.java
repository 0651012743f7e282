/*
 * Checks that an account-transfer request survives a Parcel round trip. A zzw built through
 * AccountTransferAccess is written to bytes and read back by AccountTransferRequestCreator. The
 * copy is then written again, and the two byte arrays must match exactly.
 */
package app.accounttransfer;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferAccess;
import com.google.android.gms.auth.api.accounttransfer.zzw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AccountTransferCreatorsTest {

    /**
     * Marshalls a request into a fresh Parcel and returns its raw bytes. The Parcel is recycled so
     * the pooled object can be reused. Comparing these bytes takes the place of comparing the
     * request field by field.
     */
    private static byte[] written(zzw request) {
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void aRequestWrittenByPlayServicesReadsBackFieldForField() {
        zzw sent = AccountTransferAccess.newZzw(new HashSet<>(Arrays.asList(1, 2, 3, 4)), 1,
                "com.example.account", 3, new byte[] {1, 2, 3}, null, null);
        byte[] bytes = written(sent);

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // the creator reads.
        parcel.setDataPosition(0);
        zzw received = (zzw) new AccountTransferRequestCreator().createFromParcel(parcel);
        parcel.recycle();

        assertArrayEquals(bytes, written(received));
    }
}

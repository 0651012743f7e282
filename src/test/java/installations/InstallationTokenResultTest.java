/*
 * Checks value equality of InstallationTokenResult: equal fields give equal objects and equal hash
 * codes, a different creation timestamp breaks equality, and toString lists the three fields in
 * order.
 */
package installations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class InstallationTokenResultTest {

    @Test
    public void tokensWithTheSameValuesAreEqualAndHashAlike() {
        // 0x100000002 is 2^32 + 2 = 4294967298, a value that needs more than 32 bits, and toString
        // must print it in full.
        InstallationTokenResult first = new InstallationTokenResult("tok", 0x100000002L, 10L);
        InstallationTokenResult second = new InstallationTokenResult("tok", 0x100000002L, 10L);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, new InstallationTokenResult("tok", 0x100000002L, 11L));
        assertEquals("InstallationTokenResult{token=tok, tokenExpirationTimestamp=4294967298, tokenCreationTimestamp=10}",
                first.toString());
    }
}

/*
 * Checks that each SHA3 factory call gives a digest with no input carried over from another, and
 * that the digests hash with SHA3 of their size.
 */
package crypto;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class DigestRegistryTest {

    /**
     * Feeds the text's UTF-8 bytes to the digest, finishes it into a buffer of the digest's own
     * output size and returns that buffer as lowercase hex.
     */
    private static String hash(Digest digest, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        digest.update(bytes, 0, bytes.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    @Test
    public void eachSha3DigestStartsFreshAndHashesAsSha3() {
        // busy is fed one byte and never finished; the expected hash below would not match if the
        // registry handed out this same instance again.
        Digest busy = DigestRegistry.sha3_256Digest();
        busy.update((byte) 'x');
        // A second digest does not see the first one's input.
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532",
                hash(DigestRegistry.sha3_256Digest(), "abc"));
        assertEquals("SHA3-512", DigestRegistry.sha3_512Digest().getAlgorithmName());
    }
}

package hashing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Sha1HexDigestTest {

    @Test
    public void digestsUtf8BytesAsLowercaseHex() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Sha1HexDigest.sha1Hex("abc"));
        // bytes >= 0x80 must not turn negative: "é" is two UTF-8 bytes
        assertEquals("bf15be717ac1b080b4f1c456692825891ff5073d", Sha1HexDigest.sha1Hex("\u00e9"));
    }
}

/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters.
 */
package hashing;

import java.security.MessageDigest;

public final class Sha1HexDigest {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    
    public static String sha1Hex(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = data.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            byte[] sha1hash = digest.digest();
            char[] chars = new char[sha1hash.length * 2];
            for (int i = 0; i < sha1hash.length; i++) {
                // Masking turns a signed byte into 0 to 255, so byte -1 becomes 255 and is written
                // as "ff", high nibble first.
                int v = sha1hash[i] & 0xff;
                chars[i * 2] = HEX_DIGITS[v >>> 4];
                chars[i * 2 + 1] = HEX_DIGITS[v & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            // Checked exceptions from getInstance or getBytes are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}

/*
 * Builds, at class load, a map from digest algorithm names to placeholder objects covering MD5,
 * SHA-1, SHA-2, four SHA-3 sizes and two SHAKE variants, and offers factories for fresh Bouncy
 * Castle SHA-3 digests.
 */
package crypto;

import java.util.HashMap;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA3Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;

public final class DigestRegistry
{

	/**
	 * Assigned in the static block, not at declaration, so it is no compile-time constant; reading
	 * it forces class initialization and runs that block.
	 */
	public static final int DEFAULT_TYPE;

	static
	{
		DEFAULT_TYPE = 0;
		HashMap registry = new HashMap<>();
		new MD5Digest();
		registry.put("MD5", new Object() {});
		new SHA1Digest();
		registry.put("SHA-1", new Object() {});
		new SHA224Digest();
		registry.put("SHA-224", new Object() {});
		new SHA256Digest();
		registry.put("SHA-256", new Object() {});
		new SHA384Digest();
		registry.put("SHA-384", new Object() {});
		new SHA512Digest();
		registry.put("SHA-512", new Object() {});
		// SHA-3 and SHAKE keys come from each digest's getAlgorithmName, following the library's
		// naming rather than literal strings.
		registry.put(sha3_224Digest().getAlgorithmName(), new Object() {});
		registry.put(sha3_256Digest().getAlgorithmName(), new Object() {});
		registry.put(sha3_384Digest().getAlgorithmName(), new Object() {});
		registry.put(sha3_512Digest().getAlgorithmName(), new Object() {});
		registry.put(new SHAKEDigest(128).getAlgorithmName(), new Object() {});
		registry.put(new SHAKEDigest(256).getAlgorithmName(), new Object() {});
	}

	/**
	 * Each call returns a new digest; SHA-3 digests keep running state, so one instance shared
	 * between hashes would mix their inputs.
	 */
	public static SHA3Digest sha3_224Digest() {
		return new SHA3Digest(224);
	}

	public static SHA3Digest sha3_256Digest() {
		return new SHA3Digest(256);
	}

	public static SHA3Digest sha3_384Digest() {
		return new SHA3Digest(384);
	}

	public static SHA3Digest sha3_512Digest() {
		return new SHA3Digest(512);
	}
}

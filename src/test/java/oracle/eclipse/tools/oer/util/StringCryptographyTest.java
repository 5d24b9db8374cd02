/*
 * Tests StringCryptography with both DES and triple DES. Text encrypted by one default-keyed
 * instance is decrypted by another, a custom key round-trips non-ASCII text, and different keys
 * give different ciphertexts. It also checks that short keys, unknown schemes, blank or empty
 * input, and text not made with the key are refused.
 */
package oracle.eclipse.tools.oer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringCryptographyTest {

	@Test
	public void encryptsAndDecryptsWithDesAndTripleDes() throws Exception {
		for (String scheme : new String[] { StringCryptography.DES, StringCryptography.DES_TRIPLE }) {
			StringCryptography cryptography = new StringCryptography(scheme);
			String encrypted = cryptography.encrypt("admin-pass");
			assertNotEquals("admin-pass", encrypted);
			assertEquals("admin-pass", cryptography.decrypt(encrypted));
			// A fresh instance of the same scheme decrypts the text, so the default key is the
			// same for every instance.
			assertEquals("admin-pass", new StringCryptography(scheme).decrypt(encrypted));
			StringCryptography keyed = new StringCryptography(scheme, "a key that is long enough for DESede!");
			for (String text : new String[] { "Grüße", "naïve café" }) {
				assertEquals(text, keyed.decrypt(keyed.encrypt(text)));
			}
		}
		String other = new StringCryptography(StringCryptography.DES_TRIPLE, "another key of twenty-four characters")
				.encrypt("admin-pass");
		assertNotEquals(new StringCryptography(StringCryptography.DES_TRIPLE).encrypt("admin-pass"), other);
	}

	@Test
	public void refusesShortKeysEmptyStringsAndUnknownSchemes() throws Exception {
		expectRefusal(() -> new StringCryptography(StringCryptography.DES, "short key"));
		expectRefusal(() -> new StringCryptography("AES"));
		// encrypt refuses a string of one space and decrypt refuses an empty one, both with
		// IllegalArgumentException.
		expectRefusal(() -> new StringCryptography(StringCryptography.DES).encrypt(" "));
		expectRefusal(() -> new StringCryptography(StringCryptography.DES).decrypt(""));
		try {
			// Text not produced with this key fails with CryptographyException. expectRefusal only
			// catches IllegalArgumentException, hence the separate try here.
			new StringCryptography(StringCryptography.DES).decrypt("bm90IGVuY3J5cHRlZA==");
			fail("text that was not encrypted with the key is refused");
		} catch (StringCryptography.CryptographyException e) {
			// expected
		}
	}

	private interface Call {
		void run() throws Exception;
	}

	private static void expectRefusal(Call call) throws Exception {
		try {
			call.run();
			fail("refused");
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}

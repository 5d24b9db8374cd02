/*
 * Encrypts and decrypts strings with DES or triple DES. The constructor turns a key string into a
 * key spec, a key factory and one cipher. Encrypt and decrypt reuse these, and each re-initialises
 * the shared cipher in its own mode before its single doFinal call. Ciphertext travels as Base64
 * text, so decrypt takes exactly what encrypt returned under the same scheme and key.
 */
package oracle.eclipse.tools.oer.util;

import com.renrevik.util.flashtrax.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public class StringCryptography
{
	private static final String UNICODE_FORMAT = "UTF8";
	public static final String DES_TRIPLE = "DESede";
	public static final String DES = "DES";
	/**
	 * Key used by the one-argument constructor; at 56 characters it passes the 24-character check.
	 */
	public static final String DEFAULT_KEY =
		"Lorem ipsum dolor sit amet, consectetuer adipiscing elit";
	private KeySpec mKeySpec;
	private SecretKeyFactory mKeyFactory;
	private Cipher mCipher;

	public StringCryptography(String encryptionScheme)
		throws CryptographyException
	{
		this(encryptionScheme, DEFAULT_KEY);
	}

	public StringCryptography(String encryptionScheme,
		String encryptionKey)
		throws CryptographyException
	{
		if (encryptionKey == null)
		{
			throw new IllegalArgumentException(
				"Encryption key must not be empty or null");
		}

		// The length is counted on trimmed characters, but the untrimmed UTF-8 bytes form the key;
		// DESedeKeySpec reads only the first 24 bytes and DESKeySpec only the first 8, so later
		// characters do not change the key.
		if (encryptionKey.trim().length() < 24)
		{
			throw new IllegalArgumentException(
				"Encryption key must be 24 or more characters");
		}

		try
		{
			byte[] keyAsBytes =
				encryptionKey.getBytes(UNICODE_FORMAT);

			// A null scheme throws NullPointerException here, which none of the catch blocks below
			// handle.
			if (encryptionScheme.equals(DES_TRIPLE))
			{
				mKeySpec = new DESedeKeySpec(keyAsBytes);
			}
			else if (encryptionScheme.equals(DES))
			{
				mKeySpec = new DESKeySpec(keyAsBytes);
			}
			else
			{
				throw new IllegalArgumentException(
					"Unsupported encryption scheme: " + encryptionScheme);
			}

			mKeyFactory =
				SecretKeyFactory.getInstance(encryptionScheme);

			// The transformation is only the algorithm name, so the provider chooses its default
			// mode and padding.
			mCipher = Cipher.getInstance(encryptionScheme);
		}
		catch (InvalidKeyException ex)
		{
			throw new CryptographyException(ex);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new CryptographyException(ex);
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new CryptographyException(ex);
		}
		catch (NoSuchPaddingException ex)
		{
			throw new CryptographyException(ex);
		}
	}

	public String encrypt(String unencryptedString)
		throws CryptographyException
	{
		if ((unencryptedString == null) ||
			(unencryptedString.trim().length() == 0))
		{
			throw new IllegalArgumentException(
				"Unencrypted string must not be empty or null");
		}

		try
		{
			// The secret key is rebuilt from the spec on every call, and init must come before
			// doFinal because one cipher serves both directions.
			SecretKey key = mKeyFactory.generateSecret( mKeySpec );
			mCipher.init( Cipher.ENCRYPT_MODE, key );
			byte[] cleartext =
				unencryptedString.getBytes(UNICODE_FORMAT);
			byte[] cipher =
			  Base64.encode(
			      mCipher.doFinal(cleartext));
			// Base64 output is ASCII, so turning each byte into one char reproduces the encoded
			// text.
			return convertToString(cipher);
		}
		catch (Exception ex)
		{
			throw new CryptographyException(ex);
		}
	}

	public String decrypt(String encryptedString)
		throws CryptographyException
	{
		// Whitespace-only input is rejected before any Base64 decoding is tried.
		if ((encryptedString == null) ||
			(encryptedString.trim().length() <= 0))
		{
			throw new IllegalArgumentException(
				"Encrypted string must not be empty or null.");
		}

		try
		{
			SecretKey key = mKeyFactory.generateSecret( mKeySpec );
			mCipher.init( Cipher.DECRYPT_MODE, key );
			byte[] cleartext =
				mCipher.doFinal(Base64.
					decode(encryptedString.
						getBytes(UNICODE_FORMAT)));

			return new String(cleartext, UNICODE_FORMAT);
		}
		catch (Exception ex)
		{
			throw new CryptographyException(ex);
		}
	}

	private static String convertToString(byte[] b)
	{
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < b.length; i++)
		{
			result.append((char) b[i]);
		}

		return result.toString();
	}

	public static class CryptographyException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public CryptographyException(Throwable t)
		{
			// Only the message of the wrapped throwable is kept; the throwable itself is not
			// chained as the cause.
			super(t.getMessage());
		}
	}
}

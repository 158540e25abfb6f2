/*
 * Encrypts text with AES in ECB mode using PKCS5 padding. The key string is decoded into raw key
 * bytes through PasswordHasher, and the ciphertext is encoded back to text the same way.
 * getInstance creates one shared instance on first use. encrypt wraps the byte-level work and
 * turns any failure into an empty string.
 */
package game;

import app.garden.PasswordHasher;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

	private byte iv[] = { 0, 1, 2, 3, 4, 5, 6, 7,
			8, 9, 10, 11, 12, 13, 14, 15 };

	public static AesCipher instance;

	static {
		ClassRegistry.regClass(0);
		initStatics();
	}

	private AesCipher() {
	}

	public static AesCipher getInstance() {
		if (instance == null) {
			instance = new AesCipher();
		}
		return instance;
	}

	/**
	 * An empty return means encryption failed; the stack trace has already gone to standard error.
	 */
	public final String encrypt(String key, String text) {
		try {
			byte data[] = encryptBytes(key, text.getBytes());
			return PasswordHasher.encode(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	private byte[] encryptBytes(String keyString, byte data[])
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		byte[] array = null;
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		byte keyBytes[] = PasswordHasher.decode(keyString);
		SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes, 0, keyBytes.length,
				"AES");
		if (iv != null) {
			new IvParameterSpec(iv, 0, iv.length);
		}
		try {
			// PKCS5 padding always adds at least one byte, up to a full block
			int len = data.length % 16;
			// Output is the input rounded up to the next multiple of 16, plus a whole block when
			// the input is already aligned: 20 bytes give 32, and 32 bytes give 48.
			if (len == 0) {
				len = data.length + 16;
			} else {
				len = data.length - len + 16;
			}
			array = new byte[len];
			// Mode 1 is Cipher.ENCRYPT_MODE, and ECB takes no parameters, so null is passed.
			cipher.init(1, (Key) secretkeyspec,
					(AlgorithmParameterSpec) null);
			cipher.doFinal(data, 0, data.length, array, 0);
			System.out.println("debug1");
		} catch (Exception ex) {
			ex.printStackTrace();
			System.err.println(new StringBuffer()
					.append("Error Encrypt : ").append(
							ex.getMessage()).toString());
			// Rethrown unchecked so that encrypt's catch turns it into the empty-string result.
			throw new IllegalStateException(ex.getMessage());
		}
		return array;
	}

	public static void initStatics() {
	}

}

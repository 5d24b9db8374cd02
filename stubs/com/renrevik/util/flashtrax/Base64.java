/*
 * Stand-in for the Renrevik utility class of the same name, which no package
 * registry serves (see README, "Stand-ins"). It hands on to java.util.Base64.
 */
package com.renrevik.util.flashtrax;

/**
 * Base64 encoding and decoding of byte arrays.
 */
public class Base64 {

	private Base64() {
	}

	/**
	 * @return the Base64 encoding of {@code data}
	 */
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/**
	 * @return the bytes that the Base64 text {@code data} encodes
	 */
	public static byte[] decode(byte[] data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}

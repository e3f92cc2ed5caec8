/*
 * Decodes a string in several steps. Its characters become bytes, and the stream codec transforms
 * them. The last output byte becomes an XOR key; each earlier byte has both nibbles replaced
 * through a lookup table and is XORed with that key. The result is read as UTF-8. The static
 * initializer fills the table and builds the codec before any decode call.
 */
package com.galribex.strings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StringDecoder {
	private static int[] decodeStyle;
	private static DefaultStreamCodec defaultCodec;

	static {
		int[] forwardTable = new int[16];
		forwardTable[0] = 5;
		forwardTable[1] = 4;
		forwardTable[2] = 14;
		forwardTable[3] = 6;
		forwardTable[4] = 2;
		forwardTable[5] = 1;
		forwardTable[6] = 8;
		forwardTable[7] = 12;
		forwardTable[8] = 15;
		forwardTable[10] = 11;
		forwardTable[11] = 9;
		forwardTable[12] = 10;
		forwardTable[13] = 7;
		forwardTable[14] = 13;
		forwardTable[15] = 3;
		int[] inverseTable = new int[16];
		inverseTable[0] = 9;
		inverseTable[1] = 5;
		inverseTable[2] = 4;
		inverseTable[3] = 15;
		inverseTable[4] = 1;
		inverseTable[6] = 3;
		inverseTable[7] = 13;
		inverseTable[8] = 6;
		inverseTable[9] = 11;
		inverseTable[10] = 12;
		inverseTable[11] = 10;
		inverseTable[12] = 7;
		inverseTable[13] = 14;
		inverseTable[14] = 2;
		inverseTable[15] = 8;
		// decoding uses the inverse of the nibble substitution table
		StringDecoder.decodeStyle = inverseTable;
		new CodecInitializer();
		StringDecoder.defaultCodec = new DefaultStreamCodec();
	}

	public static String decode(String text) throws IOException {
		StreamCodec codec = StringDecoder.defaultCodec;
		byte[] rawBytes = new byte[text.length()];
		// This deprecated getBytes keeps only the low 8 bits of each char.
		text.getBytes(0, text.length(), rawBytes, 0);
		ByteArrayInputStream input = new ByteArrayInputStream(rawBytes);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		codec.process(input, output);
		char[] decoded = StringDecoder.toChars(output.toByteArray());
		// Empty codec output yields an empty string.
		if(decoded.length > 0) {
			char[] result = new char[decoded.length - 1];
			// the trailing byte holds the XOR key
			int key = decoded[result.length];
			if(key < 0) {
				key += 0x100;
			}

			int index = 0;
			while(index < result.length) {
				int value = decoded[index];
				int lowNibble = value % 16;
				// substitute both nibbles, then remove the key
				result[index] = ((char)((key ^ (StringDecoder.decodeStyle[value / 16] << 4) + StringDecoder.decodeStyle[lowNibble]) & 0xFF));
				++index;
			}

			return new String(StringDecoder.toBytes(result), "utf-8");
		}

		return "";
	}

	/**
	 * Narrows each char to a byte, keeping its low 8 bits.
	 */
	private static byte[] toBytes(char[] chars) {
		byte[] bytes = new byte[chars.length];
		int index;
		for(index = 0; index < chars.length; ++index) {
			bytes[index] = ((byte)chars[index]);
		}

		return bytes;
	}

	/**
	 * Adds 256 to negative bytes, so every char lies in 0–255.
	 */
	private static char[] toChars(byte[] bytes) {
		char[] chars = new char[bytes.length];
		int index;
		for(index = 0; index < bytes.length; ++index) {
			int value = bytes[index];
			if(value < 0) {
				value += 0x100;
			}

			chars[index] = ((char)value);
		}

		return chars;
	}
}

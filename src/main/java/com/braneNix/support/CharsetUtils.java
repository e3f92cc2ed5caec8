/*
 * Decodes bytes as a named charset, passing null through and turning an unsupported charset into
 * an IllegalStateException naming the charset and the cause.
 */
package com.braneNix.support;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {
	private static IllegalStateException wrapCharsetError(String charset,
			UnsupportedEncodingException cause) {
		return new IllegalStateException(charset + ": "
				+ cause);
	}

	public static String toUtf8String(byte[] bytes) {
		return toCharsetString(bytes, "UTF-8");
	}
	
	public static String toCharsetString(byte[] bytes, String charset) {
		try {
			return bytes == null ? null : new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			throw wrapCharsetError(charset, e);
		}
	}
	
}

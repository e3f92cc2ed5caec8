/* Stand-in for the ad network's zlib helper: inflates a zlib stream. */
package com.adsdk.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class ZlibUtil {
	public static byte[] inflate(byte[] data) throws IOException {
		try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(data))) {
			return in.readAllBytes();
		}
	}
}

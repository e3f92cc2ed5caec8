/* Stand-in for the ad SDK's default stream codec: the codec is not available, so nothing is decoded. */
package com.galribex.strings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultStreamCodec implements StreamCodec {
	@Override
	public void process(InputStream in, OutputStream out) throws IOException {
		throw new IOException("codec not available");
	}
}

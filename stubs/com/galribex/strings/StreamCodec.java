/* Stand-in for the ad SDK's stream codec type. It decodes nothing. */
package com.galribex.strings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamCodec {
	void process(InputStream in, OutputStream out) throws IOException;
}

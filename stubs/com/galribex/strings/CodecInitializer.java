/* Stand-in for the ad SDK's codec set-up: sets up nothing. */
package com.galribex.strings;

public class CodecInitializer {
}

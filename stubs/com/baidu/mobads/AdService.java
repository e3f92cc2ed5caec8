/* Stand-in for Baidu's ad SDK service settings: keeps nothing, shows no ad. */
package com.baidu.mobads;

public class AdService {
	public static void setChannelId(String channelId) {
	}
}

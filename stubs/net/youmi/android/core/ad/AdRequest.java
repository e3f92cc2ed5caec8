/* Stand-in for the Youmi SDK core's ad request: holds its settings; it is never sent. */
package net.youmi.android.core.ad;

public class AdRequest {
	private final int width;
	private final int height;
	private int adType;
	private String url;

	public AdRequest(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

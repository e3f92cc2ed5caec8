package net.youmi.android.spot;

/** 
 * SpotListener为 插屏广告 对外提供接口，用于监听插屏展示情况
 * */
public interface SpotListener {
	/** 
	 * 当插屏成功展示在用户面前时调用此函数
	 * */
	void onShown();

	/** 
	 * 当插屏显示失败时调用此函数
	 */
	void onFailed();
}

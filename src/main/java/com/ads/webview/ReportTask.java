/*
 * Passes the alias of the AppConfig captured at construction to InstlView.httpGet. Unlike the
 * current-ad tasks, it sends that alias even if the view shows another ad by then.
 */
package com.ads.webview;

final class ReportTask implements Runnable {

	private final com.selrorio.model.AppConfig adInfo;

	ReportTask(AdTouchHandler adTouchHandler,
			com.selrorio.model.AppConfig appConfig) {
		this.adInfo = appConfig;
	}

	public final void run() {
		InstlView.httpGet(this.adInfo.getAlias(), "");
	}
}

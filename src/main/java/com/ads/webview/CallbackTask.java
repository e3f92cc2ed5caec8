/*
 * Runnable that calls BannerAdView.httpGet with the config's alias when run; the handler argument
 * is not stored.
 */
package com.ads.webview;

import com.selrorio.model.AppConfig;

final class CallbackTask implements Runnable {
    private final AppConfig config;

    CallbackTask(TouchHandler handler, AppConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        BannerAdView.httpGet(config.getAlias(), "");
    }
}

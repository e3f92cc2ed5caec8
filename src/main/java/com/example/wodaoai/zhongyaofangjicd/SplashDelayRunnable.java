package com.example.wodaoai.zhongyaofangjicd;

/**
 * SplashDelayRunnable continues startup unless it has already been done.
 */
class SplashDelayRunnable implements Runnable {

    final StartActivity activity;

    SplashDelayRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips initComponents once entered is true. DatabaseInitThread uses the same check.
        if (!activity.entered) {
        	activity.initComponents();
        }
    }
}

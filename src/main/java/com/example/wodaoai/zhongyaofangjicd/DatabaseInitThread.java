package com.example.wodaoai.zhongyaofangjicd;

import java.io.IOException;

/**
 * DatabaseInitThread copies the database to the given path, then continues
 * startup unless it has already been done.
 */
class DatabaseInitThread extends Thread {

    final StartActivity activity;
    private final String path;

    DatabaseInitThread(StartActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
        	// If copyDatabase throws, the dismiss below it is skipped, but startup still continues
        	// after the catch.
        	activity.copyDatabase(path);
        	activity.progressDialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same entered check as SplashDelayRunnable. Startup continues here even when the copy
        // failed.
        if (!activity.entered) {
        	activity.initComponents();
        }
    }
}

package com.example.wodaoai.zhongyaofangjicd;

import com.cc.utils.CommonUtils;

import java.io.IOException;

/**
 * DatabaseInitThread copies the database to the given path, then continues
 * startup unless it has already been done or the copy failed.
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
        	activity.copyDatabase(path);
        	activity.progressDialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            // Without its database the app cannot go on: the splash closes with a notice, and the
            // next start copies again.
            activity.progressDialog.dismiss();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast(activity, "初始化数据失败，请重新打开");
                    activity.finish();
                }
            });
            return;
        }
        // Same entered check as SplashDelayRunnable.
        if (!activity.entered) {
        	activity.initComponents();
        }
    }
}

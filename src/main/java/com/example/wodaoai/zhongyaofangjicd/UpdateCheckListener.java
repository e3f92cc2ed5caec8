/*
 * Receives the result code of a UMeng update check and answers in the settings activity's context.
 * Code 0 opens UMeng's update dialog with the returned details, codes 1 to 3 each show their own
 * toast, and any other code does nothing.
 */
package com.example.wodaoai.zhongyaofangjicd;

import com.cc.utils.CommonUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * UpdateCheckListener handles update check callback from UMeng.
 */
class UpdateCheckListener implements UmengUpdateListener {

    final SettingsActivity activity;

    UpdateCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int result, UpdateResponse updateInfo) {
        switch (result) {
        case 0: // Has new version
            // updateInfo is read only here, the one case where a newer version is offered.
            UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
            break;
        case 1: // No new version
            CommonUtils.showToast(activity.context, "当前为最新版本");
            break;
        case 2: // Update is only under wifi
            CommonUtils.showToast(activity.context, "没有wifi连接， 只在wifi下更新");
            break;
        case 3: // timeout
            CommonUtils.showToast(activity.context, "链接超时，请重试!!!");
            break;
        default:
            break;
        }
    }
}

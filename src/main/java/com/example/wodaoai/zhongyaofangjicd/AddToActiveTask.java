/*
 * Adds the activity's current page, with its class id, to the repository's active list on a
 * background thread. Back on the main thread it shows a failure toast when the repository returns
 * false, and otherwise dispatches message 261 to the activity.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.utils.CommonUtils;

/**
 * AddToActiveTask handles adding a page to the user's active list.
 */
class AddToActiveTask extends AsyncTask<String, Integer, Boolean> {

    final PageDetailActivity activity;

    AddToActiveTask(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.repository.addActivePage(activity.pageId, activity.classId);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {
            CommonUtils.showToast(activity.context, "添加到活跃失败");
        } else {
            activity.dispatchMessage(261);
        }
    }
}

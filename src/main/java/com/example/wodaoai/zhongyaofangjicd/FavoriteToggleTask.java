/*
 * Toggles the activity's current page in and out of favorites. The background step asks the
 * repository whether the page is a favorite, then removes it or adds it with its class id. The
 * main-thread step then sets the favorite button image and a toast to match, and dispatches
 * message 260.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FavoriteToggleTask handles adding/removing pages from favorites.
 */
class FavoriteToggleTask extends AsyncTask<String, Integer, Boolean> {

    final PageDetailActivity activity;

    FavoriteToggleTask(PageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean result;
        if (activity.repository.isFavorite(activity.pageId)) {
            // removeFavorites takes a list of ids, so the single page id is wrapped in a
            // one-element list.
            List<String> ids = new ArrayList<String>();
            ids.add(activity.pageId);
            result = activity.repository.removeFavorites(ids);
        } else {
            result = activity.repository.addFavorite(activity.pageId, activity.classId);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {
            CommonUtils.showToast(activity.context, "操作失败!!!");
        } else {
            // The favorite state is read again after the change, so the icon and toast follow what
            // the repository now reports.
            if (activity.repository.isFavorite(activity.pageId)) {
                activity.favButton.setBackgroundResource(R.drawable.shoucang_ok);
                CommonUtils.showToast(activity.context, "收藏成功!!!");
            } else {
                activity.favButton.setBackgroundResource(R.drawable.shoucang_no);
                CommonUtils.showToast(activity.context, "取消收藏!!!");
            }
            activity.dispatchMessage(260);
        }
    }
}

/*
 * Loads the pages of one class on a background thread, using the class id passed as the first
 * execute argument and a null keyword, and stores the list on the activity. On the main thread it
 * binds the list to a new adapter, shows the count in the title and closes the loading dialog.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.adapter.PageListAdapter;

import java.util.List;

/**
 * PageListLoadTask loads the page list in background.
 */
class PageListLoadTask extends AsyncTask<String, Integer, List> {

    final PageInfoActivity activity;

    PageListLoadTask(PageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(String... params) {
        activity.pages = activity.repository.searchContentsInClass(params[0], null);
        return activity.pages;
    }

    @Override
    protected void onPostExecute(List pages) {
        super.onPostExecute(pages);
        if (pages != null && pages.size() > 0) {
            activity.listAdapter = new PageListAdapter(activity.context, pages);
            activity.pageListView.setAdapter(activity.listAdapter);
            activity.listAdapter.notifyDataSetChanged();

            // With 12 pages the title reads listTitlePrefix followed by "12)". A null or empty
            // result leaves both adapter and title as they were.
            activity.titleView.setText(
                    activity.listTitlePrefix + String.valueOf(activity.pages.size()) + ")"
            );
        }
        activity.loadingDialog.dismiss();
    }
}

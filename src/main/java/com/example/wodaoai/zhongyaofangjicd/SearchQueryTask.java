package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.utils.CommonUtils;

import java.util.List;

/**
 * SearchQueryTask handles querying pages based on search keyword.
 */
class SearchQueryTask extends AsyncTask<String, Integer, List> {

    final SearchTextWatcher searchWatcher;
    private final String keyword;

    SearchQueryTask(SearchTextWatcher searchWatcher, String keyword) {
        this.searchWatcher = searchWatcher;
        this.keyword = keyword;
    }

    @Override
    protected List doInBackground(String... params) {
        // The list is only returned here; the activity's pages field takes it on the main thread
        // together with the adapter. The keyword is passed to searchContentsInClass exactly as typed, even when it is empty.
        return searchWatcher.activity.repository.searchContentsInClass(
        		searchWatcher.activity.classInfo.getId(), 
                keyword
        );
    }

    @Override
    protected void onPostExecute(List pages) {
        super.onPostExecute(pages);
        // Only null counts as an error. An empty list is still shown, and the title gets its
        // count, e.g. listTitlePrefix + "0" + ")".
        if (pages == null) {
            CommonUtils.showToast(searchWatcher.activity.context, "查询数据错误，请返回上一级重试");
        } else {
            searchWatcher.activity.pages = pages;
            // A class without pages got no adapter from the load task, and its search finds none.
            if (searchWatcher.activity.listAdapter != null) {
                searchWatcher.activity.listAdapter.setItems(searchWatcher.activity.pages);
            }
            searchWatcher.activity.titleView.setText(
                    searchWatcher.activity.listTitlePrefix + String.valueOf(searchWatcher.activity.pages.size()) + ")"
            );
        }
        // This is outside the branch, so the loading dialog is dismissed whether or not the query
        // failed.
        searchWatcher.activity.loadingDialog.dismiss();
    }
}

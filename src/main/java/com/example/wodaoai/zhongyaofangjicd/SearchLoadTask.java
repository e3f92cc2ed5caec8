/*
 * Searches all contents for the keyword passed as the first execute argument on a background
 * thread, and keeps the result on the activity. On the main thread it shows the hint view only
 * when nothing was found, binds the result to a fresh adapter and dismisses the loading dialog.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;
import android.view.View;

import com.cc.adapter.PageListAdapter;

import java.util.List;

/**
 * SearchLoadTask handles loading search results for the search keyword.
 */
class SearchLoadTask extends AsyncTask<String, Integer, List> {

    final SearchListActivity activity;

    SearchLoadTask(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List doInBackground(String... params) {
        activity.results = activity.repository.searchContents(params[0]);
        return activity.results;
    }

    @Override
    protected void onPostExecute(List results) {
        super.onPostExecute(results);
        if (results != null && results.size() > 0) {
            activity.hintView.setVisibility(View.GONE);
        } else {
            activity.hintView.setVisibility(View.VISIBLE);
        }
        // Unlike the page list load, the adapter is replaced even when nothing was found.
        activity.listAdapter = new PageListAdapter(activity.context, results);
        activity.resultListView.setAdapter(activity.listAdapter);
        activity.listAdapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();
    }
}

/*
 * Fetches the favorite pages for one key in the background and shows them in the
 * FavoritesPageListActivity's list. execute needs a String array whose first element is that key.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.adapter.PageListAdapter;

import java.util.List;

class FavoritesPageLoadTask extends AsyncTask {

    final FavoritesPageListActivity activity;

    FavoritesPageLoadTask(FavoritesPageListActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List loadPages(String params[])
    {
        // An empty params array makes params[0] throw ArrayIndexOutOfBoundsException on the worker
        // thread.
        activity.pageItems = activity.repository.listFavoritePages(params[0]);
        return activity.pageItems;
    }

    protected void showPages(List list)
    {
        super.onPostExecute(list);
        // A null or empty result leaves the list's adapter unchanged. The dialog closes either
        // way.
        if(list != null && list.size() > 0)
        {
            activity.pageAdapter = new PageListAdapter(activity.context, list);
            activity.pageListView.setAdapter(activity.pageAdapter);
            activity.pageAdapter.notifyDataSetChanged();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadPages((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showPages((List)result);
    }
}

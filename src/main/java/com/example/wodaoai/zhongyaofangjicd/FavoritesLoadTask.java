/*
 * Loads the favorite classes on a background thread and, back on the UI thread, binds them to the
 * favorites list of the FavoritesActivity it holds. The result is stored on the activity's
 * favoriteItems field and also passed on to onPostExecute.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.adapter.MyFavoriteAdapter;

import java.util.HashMap;
import java.util.List;

class FavoritesLoadTask extends AsyncTask {

    final FavoritesActivity activity;

    FavoritesLoadTask(FavoritesActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List loadFavorites(HashMap params[])
    {
        activity.favoriteItems = activity.repository.listFavoriteClasses();
        return activity.favoriteItems;
    }

    protected void showFavorites(List list)
    {
        super.onPostExecute(list);
        // A null or empty list sets no adapter, so the list keeps what it showed before. The
        // dialog still closes.
        if(list != null && list.size() > 0)
        {
            activity.favoritesAdapter = new MyFavoriteAdapter(activity, list);
            activity.favoritesListView.setAdapter(activity.favoritesAdapter);
            activity.favoritesAdapter.notifyDataSetChanged();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // loadFavorites does not use params.
        return loadFavorites((HashMap[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showFavorites((List)result);
    }
}

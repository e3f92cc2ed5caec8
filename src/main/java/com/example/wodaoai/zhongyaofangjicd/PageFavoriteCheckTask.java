/*
 * Asks the repository in the background whether the page key in params[0] is a favorite. It then
 * sets the PageDetailActivity's favorite button to the matching drawable.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

class PageFavoriteCheckTask extends AsyncTask {

    final PageDetailActivity activity;

    PageFavoriteCheckTask(PageDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected Boolean checkFavorite(String params[])
    {
        // Runs on the worker thread. An empty params array throws here.
        return activity.repository.isFavorite(params[0]);
    }

    protected void showFavoriteState(Boolean isFavorite)
    {
        super.onPostExecute(isFavorite);
        // Auto-unboxes the result, so isFavorite must return a non-null value.
        if(isFavorite)
            activity.favButton.setBackgroundResource(R.drawable.shoucang_ok);
        else
            activity.favButton.setBackgroundResource(R.drawable.shoucang_no);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return checkFavorite((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // The cast relies on checkFavorite's Boolean result passing through doInBackground
        // unchanged.
        showFavoriteState((Boolean)result);
    }
}

package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.adapter.ActiveAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the active reminders in the background, then fills the list and toggles the clear button
 * and the empty hint.
 */
class ActiviteLoadTask extends AsyncTask {

    final ActiviteActivity activity;

    ActiviteLoadTask(ActiviteActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List loadActivities(HashMap params[])
    {
        // The result is stored on the activity as well as returned, because the adapter is built
        // from activity.activeItems.
        activity.activeItems = activity.repository.listActivePages();
        return activity.activeItems;
    }

    protected void showActivities(List list)
    {
        super.onPostExecute(list);
        if(list != null && list.size() != 0)
        {
            activity.clearButton.setEnabled(true);
            // The integer 8 is View.GONE and 0 is View.VISIBLE, so the hint shows only when the
            // list is empty.
            activity.hintView.setVisibility(8);
        } else
        {
            activity.clearButton.setEnabled(false);
            activity.hintView.setVisibility(0);
        }
        // The adapter is rebuilt even for an empty list, so the view never keeps stale rows.
        activity.listAdapter = new ActiveAdapter(activity.context, activity.activeItems);
        activity.activeListView.setAdapter(activity.listAdapter);
        activity.listAdapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadActivities((HashMap[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showActivities((List)result);
    }
}

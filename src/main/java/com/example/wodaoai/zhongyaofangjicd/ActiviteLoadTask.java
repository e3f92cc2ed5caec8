/*
 * Runs a repository query off the UI thread and hands the result to the activity's list on the UI
 * thread. The task writes straight into fields of the ActiviteActivity it holds. So that
 * activity's repository, clearButton, hintView, activeListView, context and loadingDialog must all
 * be set before execute.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;
import android.view.View;

import com.cc.adapter.ActiveAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the recently opened pages in the background, then fills the list and toggles the clear
 * button and the empty hint.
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
        // Runs on the worker thread. The list is stored on the activity as well as returned,
        // because showActivities builds the adapter from activity.activeItems, not from its
        // argument.
        activity.activeItems = activity.repository.listActivePages();
        return activity.activeItems;
    }

    protected void showActivities(List list)
    {
        super.onPostExecute(list);
        // A null list and an empty list are treated the same way: clear is disabled and the hint
        // is shown.
        if(list != null && list.size() != 0)
        {
            activity.clearButton.setEnabled(true);
            activity.hintView.setVisibility(View.GONE);
        } else
        {
            activity.clearButton.setEnabled(false);
            activity.hintView.setVisibility(View.VISIBLE);
        }
        activity.listAdapter = new ActiveAdapter(activity.context, activity.activeItems);
        activity.activeListView.setAdapter(activity.listAdapter);
        activity.listAdapter.notifyDataSetChanged();
        // The dialog is dismissed on both outcomes.
        activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // loadActivities ignores params.
        return loadActivities((HashMap[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showActivities((List)result);
    }
}

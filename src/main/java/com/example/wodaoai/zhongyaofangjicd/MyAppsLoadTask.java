/*
 * Loads the list of other apps in the background and shows it in the MyAppsActivity's list, with a
 * hint view for the empty case. Unlike the favorites tasks, this task always rebuilds the adapter,
 * even for a null or empty list, so an old list is replaced.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;
import android.view.View;

import com.cc.adapter.AppListAdapter;

import java.util.List;

class MyAppsLoadTask extends AsyncTask {

    final MyAppsActivity activity;

    MyAppsLoadTask(MyAppsActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List loadApps(String params[])
    {
        // Ignores params. The list is also saved on activity.appItems.
        activity.appItems = activity.repository.listOtherApps();
        return activity.appItems;
    }

    protected void showApps(List list)
    {
        super.onPostExecute(list);
        // The hint shows only for a null or empty list.
        if(list != null && list.size() > 0)
            activity.hintView.setVisibility(View.GONE);
        else
            activity.hintView.setVisibility(View.VISIBLE);
        activity.appAdapter = new AppListAdapter(activity.context, list);
        activity.appListView.setAdapter(activity.appAdapter);
        activity.appAdapter.notifyDataSetChanged();
        // The dialog is dismissed after the adapter is set, whatever the result.
        activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadApps((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showApps((List)result);
    }
}

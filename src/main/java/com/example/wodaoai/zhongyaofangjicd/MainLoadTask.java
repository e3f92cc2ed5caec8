/*
 * Loads the home screen's classes in the background. On the UI thread it then either builds the
 * home components or shows an error toast. The list is also kept in the MainActivity's
 * classifyItems field.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;

import com.cc.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

class MainLoadTask extends AsyncTask {

    final MainActivity activity;

    MainLoadTask(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected List loadHomeData(HashMap params[])
    {
        activity.classifyItems = activity.repository.listClasses();
        return activity.classifyItems;
    }

    protected void showHomeData(List list)
    {
        super.onPostExecute(list);
        // initComponents runs only for a non-empty list. A null or empty list gives the toast.
        if(list != null && list.size() > 0)
            activity.initComponents();
        else
            CommonUtils.showToast(activity.context, "加载首页出错啦");
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadHomeData((HashMap[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showHomeData((List)result);
    }
}

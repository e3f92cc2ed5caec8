/*
 * Loads the reminder list off the main thread and lays it out on DrugRemindFirActivity as a
 * two-column grid. doInBackground passes through to loadDrugs, which stores the helper's
 * listReminds result straight into the activity's drugRemindList. onPostExecute passes to
 * showDrugs, which runs on the main thread, dismisses the loading dialog and rebuilds
 * classifyLayout.
 */
package com.cc.drugremind;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.cc.base.BaseApplication;

import java.util.HashMap;
import java.util.List;

 class LoadDrugsTask extends AsyncTask {
    LoadDrugsTask(DrugRemindFirActivity activity) {
        this.activity = activity;
    }

    final DrugRemindFirActivity activity;

     /**
      * On any exception the activity keeps its previous list, which is then returned and drawn
      * again.
      */
     protected List loadDrugs(HashMap... maps)
     {
         try
         {
             this.activity.drugRemindList = BaseApplication.getInstance().getHelper().listReminds();
             return this.activity.drugRemindList;
         } catch (Exception e) {
         }
         return this.activity.drugRemindList;
     }

     protected void showDrugs(List drugs)
     {
         super.onPostExecute(drugs);
         // Old tiles are cleared before the empty check, so an empty or null result leaves only
         // the hint visible.
         this.activity.classifyLayout.removeAllViews();
         this.activity.loadingDialog.dismiss();
         if ((this.activity.drugRemindList != null) && (this.activity.drugRemindList.size() > 0)) {
             this.activity.hintView.setVisibility(View.INVISIBLE);
         } else {
             this.activity.hintView.setVisibility(View.VISIBLE);
             return;
         }
         DisplayMetrics metrics = new DisplayMetrics();
         this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         int screenWidth = metrics.widthPixels;
         int leftPadding =(int)(12.0F * metrics.density);
         int innerSpacing = (int)(12.0F * metrics.density);
         // Example: 1080 px at density 3.0 gives 36 px of padding and spacing, an item width of
         // (1080 - 108) / 2 = 486 and an item height of 486 + 88 = 574, which the extra 15 makes
         // 589 in the layout.
         int itemWidth = (screenWidth - 3 * leftPadding) / 2;
         int itemHeight = itemWidth + 88;
         DrugRemindFirAdapter adapter = new DrugRemindFirAdapter(this.activity, this.activity.context, this.activity.drugRemindList);
         this.activity.classifyLayout.setPadding(leftPadding, leftPadding - innerSpacing, leftPadding, leftPadding);

         // two items per row
         LinearLayout row = null;
         for (int i = 0; i < adapter.getCount(); i++)
         {
             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight + 15);

             // Even indexes open a new row, and odd ones sit beside them with innerSpacing on the
             // left, so five items fill three rows and the last row holds one.
             if (i % 2 == 0) {
                 row = new LinearLayout(this.activity.context);
                 row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                 this.activity.classifyLayout.addView(row);
             } else {
                 params.leftMargin = innerSpacing;
             }
             View v = adapter.getView(i, null, null);
             params.topMargin = innerSpacing;
             row.addView(v, params);
         }
     }

     @Override
     protected Object doInBackground(Object... objects) {
         return loadDrugs((HashMap[])objects);
     }

     @Override
     protected void onPostExecute(Object o) {
         showDrugs((List)o);
     }
}

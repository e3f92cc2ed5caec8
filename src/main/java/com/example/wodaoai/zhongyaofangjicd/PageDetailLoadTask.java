/*
 * Fetches one page's content by key off the UI thread and turns its plain-text line breaks into
 * HTML breaks. It then shows the text in the PageDetailActivity's content view and loads the ad
 * view. execute needs the key as params[0].
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.AsyncTask;
import android.text.Html;

import com.cc.model.ContentItem;

class PageDetailLoadTask extends AsyncTask {

    final PageDetailActivity activity;

    PageDetailLoadTask(PageDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected ContentItem loadPage(String params[])
    {
        activity.pageInfo = activity.repository.getContent(params[0]);
        return activity.pageInfo;
    }

    protected void showPage(ContentItem page)
    {
        super.onPostExecute(page);
        if(page != null)
        {
            // Reads the text from activity.pageInfo, the same object as page, and removes every
            // space and tab.
            String stripped = activity.pageInfo.getContent().replace(" ", "").replace("\t", "");
            // First each run of three CRLFs shrinks to one, then each pair shrinks to one. Four in
            // a row become two after the first replace and one after the second.
            String collapsed = stripped.replace("\r\n\r\n\r\n", "\r\n").replace("\r\n\r\n", "\r\n");
            // Each remaining CRLF becomes <br />, which Html.fromHtml renders as a line break.
            String html = collapsed.replace("\r\n", "<br />");
            activity.contentView.setText(Html.fromHtml(html));
            // The ad view loads only when the content was found.
            activity.loadAdView();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadPage((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showPage((ContentItem)result);
    }
}

/*
 * Shows a bundled HTML page from the app's assets in a WebView, with a back button that finishes
 * the activity. All setup happens in initView, and initData does nothing.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cc.base.BaseActivity;

public class VerseActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private TextView backButton;

    @Override
    protected void initView() {
        this.context = this;

        backButton = (TextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        WebView wv = (WebView) findViewById(R.id.tv_content);

        // JavaScript is enabled before loading, so scripts in verse.html can run.
        wv.getSettings().setJavaScriptEnabled(true);

        wv.loadUrl("file:///android_asset/verse.html");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.verse, menu);
        return true;
    }
}

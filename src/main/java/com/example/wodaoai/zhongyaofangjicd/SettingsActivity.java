/*
 * Settings screen in which each row triggers one action through a single onClick switch. The
 * actions open the feedback, verse, about or app-list screens, open the store page for rating,
 * check for updates, or send a broadcast from the logout text. initView makes this activity the
 * click listener of every row, and the clicked view's id selects the case.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cc.base.BaseActivity;
import com.cc.utils.CommonUtils;
import com.cc.utils.MessageUtils;
import com.umeng.update.UmengUpdateAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    Context context;

    //更新
    private RelativeLayout updateLayout;

    //反馈
    private RelativeLayout feedLayout;

    // 关于
    private RelativeLayout aboutLayout;
    // 经文
    private RelativeLayout verseLayout;
    // 评论
    private RelativeLayout commentLayout;
    // 应用
    private RelativeLayout appLayout;

    private TextView exitLoginView;


    @Override
    protected void initView() {

        // Kept so onClick can pass a Context to MessageUtils.
        this.context = this;

        exitLoginView = (TextView)findViewById(R.id.exitLogin);
        exitLoginView.setOnClickListener(this);

        updateLayout = (RelativeLayout) findViewById(R.id.layout_update);
        updateLayout.setOnClickListener(this);

        feedLayout = (RelativeLayout) findViewById(R.id.layout_feed);
        feedLayout.setOnClickListener(this);

        aboutLayout = (RelativeLayout) findViewById(R.id.layout_aboutme);
        aboutLayout.setOnClickListener(this);

        verseLayout = (RelativeLayout) findViewById(R.id.layout_verse);
        verseLayout.setOnClickListener(this);

        commentLayout = (RelativeLayout) findViewById(R.id.layout_pinglun);
        commentLayout.setOnClickListener(this);

        appLayout = (RelativeLayout) findViewById(R.id.layout_appzijian);
        appLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_feed:
                launch(FeedBackActivity.class);
                break;
            case R.id.layout_verse:
                launch(VerseActivity.class);
                break;
            case R.id.layout_aboutme:
                launch(AboutUsActivity.class);
                break;
            case R.id.layout_pinglun:
                // The market: URI asks a store app for this package's page. getPackageName makes
                // it follow the installed app's id.
                Uri uri = Uri.parse("market://details?id="
                        + getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no app handles market: URIs, startActivity throws
                // ActivityNotFoundException. It is caught here and shown as a toast instead of
                // crashing the screen.
                try {
                    startActivity(it);
                } catch (ActivityNotFoundException e) {
                    CommonUtils.showToast(this, "未找到应用市场");
                }
                break;

            case R.id.layout_update:
                // Sets up the Umeng update agent before the check. It restores the defaults,
                // allows updates on any network and not only Wi-Fi, turns delta updates on and
                // turns the automatic popup off.
                UmengUpdateAgent.setDefault();
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.setDeltaUpdate(true);
                UmengUpdateAgent.setUpdateAutoPopup(false);

                // With the popup off, the outcome is handled by the UpdateCheckListener set here.
                UmengUpdateAgent
                        .setUpdateListener(new UpdateCheckListener(this));
                // Starts the check. Its result arrives later through the listener.
                UmengUpdateAgent.update(this);
                break;
            case R.id.layout_appzijian:
                launch(MyAppsActivity.class);
                break;

            case R.id.exitLogin:
                // Logout only sends a broadcast through MessageUtils. This activity does not
                // finish itself.
                MessageUtils.sendBroadcast(context);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }
}

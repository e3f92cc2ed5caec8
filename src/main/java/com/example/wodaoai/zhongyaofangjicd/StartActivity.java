/*
 * Splash screen that checks the bundled SQLite database is in place before moving on to
 * MenuActivity. initView calls initDatabase. If the file already opens as SQLite, a full-screen ad
 * is requested and a delayed runnable is posted. Otherwise a progress dialog is shown and a
 * DatabaseInitThread is started with the target path. The ad callbacks and initComponents share
 * the entered flag, so once initComponents has run, neither onAdError nor onAdCollapsed leads to
 * the menu again.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.cc.base.BaseActivity;
import com.cc.dao.DbConfig;
import com.cc.utils.CommonUtils;
import com.galribex.AdViewTargeting;
import com.galribex.SwitcherMode;
import com.galribex.UpdateMode;
import com.galribex.listener.AdViewListener;
import com.galribex.screen.SpreadScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartActivity extends BaseActivity implements AdViewListener {

    private Context context;
    private DbConfig dbConfig;
    private Handler handler;

    private SpreadScreen splashAd = null;
    /**
     * Set by initComponents. The ad callbacks check it so they do not launch the menu a second
     * time.
     */
    Boolean entered = false;

    /**
     * Created only on the copy path of initDatabase. copyDatabase needs it to be non-null.
     */
    ProgressDialog progressDialog;


    /**
     * Copies the asset stream to dbfile in 1 KB chunks and updates the progress bar as it goes.
     * For example, 512 KB read out of 2048 KB gives 25%. The bytes go to dbfile + ".part", which
     * takes the name dbfile only once the copy is whole.
     */
    final void copyDatabase(String dbfile) throws IOException {
        InputStream is = getAssets().open("fangjicidian.db");
        int totalLen = is.available();
        File part = new File(dbfile + ".part");
        OutputStream os = new FileOutputStream(part);
        byte[] buffer = new byte[1024];
        int length;
        int totalRead = 0;
        try {
            // is is never null inside the loop, so the loop ends only through the break when read
            // returns -1.
            while (is != null) {
                if ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                    totalRead += length;
                    // A zero-length read writes nothing and skips the progress update.
                    if (length > 0) {
                        float percentage = (float) totalRead / totalLen;
                        progressDialog.setProgress((int) (percentage * 100));
                    }
                } else {
                    break;
                }
            }
            os.flush();
        } finally {
            os.close();
            is.close();
        }
        // renameTo reports failure by returning false, so a failed rename is turned into an
        // IOException here.
        if (!part.renameTo(new File(dbfile))) {
            throw new IOException("cannot rename " + part);
        }
    }

    private void initAd() {
        AdViewTargeting.setSwitcherMode(SwitcherMode.CANCLOSED);
        AdViewTargeting.setUpdateMode(UpdateMode.EVERYTIME);

        splashAd = new SpreadScreen(this,"YOUR_AD_SDK_KEY",((RelativeLayout)findViewById(R.id.spread_layout)));

        splashAd.setAdViewListener(this);


        splashAd.requestAd();
    }


    private void initDatabase() {
        // Creates the database directory first so the copy has somewhere to write.
        File dbDir = new File(CommonUtils.getDatabaseDir(context));
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }

        // The file name is appended directly to the directory string, so getDatabaseDir's result
        // must end with a separator.
        String dbFile = new StringBuilder(CommonUtils.getDatabaseDir(context))
                .append("fangjicidian.db").toString();

        // A file that opens read-only as SQLite counts as ready; otherwise the asset copy runs on
        // a background thread. Only a whole copy carries the database's name.
        if (!isDatabaseReady(dbFile)) {
            try {
                new File(dbFile + ".part").createNewFile();
            } catch (Exception e) {
            }

            // The dialog is created before the thread starts. It cannot be cancelled and runs from
            // 0 to 100.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setMessage("初始化数据，请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            DatabaseInitThread dbThread = new DatabaseInitThread(this, dbFile);
            dbThread.start();
        } else {
            // The ad is requested only when the database is already usable.
            initAd();

            handler = new Handler();
            // After 4000 ms the handler runs a SplashDelayRunnable for this activity. It is posted
            // whatever the ad callbacks do.
            handler.postDelayed(new SplashDelayRunnable(this), 4000);
        }
    }

    public boolean isDatabaseReady(String path) {
        SQLiteDatabase checkDB = null;
        try {
            // Opening read-only tests the file without writing to it. An open that throws
            // SQLiteException counts as not ready.
            checkDB = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            return false;
        }
        if (checkDB != null) {
            // The handle is only for the test and is closed at once.
            checkDB.close();
        } else {
            return false;
        }
        return true;
    }


    @Override
    protected void initView() {

        this.context = this;

        initDatabase();

        dbConfig = new DbConfig(context);


    }

    @Override
    protected void initData() {

    }

    public void initComponents() {
        // Set first, so ad callbacks that arrive during the launch already see entered as true.
        entered = true;
        try {
            launch(MenuActivity.class);
            if (splashAd != null) {
                // Clears the ad listener after launching the menu.
                splashAd.setAdViewListener(null);
            }
        } catch (Exception e) {
            launch( MenuActivity.class);
            if (splashAd != null) {
                splashAd.setAdViewListener(null);
            }
            StartActivity.this.finish();
        }

        StartActivity.this.finish();
    }

    @Override
    public void onAdReceived(View view) {

    }

    @Override
    public void onAdError(String resp) {
        // A failed ad moves straight on to the menu and records a load-failure event, unless the
        // menu was already entered.
        if (!entered) {
            initComponents();
            StatService.onEvent(context,"AddView_QuanPing","加载失败");
        }
    }

    @Override
    public void onAdExpanded() {
        StatService.onEvent(context,"AddView_QuanPing","展示");
    }

    @Override
    public void onAdCollapsed() {
        // Closing the ad moves on to the menu, unless it was already entered.
        if (!entered) {
            initComponents();
            StatService.onEvent(context,"AddView_QuanPing","准备关闭");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}

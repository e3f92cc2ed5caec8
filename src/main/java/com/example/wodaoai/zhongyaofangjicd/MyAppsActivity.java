/*
 * Shows a pull-to-refresh list of apps in an XListView with load-more turned off. initData shows a
 * loading dialog with a message and starts MyAppsLoadTask with one empty string argument.
 * onRefresh calls initData and then initComponents, which stops both list indicators and stamps
 * the refresh time. The back button closes the screen.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.cc.adapter.AppListAdapter;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.utils.DialogUtils;
import com.cc.utils.TimeUtils;
import com.cc.widget.XListView;
import com.cc.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MyAppsActivity extends BaseActivity implements
		View.OnClickListener,XListViewListener {
	
	/** 数据加载提示框 */
	DialogUtils loadingDialog;
	/** 全局上下文 */
	Context context;
	/** 数据访问Dao */
	ContentRepository repository;
	/** 列表项适配器 */
	AppListAdapter appAdapter;
	/** 列表数据管理 */
	List appItems = new ArrayList();
	
	/** 返回按钮 */
	private TextView backButton;
	/** 列表 */
	XListView appListView;
	/**显示信息*/
	TextView hintView;
	
	/**停止刷新并更新刷新时间*/
	private void initComponents(){
		// Both indicators are stopped, even though initView enables only pull-to-refresh.
		appListView.stopRefresh();
		appListView.stopLoadMore();
		appListView.setRefreshTime(TimeUtils.now());
		
	}
	
	@Override
	public void onRefresh() {
	   initData();
	   // Runs right after initData starts the task, so the pull indicator stops and the time is
	   // stamped without waiting for the load.
	   initComponents();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	protected void initView() {
		context = this;
		repository = BaseApplication.getInstance().getHelper();
		
		hintView=(TextView)findViewById(R.id.tv_hint);
		
		backButton = (TextView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		appListView = (XListView)findViewById(R.id.appListview);
		appListView.setPullLoadEnable(false);
    	appListView.setPullRefreshEnable(true);
	    appListView.setXListViewListener(this);

	}
	
	@Override
	protected void initData() {
		loadingDialog = DialogUtils.create(this);
		loadingDialog.setMessage("努力加载中...");
		loadingDialog.show();
		
		new MyAppsLoadTask(this).execute(new String[]{""});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_apps);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_apps, menu);
		return true;
	}

}

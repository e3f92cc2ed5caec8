/*
 * Base activity that adds each instance to BaseApplication's stack on creation and removes it on
 * finish, and reports pause and resume to StatService. Every setContentView variant locks the
 * screen to portrait and then runs registerCloseReceiver, initView and initData, so subclasses get
 * their views and data set up only once they call setContentView. Messages go out through
 * MessageUtils as broadcasts and come back through ClosingReceiver, which finishes the activity,
 * calls onUpdate or hands the message to onMessage.
 */
package com.cc.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.cc.utils.LogUtils;
import com.cc.utils.MessageUtils;

public abstract class BaseActivity extends FragmentActivity{

	private Intent launchIntent=null;
	/**
	 * Created with the activity and set to null in onDestroy, after which a second unregister is
	 * skipped.
	 */
	private BroadcastReceiver receiver=new ClosingReceiver(this);
	
	/**
	 * 初始化界面控件、资源、监听器
	 */
	private void initComponents(){
		// Runs after the layout is set, so initView can find its views.
		registerCloseReceiver();
		initView();
		initData();
	}
	
	/**
	 * 初始化界面控件、资源、监听器
	 */
	protected abstract void initView();
	
	/**
	 * 初始化界面数据
	 */
	protected abstract void initData();
	
	/**
	 * 处理消息
	 * @param what
	 * @param data
	 */
	protected void onMessage(int what,Bundle data){};
	
	protected void onUpdate(){};
	
	/**
	 * 发送消息
	 * @param what
	 * @param data
	 */
	protected void dispatchMessage(int what,Bundle data){
		MessageUtils.sendBroadcastWithExtras(BaseActivity.this,what,data);
	}
	/**
	 * 发送Intent
	 * @param to
	 */
	public void launch(Context context,Class<?> to){
		launch(context, to, null);
	}
	
	
	/**
	 * 发送Intent
	 * @param to
	 * @param data
	 */
	public void launch(Context context,Class<?> to,Bundle data){
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
		// activity too; the intent is kept in a field.
		launchIntent = new Intent(context, to);
		if(data!=null)
			launchIntent.putExtras(data);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launchIntent);
	}
	
	
	/**
	 * 发送Intent
	 * @param to
	 */
	public void launch(Class<?> to){
		launch(BaseActivity.this, to);
	}
	
	/**
	 * 发送Intent
	 * @param to
	 * @param data
	 */
	public void launch(Class<?> to,Bundle data){
		launch(BaseActivity.this, to, data);
	}
	/**
	 * 发送消息
	 * @param code
	 */
	public void dispatchMessage(int code){
		dispatchMessage(code, null);
	}
	
	/**
	 * 关闭Activity
	 * @param view
	 */
	public void actionFinish(View view){
		BaseActivity.this.finish();
	}
	

	/**
	 * 注册广播接收者
	 */
	protected void registerCloseReceiver(){
		try {
			PackageInfo packageInfo=getPackageManager().getPackageInfo(getPackageName(), 0);
			// Listens for the package name plus ".broadcast" and for the system dialog close
			// action; if the package info lookup fails it is only logged and the activity gets no
			// receiver.
			IntentFilter intentFilter=new IntentFilter(packageInfo.packageName+".broadcast");
			intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			registerReceiver(receiver, intentFilter);
		} catch (Exception e) {
			LogUtils.error(this.getClass(), e.getMessage());
		}
		
	}
	@Override
	public void finish(){
		// Every finish path, including ClosingReceiver and actionFinish, takes the activity off
		// the application's stack first.
		BaseApplication.getInstance().removeActivity(BaseActivity.this);
		super.finish();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with removeActivity in finish; the activity stays on the stack until finish runs.
		BaseApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			try {
				// Unregistering a receiver that was never registered throws, for example when
				// registerCloseReceiver failed or setContentView was never called; the error is
				// only logged.
				unregisterReceiver(receiver);
			} catch (Exception e) {
				LogUtils.error(this.getClass(), e.getMessage());
			}finally{
				receiver=null;
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initComponents();
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initComponents();
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initComponents();
	}
}

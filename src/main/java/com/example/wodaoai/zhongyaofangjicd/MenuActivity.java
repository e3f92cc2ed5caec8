/*
 * Hosts the app's five screens as tabs of a TabHost, each tab backed by an Intent for one
 * activity, with a RadioGroup acting as the tab bar. onCreate sets the layout and calls setupTabs.
 * setupTabs finds the radios, locks portrait orientation, adds the tabs in the order home, active,
 * favorites, search and settings, selects the first, and passes checked-radio changes to
 * MenuTabListener. It then starts a Umeng update check. dispatchKeyEvent turns the back key into a
 * two-press exit within two seconds.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.cc.utils.MessageUtils;
import com.umeng.update.UmengUpdateAgent;

public class MenuActivity extends TabActivity {

	/**tab组*/
	private RadioGroup tabRadioGroup;
	/**tab上下文*/
	Context context;
	/**tab*/
	TabHost tabHost;
	
	/**主页Radio*/
	public RadioButton homeRadio;
	/**活跃Radio*/
	public RadioButton activeRadio;
	/**收藏夹Radio*/
	public RadioButton favoritesRadio;
	/**设置Radio*/
	public RadioButton settingsRadio;
	/**发现Radio*/
	public RadioButton findRadio;
	
	/**选定的TAB*/
	public int selectedTab = 0;
	/**双击返回*/
	long lastBackPressTime = 0;
	
	/**主页视图Intent*/
	Intent homeIntent = null;
	/**活跃视图Intent*/
	Intent activeIntent = null;
	/**收藏夹视图Intent*/
	Intent favoritesIntent = null;
	/**搜索视图Intent*/
	Intent searchIntent = null;
	/** 设置视图Intent  */
	Intent settingsIntent = null;
	
	/** 初始化Tab组件 */
	protected void setupTabs() {
		context = this;
		homeRadio = (RadioButton) findViewById(R.id.radio_shouye);
		activeRadio = (RadioButton) findViewById(R.id.radio_huoyue);
		favoritesRadio = (RadioButton) findViewById(R.id.radio_shoucang);
		findRadio=(RadioButton) findViewById(R.id.radio_faxian);
		settingsRadio = (RadioButton) findViewById(R.id.radio_shezhi);
		
		tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		//tab不旋转
        setRequestedOrientation ( 
        		ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //加载
    	tabHost = this.getTabHost();
    	//首页
    	homeIntent = new Intent(this, MainActivity.class);
    	//活跃
    	activeIntent = new Intent(this, ActiviteActivity.class);
    	//收藏
    	favoritesIntent = new Intent(this,FavoritesActivity.class);
    	//搜索
    	searchIntent=new Intent(this,SearchListActivity.class);
    	//设置
    	settingsIntent = new Intent(this,SettingsActivity.class);
    	
    	//首页
    	TabHost.TabSpec tabSpec = tabHost
    			.newTabSpec(getString(R.string.shouye))
    			.setIndicator(getString(R.string.shouye));
    	// Each tab's content is an Intent, so the TabHost starts that activity itself; tab index
    	// follows add order, so index 0 is MainActivity.
    	tabSpec.setContent(homeIntent);
    	tabHost.addTab(tabSpec);
    	//活跃
    	tabSpec = tabHost
    			.newTabSpec(getString(R.string.huoyue))
    			.setIndicator(getString(R.string.huoyue));
    	tabSpec.setContent(activeIntent);
    	tabHost.addTab(tabSpec);
    	//收藏
    	tabSpec = tabHost
    			.newTabSpec(getString(R.string.shoucang))
    			.setIndicator(getString(R.string.shoucang));
    	tabSpec.setContent(favoritesIntent);
    	tabHost.addTab(tabSpec);
    	//搜索
    	tabSpec = tabHost
    			.newTabSpec(getString(R.string.faxian))
    			.setIndicator(getString(R.string.faxian));
    	// The tab built from the faxian string shows SearchListActivity, not FindActivity.
    	tabSpec.setContent(searchIntent);
    	tabHost.addTab(tabSpec);
    	//设置
    	tabSpec = tabHost
    			.newTabSpec(getString(R.string.shezhi))
    			.setIndicator(getString(R.string.shezhi));
    	tabSpec.setContent(settingsIntent);
    	tabHost.addTab(tabSpec);
    	
    	tabHost.setCurrentTab(0);
    	//点击标签
    	tabRadioGroup.setOnCheckedChangeListener(new MenuTabListener(this));
    	// Configures Umeng's update agent to allow delta updates and not to restrict checks to
    	// Wi-Fi before update(context) starts the check.
    	UmengUpdateAgent.setDefault();
    	UmengUpdateAgent.setDeltaUpdate(true);
    	UmengUpdateAgent.setUpdateOnlyWifi(false);
    	UmengUpdateAgent.update(context);
    	
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret=false;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
    		long now=System.currentTimeMillis();
        	// A press more than 2000 ms after the recorded one only shows the hint, records the
        	// time and consumes the event. Example: presses at 10000 and 11500 ms exit; at 10000
        	// and 12500 ms the second shows the hint again.
        	if((now-lastBackPressTime)>2000){
        		Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        		lastBackPressTime=now;
        		ret=true;
        	}else{
        		// Sends a broadcast through MessageUtils, then ends the process with
        		// System.exit(0), so the return below is never reached on this path.
        		MessageUtils.sendBroadcast(context);
        		System.exit(0);
        	}
        }else{
        	// Other keys, and back-key releases, go through normal dispatch.
        	ret=super.dispatchKeyEvent(event);
        }
       return ret;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		setupTabs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}

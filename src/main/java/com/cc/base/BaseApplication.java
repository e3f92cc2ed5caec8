/*
 * Keeps a stack of open activities and lazily creates the ContentRepository, backed by DbManager.
 * The instance the framework creates becomes the shared one in onCreate; getInstance constructs
 * its own only when called before that.
 */
package com.cc.base;

import android.app.Activity;
import android.app.Application;

import com.cc.dao.ContentRepository;
import com.cc.dao.DbManager;

import java.util.Stack;

public class BaseApplication extends Application {

	private Stack<Activity> activityStack;
	private static BaseApplication instance;
	private ContentRepository helper;
	
	public BaseApplication() {
		activityStack = new Stack<Activity>();
	}
	
	public static BaseApplication getInstance() {
		if (instance == null) {
			instance = new BaseApplication();
		}
		return instance;
	}
	public void addActivity(Activity activity){
		activityStack.push(activity);
	}
	protected void setInstance() {
		instance=this;		
	}
	
	public void removeActivity(Activity activity){
		int i=activityStack.indexOf(activity);
		if(i!=-1)
			activityStack.remove(i);
	}
	
	public ContentRepository getHelper(){
		if(helper==null)
			helper=new DbManager(getApplicationContext());
		return helper;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setInstance();
	}
}

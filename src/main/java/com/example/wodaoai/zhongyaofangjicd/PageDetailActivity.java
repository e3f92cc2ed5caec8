/*
 * Shows one page's text, lets the user toggle it as a favorite, and manages a bottom banner ad
 * whose events are logged with Baidu StatService. initView reads classID, pageID and pageName from
 * the launching intent, sets the title, then starts AddToActiveTask and PageFavoriteCheckTask.
 * initData starts PageDetailLoadTask behind a loading dialog. Each task receives this activity and
 * the page id only. The favorite button runs FavoriteToggleTask, loadAdView rebuilds the banner,
 * and the ad callbacks each record one AddView_Banner event.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.ContentItem;
import com.cc.utils.DialogUtils;
import com.galribex.AdViewInterface;
import com.galribex.AdViewLayout;

public class PageDetailActivity extends BaseActivity implements View.OnClickListener,AdViewInterface{

	/** 数据加载提示框 */
	DialogUtils loadingDialog;
	/** 全局上下文 */
	Context context;
	/** 数据访问Dao */
	ContentRepository repository;
	/** 页面信息 */
	ContentItem pageInfo;
	/** 分类ID */
	String classId;
	/** 页面ID */
	String pageId;
	
	/** 标题View */
	private TextView titleView;
	private TextView backButton;
	/** 内容View */
	TextView contentView;
	/** 收藏按钮 */
	TextView favButton;
	
	/** 获取启动intent */
	private Intent intent;
	/**
	 * Starts empty but is replaced by the intent extra, which is null when that extra is missing.
	 */
	private String pageName = "";
	
	/** 广告内容部分*/
	private AdViewLayout adView;
	private LinearLayout adContainer;
	private LinearLayout adLayout;
	
	/**
	 * 加载广告位方法
	 */
	final void loadAdView() {
		// Everything below runs only when the layout has adLayoutXml; that view is hidden, and the
		// banner is added over the content frame instead.
		adLayout = (LinearLayout)findViewById(R.id.adLayoutXml);
		if(adLayout!=null){
	
			adLayout.setVisibility(View.GONE);
			
			// A previous banner is closed and then removed from the content frame before a new one
			// is built, so repeated calls do not stack banners.
			if (adView != null) {
				adView.setClosed(true);		
			}

			if (adView != null) {
				ViewGroup viewGroup = (ViewGroup)findViewById(android.R.id.content);
				// Compares each direct child of the content frame by reference against the current
				// banner.
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					if (viewGroup.getChildAt(i) == adView) {
						viewGroup.removeView(adView);
					}
				}
			}

			if (adContainer != null) {
				adContainer.removeAllViews();
			}
			
			// Builds a fresh banner and registers this activity for its click, close and display
			// callbacks.
			adView = new AdViewLayout(this, "SDK_APP_KEY_PLACEHOLDER");
			
			// set the listener
			adView.setAdViewInterface(this);
			// FrameLayout params because addContentView places the view in the activity's content
			// frame; wrap_content keeps the banner at its own size.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);

			// 设置广告条的悬浮位置
			params.gravity = Gravity.BOTTOM;

			// 将广告条加入到布局中
			addContentView(adView, params);
		}
	}

	@Override
	protected void initView() {
		context = this;
		repository = BaseApplication.getInstance().getHelper();

		titleView = (TextView)findViewById(R.id.pageTitle);
		backButton = (TextView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		favButton = (TextView)findViewById(R.id.btn_fav);
		favButton.setOnClickListener(this);
		
		contentView = (TextView)findViewById(R.id.tv_content);
		
		intent = this.getIntent();
		if (intent != null) {
			// A missing extra gives a null id, and that null is what every task and initData
			// receive.
			classId = intent.getStringExtra("classID");
			pageId = intent.getStringExtra("pageID");
			pageName = intent.getStringExtra("pageName");
			titleView.setText(pageName);
			
			// The active-list and favorite-check tasks start here in initView, while the page text
			// itself is loaded by initData.
			loadPageInfo();

			initComponents();
		}
	}

	@Override
	protected void initData() {
		loadingDialog = DialogUtils.create(this);
		loadingDialog.show();
		new PageDetailLoadTask(this).execute(new String[]{pageId});
	}
	
	/** 列表界面组件载入 */
	protected void initComponents() {
		new PageFavoriteCheckTask(this).execute(new String[]{pageId});
	}
	
	/**0.获取页面信息*/
	protected void loadPageInfo(){
		new AddToActiveTask(this).execute(new String[]{pageId});
	}
	
	
	/**1.收藏判断*/
	protected void toggleFavorite(){
		new FavoriteToggleTask(this).execute(new String[]{pageId});
	}
	
	/**2.页面广告条点击调用方法*/
	@Override
	public void onClickAd() {
		//记录广告被点击事件
		StatService.onEvent(context, "AddView_Banner", "点击", 1);

	}
	
	
	/**3.页面广告条关闭调用方法*/
	@Override
	public void onCloseAd() {
		//记录广告被关闭事件
		StatService.onEvent(context, "AddView_Banner", "关闭", 1);
				
	}
	
	/**4.页面广告条展示成功*/
	@Override
	public void onDisplayAd() {
		//记录广告展示事件
		StatService.onEvent(context, "AddView_Banner", "展示", 1);
	
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_fav:
			// This class keeps no favorite flag; each tap starts a new toggle task that gets only
			// the page id.
			toggleFavorite();
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_detail);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.page_detail, menu);
		return true;
	}
}

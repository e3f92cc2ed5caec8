/*
 * Shows the saved pages of one favorite category and opens a page's detail on tap. The category
 * arrives as the CountedEntry extra myFavoriteInfo, which FavoritesActivity puts in its bundle.
 * initView reads it and sets the title from its name, and initData passes its id to
 * FavoritesPageLoadTask. Tapped rows are read from pageItems as ContentItem, and their class id,
 * id and name are forwarded to PageDetailActivity.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.adapter.PageListAdapter;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.ContentItem;
import com.cc.model.CountedEntry;
import com.cc.utils.CommonUtils;
import com.cc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoritesPageListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,View.OnClickListener{
	
	/* 组件变量定义 */
	/** 数据加载提示框 */
	DialogUtils loadingDialog;
	/** 全局上下文 */
	Context context;
	/** 数据访问Dao */
	ContentRepository repository;
	/** 列表数据管理 */
	List pageItems = new ArrayList();
	/** 页面信息，分类名称 */
	private CountedEntry favoriteInfo = null;
	/** 列表项适配器 */
	PageListAdapter pageAdapter;
	
	/** 获取启动intent */
	private Intent intent;
	/** 标题View */
	private TextView titleView;
	private TextView backButton;
	ListView pageListView;
	

	@Override
	protected void initView() {
		context = this;
		repository = BaseApplication.getInstance().getHelper();
		
		titleView = (TextView)findViewById(R.id.pageTitle);
		
		backButton = (TextView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		pageListView = (ListView)findViewById(R.id.pageListview);
		pageListView.setOnItemClickListener(this);
		
		intent = this.getIntent();
		if(intent != null){
			favoriteInfo = (CountedEntry)intent.getSerializableExtra("myFavoriteInfo");
		}
		if(favoriteInfo == null){
			CommonUtils.showToast(context, "获取数据出错,请返回重试!!!");
		} else {
			titleView.setText(favoriteInfo.getName());
		}
	}

	@Override
	protected void initData() {
		loadingDialog = DialogUtils.create(this);
		loadingDialog.show();
		// Uses favoriteInfo's id as the single task argument, so it depends on initView having
		// found the extra.
		new FavoritesPageLoadTask(this).execute(new String[]{favoriteInfo.getId()});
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
		setContentView(R.layout.activity_favorites_page_list);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.favorites_page_list, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContentItem item = (ContentItem) pageItems.get(position);
		Bundle bundle = new Bundle();
		// Uses the same three extra keys that ActiviteActivity sends, so PageDetailActivity reads
		// both sources the same way.
		bundle.putString("classID", item.getClassId());
		bundle.putString("pageID", item.getId());
		bundle.putString("pageName", item.getName());
		launch(PageDetailActivity.class, bundle);

	}
}

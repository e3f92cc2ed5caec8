/*
 * Home screen with a search box and a grid of top-level categories. initData starts MainLoadTask
 * with this activity and an empty map. initComponents lays classifyItems out in rows of three
 * using MainGridAdapter's views, so that list must be filled before it runs. Tapping the search
 * box opens SearchListActivity.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	
	/** 全局上下文 */
	Context context;
	/** 数据访问Dao */
	ContentRepository repository;
	/** 分类项，第一级 */
	List classifyItems;

	/** 搜索编辑框 */
	ClearEditText searchEdit;
	
	/** 组织Grid表格 */
	final void initComponents() {
		// 获取屏幕长宽
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int padding = (int) (metrics.density * 15.0f);
		int tempPadding = (int) (metrics.density * 15.0f);
		// Four 15dp gaps are taken out: the panel's left and right padding and the two margins
		// between three cells. Example: 1080 px wide at density 3 gives padding 45, drawWidth 900
		// and square cells of 300 px.
		int drawWidth = width - padding * 4;
		int mWidth = drawWidth / 3;
		MainGridAdapter adapter = new MainGridAdapter(this, this, classifyItems);
		LinearLayout panel = (LinearLayout) findViewById(R.id.layout_classify);
		LinearLayout.LayoutParams params;
		LinearLayout layout = null;
		// Top padding is padding minus tempPadding, which is 0 because both are computed the same
		// way; each cell's topMargin supplies the top spacing instead.
		panel.setPadding(padding, padding - tempPadding, padding, padding);
		for (int i = 0; i < adapter.getCount(); i++) {
			params = new LinearLayout.LayoutParams(mWidth, mWidth);
			// Every third item starts a new horizontal row, and the others get a left margin to
			// separate them from the previous cell. Because i starts at 0, layout is set before
			// the first addView.
			if (i % 3 == 0) {
				layout = new LinearLayout(this);
				layout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
						1.0f));
				panel.addView(layout);
			} else {
				params.leftMargin = tempPadding;
			}
			View view = adapter.getView(i, null, null);
			params.topMargin = tempPadding;
			layout.addView(view, params);
		}
	}
	
	@Override
	protected void initView() {
		context = this;

		repository = BaseApplication.getInstance().getHelper();
		
		searchEdit = (ClearEditText)findViewById(R.id.search_edit);
		searchEdit.setOnClickListener(this);
}

	@Override
	protected void initData() {
		HashMap map = new HashMap();
		new MainLoadTask(this).execute(new HashMap[]{map});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.search_edit:
			launch(SearchListActivity.class);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}

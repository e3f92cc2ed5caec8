/*
 * Lists favorite categories as CountedEntry rows in a drag-sortable list. Swiping removes a
 * category's favorites, tapping opens its saved pages, and a button clears favorites through the
 * repository. initView wires the list and button, and initData shows a loading dialog and starts
 * FavoritesLoadTask with this activity. Removing a single row updates it in place by zeroing its
 * count and giving the list back to the adapter, while the clear button and message 260 reload
 * everything through initData. A count of zero blocks removal and makes taps on that row do
 * nothing.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cc.adapter.MyFavoriteAdapter;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.CountedEntry;
import com.cc.utils.CommonUtils;
import com.cc.utils.DialogUtils;
import com.cc.widget.dragsortlistview.DragSortListView;
import com.cc.widget.dragsortlistview.RemoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi") public class FavoritesActivity extends BaseActivity implements AdapterView.OnItemClickListener, RemoveListener,View.OnClickListener{
	
	/* 组件变量定义 */
	/** 数据加载提示框 */
	DialogUtils loadingDialog;
	/** 全局上下文 */
	private Context context;
	/** 数据访问Dao */
	ContentRepository repository;
	/** 列表数据管理 */
	List favoriteItems = new ArrayList();
	/** 列表项适配器 */
	MyFavoriteAdapter favoritesAdapter;
	/** 列表 */
	DragSortListView favoritesListView;
	/** 清空我的收藏内容 */
	private TextView clearButton;	
	
	@Override
	public void removeItem(int which) {
		// A count of 0 means nothing is saved under this category, so the repository is not called
		// and only a toast shows.
		if(((CountedEntry)favoriteItems.get(which)).getCount() == 0){
			CommonUtils.showToast(context, "您还未收藏!!!");
		}else {		
			boolean flag = repository.deleteFavoriteClass(((CountedEntry) favoriteItems.get(which)).getId());
			if (flag){
				((CountedEntry) favoriteItems.get(which)).setCount(0);
				CommonUtils.showToast(context, "清除"+((CountedEntry) favoriteItems.get(which)).getName()+"分类收藏成功!!!");
			} else {
				CommonUtils.showToast(context, "清除失败,请重试!!!");
			}
		}
	     
   	     // Runs after every branch, including the toast-only ones, so the adapter is handed the
   	     // current list each time.
   	     favoritesAdapter.setItems(favoriteItems);
	}

	@Override
	protected void onMessage(int message, Bundle params) {
		switch (message) {
		// 260 triggers a reload; any other message code is ignored.
		case 260:
			initData();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		context = this;
		repository = BaseApplication.getInstance().getHelper();

		favoritesListView = (DragSortListView)findViewById(R.id.FavListView);
		favoritesListView.setOnItemClickListener(this);
		favoritesListView.setRemoveListener(this);
		
		clearButton = (TextView)findViewById(R.id.clearShouCangBtn);
		clearButton.setOnClickListener(this);
}


	@Override
	protected void initData() {
		loadingDialog = DialogUtils.create(this);
		loadingDialog.show();

		HashMap map = new HashMap();
		new FavoritesLoadTask(this).execute(new HashMap[]{map});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearShouCangBtn:
			// Called with null rather than a category id; on success the list is reloaded, on
			// failure only the retry toast shows.
			boolean flag=repository.removeFavorites(null);
			if(flag){
				initData();
			}else {
				CommonUtils.showToast(context, "清除失败,请重试!!!");
			}
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.favorites, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CountedEntry item = (CountedEntry)favoriteItems.get(position);
		// Only categories with saved pages open the page list; the whole CountedEntry is passed as
		// a Serializable extra under myFavoriteInfo.
		if (item.getCount() > 0) {
			Bundle bundle = new Bundle();
		    bundle.putSerializable("myFavoriteInfo", item);
		    launch(FavoritesPageListActivity.class, bundle);
		}

	}
}

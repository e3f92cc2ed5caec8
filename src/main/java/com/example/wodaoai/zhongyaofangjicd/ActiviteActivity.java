/*
 * Shows a drag-sortable list of LabelledCode entries taken from ContentRepository, and lets the
 * user open an entry, swipe one away, or clear them with a button. initView wires the views and
 * gets the repository from BaseApplication. initData shows a loading dialog and starts
 * ActiviteLoadTask with this activity and an empty map. A successful removal, a successful clear
 * and message 261 all call initData again, so the list is rebuilt rather than patched in place.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cc.adapter.ActiveAdapter;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.LabelledCode;
import com.cc.utils.CommonUtils;
import com.cc.utils.DialogUtils;
import com.cc.widget.dragsortlistview.DragSortListView;
import com.cc.widget.dragsortlistview.RemoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiviteActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RemoveListener{

	/* 组件变量定义 */
	/** 数据加载提示框 */
	DialogUtils loadingDialog;
	/** 全局上下文 */
	Context context;
	/** 数据访问Dao */
	ContentRepository repository;
	/** 列表数据管理 */
	List activeItems = new ArrayList();
	/** 列表项适配器 */
	ActiveAdapter listAdapter;

	/** 清空次数管理 */
	TextView clearButton;
	/** 提示内容 */
	TextView hintView;
	/** 列表控件 */
	DragSortListView activeListView;
	
	@Override
	public void removeItem(int which) {
		// The repository takes a list of codes, so one removal is wrapped in a one-element list
		// holding the code at position which.
		List lists = new ArrayList();
		lists.add(((LabelledCode)activeItems.get(which)).getCode());
		
		// On true the whole list is reloaded through initData; on false nothing changes and a
		// toast asks the user to retry.
		boolean flag=repository.removeActivePages(lists);
		if(flag){
			initData();
		}else {
			CommonUtils.showToast(context, "清除失败,请重试!!!");
		}
	}
	
	@Override
	protected void onMessage(int message, Bundle params) {
		switch (message) {
		// 261 triggers a reload; every other message code is ignored.
		case 261:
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
		
		clearButton = (TextView)findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		activeListView = (DragSortListView)findViewById(R.id.activeListView);
		activeListView.setOnItemClickListener(this);
		activeListView.setRemoveListener(this);

		hintView=(TextView)findViewById(R.id.tv_hint);
	}

	@Override
	protected void initData() {
		// A new dialog is created on each call, so each reload replaces the field's earlier
		// reference.
		loadingDialog = DialogUtils.create(this);
		loadingDialog.show();

		HashMap map = new HashMap();
		new ActiviteLoadTask(this).execute(new HashMap[]{map});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clear:
			// Called with null instead of a list of codes; success reloads the list, failure only
			// shows the retry toast.
			boolean flag=repository.removeActivePages(null);
			if(flag){
				initData();
			}else {
				CommonUtils.showToast(context, "清除失败,请重试!!!");
			}
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activite);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activite, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position must index activeItems, so the adapter has to show this list in the same
		// order.
		LabelledCode item = (LabelledCode) activeItems.get(position);
		Bundle bundle = new Bundle();
		// Value, code and label become the classID, pageID and pageName extras that
		// PageDetailActivity.initView reads.
		bundle.putString("classID", item.getValue());
		bundle.putString("pageID", item.getCode());
		bundle.putString("pageName", item.getLabel());
		launch(PageDetailActivity.class, bundle);

	}
}

/*
 * Screen that lists the saved medication reminders. initData shows a loading dialog and starts
 * LoadDrugsTask, which writes drugRemindList, classifyLayout and hintView directly through these
 * package-visible fields. The add button opens editDrugRemindActivity with request code 9, and a
 * later result code 9 reloads the list.
 */
package com.cc.drugremind;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.base.BaseActivity;
import com.cc.utils.DialogUtils;
import com.example.wodaoai.zhongyaofangjicd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class DrugRemindFirActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	/**
	 * Replaced as a whole by LoadDrugsTask. Until the first load finishes it is this empty list,
	 * so the five-item cap counts zero.
	 */
	List drugRemindList = new ArrayList();
	Dialog loadingDialog;
	LinearLayout classifyLayout;
	TextView hintView;
	private TextView addButton;
	private TextView backButton;

	@Override
	protected void initView() {
		context = this;
		hintView = (TextView) findViewById(R.id.tv_hint);
		addButton = (TextView) findViewById(R.id.addBtn);
		addButton.setOnClickListener(this);
		classifyLayout = (LinearLayout) findViewById(R.id.layout_classify);
		backButton = (TextView) findViewById(R.id.backmenubtn);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadingDialog = DialogUtils.create(context).setMessage("加载中...");
		loadingDialog.show();
		LoadDrugsTask task = new LoadDrugsTask(this);
		task.execute(new HashMap[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so any returning activity that sets result code
		// 9 triggers a reload.
		switch (resultCode) {
			case 9:
				initData();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			//返回按钮
			case R.id.backmenubtn:
				finish();
				break;
			//增加药物按钮
			case R.id.addBtn:
				/**
				 * 满五个药之后禁止添加
 				 */
				if (drugRemindList.size() < 5) {
					Intent intent = new Intent(context,	editDrugRemindActivity.class);
					intent.putExtra("type", "add");
					startActivityForResult(intent, 9);
				} else {
					Toast.makeText(context, "抱歉,最多添加五个！", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_remind_fir);
	}
	
}

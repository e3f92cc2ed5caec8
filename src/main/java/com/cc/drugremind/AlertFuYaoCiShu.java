/*
 * Activity for editing the daily dose times of one reminder: it keeps between one and five "HH:mm"
 * strings in times, shows each one as a tappable tile, and returns the list to its caller. The
 * list is shared by reference with TimeSlotAdapter, whose listeners open a time picker, and
 * TimeSetHandler writes the chosen time back into times at the tile's position. Every add or
 * remove rebuilds all tiles through refreshTimeViews and updates the count label, and Confirm
 * hands back the current list with result code 11.
 */
package com.cc.drugremind;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.base.BaseActivity;
import com.cc.model.DrugRemindInfo;
import com.cc.utils.CommonUtils;
import com.example.wodaoai.zhongyaofangjicd.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlertFuYaoCiShu extends BaseActivity implements View.OnClickListener {
	Intent intent;
	DrugRemindInfo remindInfo;
	LinearLayout timesContainer;
	Button btnDelete;
	Button btnAdd;
	Button btnCancel;
	Button btnConfirm;
	TextView countText;
	/**
	 * The "type" extra. "add" and "detail" are handled the same way, while null or any other value
	 * leaves times empty and draws no tiles.
	 */
	String type;
	Context context;
	/**
	 * Set and used by TimePickClickListener on every tile tap, together with dialog.
	 */
	Calendar calendar;
	Dialog dialog = null;
	List times = new ArrayList();

	/**
	 * Appends the next default time, chosen by the current size rather than by the last entry:
	 * with two times present it adds "18:00", even if the user changed them. The size check caps
	 * the list at five, so the default branch is never reached.
	 */
	private void initComponents() {
		if (this.times.size() < 5) {
			switch (this.times.size()) {
				case 0:
					this.times.add("08:00");
					break;
				case 1:
					this.times.add("12:00");
					break;
				case 2:
					this.times.add("18:00");
					break;
				case 3:
					this.times.add("19:00");
					break;
				case 4:
					this.times.add("20:00");
					break;
				default:
					break;
			}
			refreshTimeViews();
			this.countText.setText(String.valueOf(this.times.size()));
		} else {
			CommonUtils.showToast(this.context, "最多添加五个");
		}
	}

	/**
	 * Removes only the last time, and never goes below one entry.
	 */
	private void removeTime() {
		if (this.times.size() > 1) {
			this.times.remove(this.times.size() - 1);
			refreshTimeViews();
			this.countText.setText(String.valueOf(this.times.size()));
		} else {
			CommonUtils.showToast(this.context, "最少有1个");
		}
	}

	/**
	 * Discards and recreates every tile from times, using a fresh adapter over the same list.
	 * Because perRow is 1, each tile gets its own row and the leftMargin branch is never taken.
	 * Example: a screen 1080 px wide at density 2.0 gives 20 px margins and tiles 1040 px wide,
	 * each 110 px tall.
	 */
	private void refreshTimeViews() {
		timesContainer.removeAllViews();
		DisplayMetrics dMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		int contentWidth = dMetrics.widthPixels;
		int mPixel = (int) (dMetrics.density * 10);
		int nPixel = (int) (dMetrics.density * 10);
		int itemWidth = contentWidth - mPixel * 2;
		int perRow = 1;
		TimeSlotAdapter adapter = new TimeSlotAdapter(this, context, this.times);
		LinearLayout layout = (LinearLayout) findViewById(R.id.AddPinCiLayout);
		// The top padding is mPixel - nPixel, which is 0 here, because each tile already adds
		// nPixel as its topMargin.
		layout.setPadding(mPixel, mPixel - nPixel, mPixel, mPixel);

		LinearLayout horizontal_layout = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, 110);
			// 每行创建一个LinearLayout对象
			if (i % perRow == 0) {
				horizontal_layout = new LinearLayout(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				horizontal_layout.setLayoutParams(lp);
				// 将该LinearLayout添加到它的父布局
				layout.addView(horizontal_layout);
			} else {
				params.leftMargin = nPixel;
			}
			// 创建组件对象
			View view = adapter.getView(i, null, null);
			params.topMargin = nPixel;// 设置纵向间距
			// 将组件添加到该LinearLayout布局
			horizontal_layout.addView(view, params);
		}
	}

	@Override
	protected void initView() {
		context = this;
		intent = getIntent();
		type = intent.getStringExtra("type");

		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
		btnAdd = (Button) findViewById(R.id.btn_add);
		btnAdd.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btn_quxiao);
		btnCancel.setOnClickListener(this);
		btnConfirm = (Button) findViewById(R.id.btn_queding);
		btnConfirm.setOnClickListener(this);
		timesContainer = (LinearLayout) findViewById(R.id.AddPinCiLayout);
		countText = (TextView) findViewById(R.id.tv_cishu);

		// Both known types copy the passed reminder's times element by element, so edits leave the
		// reminder's own list unchanged. With no saved times, a single "08:00" is seeded instead.
		if (type != null) {
			if (type.equals("add")) {
				times.clear();
				remindInfo = (DrugRemindInfo)intent.getSerializableExtra("tempDrugRemindInfo");
				if (remindInfo != null && remindInfo.getTimes() != null) {
					for (String time : (List<String>) remindInfo.getTimes()) {
						times.add(time);
					}
					refreshTimeViews();
					countText.setText(String.valueOf(times.size()));
				} else {
					initComponents();
				}
			} else if (type.equals("detail")) {
				times.clear();
				remindInfo = (DrugRemindInfo) intent
						.getSerializableExtra("tempDrugRemindInfo");
				if (remindInfo != null && remindInfo.getTimes() != null) {
					for (String time : (List<String>)remindInfo.getTimes()) {
						times.add(time);
					}
					refreshTimeViews();
					countText.setText(String.valueOf(times.size()));
				} else {
					initComponents();
				}
			}
		}
	}

	@Override
	protected void initData() {
		
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_delete:
			removeTime();
			break;
		case R.id.btn_add:
			initComponents();
			break;
		case R.id.btn_quxiao:
			finish();
			break;
		case R.id.btn_queding:
			Intent i = new Intent();
			// ArrayList is Serializable, so this cast holds, and the caller receives the list
			// under "ciShuList". Cancel finishes without setting any result.
			i.putExtra("ciShuList", (Serializable) times);
			setResult(11, i);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_fu_yao_ci_shu);
	}

}

/*
 * Shows the find layout and its options menu; initView and initData are empty, and the click
 * handler has only a default branch.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cc.base.BaseActivity;

public class FindActivity extends BaseActivity implements View.OnClickListener{
	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.find, menu);
		return true;
	}


}

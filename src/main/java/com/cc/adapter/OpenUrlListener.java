/*
 * On a click, opens a ContentRecord's download URL in whichever app handles ACTION_VIEW for it,
 * starting that activity through the owning AppListAdapter's context.
 */
package com.cc.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cc.model.ContentRecord;

class OpenUrlListener implements View.OnClickListener {

	private final ContentRecord  app;
	final AppListAdapter adapter;
	
	OpenUrlListener(AppListAdapter adapter,ContentRecord app) {
		this.adapter=adapter;
		this.app = app;
	}

	@Override
	public void onClick(View view) {
		String url=app.getDownloadUrl();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		adapter.context.startActivity(intent);
	}
}

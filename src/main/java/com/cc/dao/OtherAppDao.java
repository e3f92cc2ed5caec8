/*
 * Reads the apps listed in yssl_app_zijian, leaving out the row whose appname equals this app's
 * name. Each row becomes a ContentRecord with name, download link, logo link and description.
 */
package com.cc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cc.model.ContentRecord;
import com.cc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherAppDao {

	private SQLiteDatabase database = null;
	private Context context;

	public OtherAppDao(Context context, SQLiteDatabase database) {
		this.context = context;
		this.database = database;
	}

	public List<ContentRecord> getOtherApps() {
		List<ContentRecord> list = new ArrayList<ContentRecord>();
		Cursor cursor = null;
		try {
			// The app_name string resource is looked up by name. If it is missing, getString
			// throws and the catch returns an empty list.
			int id = context.getResources().getIdentifier("app_name", "string",
					context.getPackageName());
			String ownAppName = context.getString(id);
			String sql = "select appname," + "download_url,"
					+ "logo_url," + "des from "
					+ "yssl_app_zijian" + " where appname!='"
					+ ownAppName + "' ";
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				ContentRecord entity = new ContentRecord();
				entity.setAppName(cursor.getString(cursor.getColumnIndex("appname")));
				entity.setDownloadUrl(cursor.getString(cursor
						.getColumnIndex("download_url")));
				entity.setLogoUrl(cursor.getString(cursor
						.getColumnIndex("logo_url")));
				String desc = cursor.getString(cursor.getColumnIndex("des"));
				// An empty description is replaced by a fixed placeholder text.
				desc = CommonUtils.isEmpty(desc)?"暂无信息":desc;
				entity.setDescription(desc);
				list.add(entity);
			}
		} catch (Exception e) {
			return list;
		} finally {
			DbManager.closeCursor(cursor);
		}
		return list;
	}
}

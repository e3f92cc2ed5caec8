/*
 * Keeps a table of pages in yssl_active, each stored with its page_id and class_id. It checks
 * whether a page is present, adds a page only when it is absent, deletes by id or empties the
 * table, and lists every entry with its name from yssl_content. The methods share the database
 * handle passed in and open no transaction; DbManager wraps each call in one. Errors are caught
 * inside each method and come back as false or an empty or partial list.
 */
package com.cc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cc.model.LabelledCode;

import java.util.ArrayList;
import java.util.List;

public class ActivePageDao {

	private SQLiteDatabase database = null;
	private Context context;

	public ActivePageDao(Context context, SQLiteDatabase database) {
		this.context = context;
		this.database = database;
	}

	/**
	 * 判断 yssl_active 中是否已有该页面
	 */
	public Boolean isActivePage(String pageId) {
		Boolean flag = false;
		Cursor cursor = null;
		try {
			cursor = database
					.rawQuery(
							"select page_id from yssl_active where page_id=?",
							new String[] { pageId });
			// moveToFirst is true when at least one row matches; a query error also yields false.
			if (cursor.moveToFirst()) {
				flag = true;
			}
		} catch (Exception e) {
			return flag;
		} finally {
			DbManager.closeCursor(cursor);
		}
		return flag;
	}

	/**
	 * 页面尚未记录时加入 yssl_active
	 */
	public Boolean addActivePage(String pageId, String classId) {
		Boolean flag = false;
		// Checking first keeps one row per page, so a repeated add returns true without inserting
		// again.
		if (isActivePage(pageId)) {
			flag = true;
		} else {
			SQLiteStatement statement = database
					.compileStatement("insert into yssl_active(page_id,class_id) values(?,?)");
			try {
				// A null pageId or classId makes bindString throw, which the catch turns into
				// false.
				statement.bindString(1, pageId);
				statement.bindString(2, classId);
				statement.executeInsert();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				statement.close();
			}

		}
		return flag;
	}

	/**
	 * 按页面标识删除条目，传入 null 时清空整张表
	 */
	public Boolean removeActivePages(List<String> pageIds) {
		Boolean flag = false;
		try {
			if (pageIds != null) {
				// Each id runs its own delete. An empty list deletes nothing yet returns true, and
				// an error midway keeps the rows already deleted here.
				for (String id : pageIds)
					database.execSQL(
							"delete from yssl_active where  page_id= ?",
							new Object[] { id });
			} else {
				database.delete("yssl_active", null, null);
			}
			flag = true;
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 获取 yssl_active 中的全部条目及其页面名称
	 */
	public List<LabelledCode> getActivePages() {
		Cursor cursor = null;
		List<LabelledCode> activePages = new ArrayList<LabelledCode>();
		try {
			// The correlated subquery fills pagename, which is null when no yssl_content row has
			// that id.
			String sql="select ya.[page_id],ya.[class_id],(select name from yssl_content where ya.[page_id]=id) as pagename  from yssl_active as ya  ";
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				LabelledCode entity = new LabelledCode();
				// Example: the row (page_id p1, class_id c2, pagename X) becomes value c2, label X
				// and code p1.
				entity.setValue(cursor.getString(cursor.getColumnIndex("class_id")));
				entity.setLabel(cursor.getString(cursor
						.getColumnIndex("pagename")));
				entity.setCode(cursor.getString(cursor
						.getColumnIndex("page_id")));
				activePages.add(entity);
			}
		} catch (Exception e) {
			return activePages;
		} finally {
			DbManager.closeCursor(cursor);
		}
		return activePages;
	}

}

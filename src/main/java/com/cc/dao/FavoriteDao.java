/*
 * Manages favorite pages stored in yssl_favorites as page_id and class_id pairs. It tests and adds
 * single pages and removes favorites by page, by class or all at once. It counts favorites per
 * class from yssl_class and lists a class's favorite pages from yssl_content. It uses the handle
 * DbManager passes in and leaves transactions to DbManager. Each method catches its own errors and
 * answers false or the rows read so far.
 */
package com.cc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cc.model.ContentItem;
import com.cc.model.CountedEntry;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDao {

	private SQLiteDatabase database = null;
	private Context context;

	public FavoriteDao(Context context, SQLiteDatabase database) {
		this.context = context;
		this.database = database;
	}

	/**
	 * 判断页面是否已收藏
	 */
	public Boolean isFavorite(String id) {
		Boolean flag = false;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select page_id from "
					+ "yssl_favorites where page_id=?",
					new String[] { id });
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
	 * 页面尚未收藏时加入收藏
	 */
	public Boolean addFavorite(String id, String classId) {
		Boolean flag = false;
		// The check keeps one row per page, so adding an existing favorite returns true without a
		// second insert.
		if (isFavorite(id)) {
			flag = true;
		} else {
			SQLiteStatement statement = database
					.compileStatement("insert into " + "yssl_favorites"
							+ "(page_id,class_id) values(?,?)");
			try {
				statement.bindString(1, id);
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
	 * 按页面标识删除收藏，传入 null 时清空收藏
	 */
	public Boolean removeFavorites(List<String> ids) {
		Boolean flag = false;
		try {
			if (ids != null) {
				// Runs one delete per id; an empty list removes nothing and still returns true.
				for (String id : ids)
					database.execSQL("delete from " + "yssl_favorites"
							+ " where  page_id= ?", new Object[] { id });
			} else {
				database.delete("yssl_favorites", null, null);
			}
			flag = true;
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public List<CountedEntry> getFavoriteClasses() {
		List<CountedEntry> list = new ArrayList<CountedEntry>();
		Cursor cursor = null;
		try {
			// Returns one row per yssl_class row, so a class without favorites appears with
			// favcount 0. For example, a class with three favorite pages yields favcount 3.
			String sql = "select yc.class_id,"
					+ "(select name from " + "yssl_class" + "  where class_id=yc.class_id) as name,"
					+ "(select count(*) from yssl_favorites as yf where yf.class_id=yc.class_id ) as favcount from "
					+ "yssl_class as yc";
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				CountedEntry entity = new CountedEntry();
				entity.setId(cursor
						.getString(cursor.getColumnIndex("class_id")));
				entity.setName(cursor.getString(cursor.getColumnIndex("name")));
				entity.setCount(cursor.getInt(cursor
						.getColumnIndex("favcount")));
				list.add(entity);
			}
		} catch (Exception e) {
			return list;
		} finally {
			DbManager.closeCursor(cursor);
		}
		return list;
	}

	public Boolean deleteFavoriteClass(String id) {
		Boolean flag = false;
		try {
			database.execSQL("delete from " + "yssl_favorites"
					+ " where class_id=?", new Object[] { id });
			// True even when no favorite had that class_id.
			flag = true;
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public List<ContentItem> getFavoritePages(String id) {
		List<ContentItem> list = new ArrayList<ContentItem>();
		Cursor cursor = null;
		try {
			// Rows come from yssl_content, so a favorite whose page_id has no content row is left
			// out.
			String sql = "select id," + "class_id,name from " + "yssl_content"
					+ " where  id in (select page_id from "
					+ "yssl_favorites" + " where class_id=?)";
			cursor = database.rawQuery(sql, new String[] { id });
			while (cursor.moveToNext()) {
				ContentItem entity = new ContentItem();
				entity.setId(cursor.getString(cursor.getColumnIndex("id")));
				entity.setClassId(cursor.getString(cursor
						.getColumnIndex("class_id")));
				entity.setName(cursor.getString(cursor.getColumnIndex("name")));
				// The page body is not selected, so callers get an empty string as content.
				entity.setContent("");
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

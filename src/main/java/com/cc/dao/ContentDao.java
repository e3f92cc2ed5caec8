/*
 * Reads formula classes and formula entries from the yssl_class and yssl_content tables of a
 * SQLite database supplied by the caller, and turns each row into a DrugClass or ContentItem.
 * Every query follows the same steps: run rawQuery with bound arguments, map rows by column name,
 * swallow any exception and return the partial result, and close the cursor in finally. The list
 * lookups leave the content text empty, and only loadContent reads and decrypts the content
 * column.
 */
package com.cc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cc.model.ContentItem;
import com.cc.model.DrugClass;
import com.cc.utils.CommonUtils;
import com.cc.utils.ContentUtils;
import com.example.wodaoai.zhongyaofangjicd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContentDao {

	/**
	 * Used only to pass to ContentUtils.decrypt in loadContent.
	 */
	private Context context;

	/**
	 * Owned by the caller: this class never opens or closes it, only the cursors it creates.
	 */
	private SQLiteDatabase database = null;

	public ContentDao(Context context, SQLiteDatabase db) {
		this.context = context;
		this.database = db;
	}

	/**
	 * Returns every row of yssl_class in the order SQLite yields them, since there is no ORDER BY
	 * clause.
	 */
	public List loadClasses() {
		Cursor cursor = null;
		List classes = new ArrayList();
		try {
			cursor = this.database.rawQuery("select class_id,name from yssl_class", null);
			while (cursor.moveToNext()) {
				DrugClass contentClass = new DrugClass();
				contentClass.setId(cursor.getString(cursor.getColumnIndex("class_id")));
				contentClass.setName(cursor.getString(cursor.getColumnIndex("name")));
				classes.add(contentClass);
			}
			// A second pass over the built list picks a letter icon by exact name match. A row
			// named "C" gets R.drawable.letter_c, while any name not in the chain, "I" and a
			// lowercase "c" included, keeps icon 0. A null name throws in equals, and the catch
			// ends the pass there, so later classes get no icon even though every row is still
			// returned.
			Iterator iterator = classes.iterator();
			while(iterator.hasNext()){
				DrugClass itemClass = (DrugClass) iterator.next();
				if(itemClass.getName().equals("A")){
					itemClass.setIcon(R.drawable.letter_a);
				}else if(itemClass.getName().equals("B")){
					itemClass.setIcon(R.drawable.letter_b);
				}else if(itemClass.getName().equals("C")){
					itemClass.setIcon(R.drawable.letter_c);
				}else if(itemClass.getName().equals("D")){
					itemClass.setIcon(R.drawable.letter_d);
				}else if(itemClass.getName().equals("E")){
					itemClass.setIcon(R.drawable.letter_e);
				}else if(itemClass.getName().equals("F")){
					itemClass.setIcon(R.drawable.letter_f);
				}else if(itemClass.getName().equals("G")){
					itemClass.setIcon(R.drawable.letter_g);
				}else if(itemClass.getName().equals("H")){
					itemClass.setIcon(R.drawable.letter_h);
				}else if(itemClass.getName().equals("J")){
					itemClass.setIcon(R.drawable.letter_j);
				}else if(itemClass.getName().equals("K")){
					itemClass.setIcon(R.drawable.letter_k);
				}else if(itemClass.getName().equals("L")){
					itemClass.setIcon(R.drawable.letter_l);
				}else if(itemClass.getName().equals("M")){
					itemClass.setIcon(R.drawable.letter_m);
				}else if(itemClass.getName().equals("N")){
					itemClass.setIcon(R.drawable.letter_n);
				}else if(itemClass.getName().equals("O")){
					itemClass.setIcon(R.drawable.letter_o);
				}else if(itemClass.getName().equals("P")){
					itemClass.setIcon(R.drawable.letter_p);
				}else if(itemClass.getName().equals("Q")){
					itemClass.setIcon(R.drawable.letter_q);
				}else if(itemClass.getName().equals("R")){
					itemClass.setIcon(R.drawable.letter_r);
				}else if(itemClass.getName().equals("S")){
					itemClass.setIcon(R.drawable.letter_s);
				}else if(itemClass.getName().equals("T")){
					itemClass.setIcon(R.drawable.letter_t);
				}else if(itemClass.getName().equals("U")){
					itemClass.setIcon(R.drawable.letter_u);
				}else if(itemClass.getName().equals("V")){
					itemClass.setIcon(R.drawable.letter_v);
				}else if(itemClass.getName().equals("W")){
					itemClass.setIcon(R.drawable.letter_w);
				}else if(itemClass.getName().equals("X")){
					itemClass.setIcon(R.drawable.letter_x);
				}else if(itemClass.getName().equals("Y")){
					itemClass.setIcon(R.drawable.letter_y);
				}else if(itemClass.getName().equals("Z")){
					itemClass.setIcon(R.drawable.letter_z);
				}
			}
		} catch (Exception e) {
			// return what has been read so far
		}finally{
			// Runs even when rawQuery threw, in which case cursor is still null.
			DbManager.closeCursor(cursor);
		}
		return classes;
	}

	/**
	 * The formulas of one class, matched by class_id.
	 */
	public List loadContentsByClass(String classId) {
		// classId is bound as a parameter, not spliced into the SQL, so quotes in it cannot alter
		// the query.
		Cursor cursor = null;
		List contentList = new ArrayList();
		try {
			cursor = this.database.rawQuery("select id,class_id,name from yssl_content where class_id=?",
					new String[] { classId });
			while (cursor.moveToNext()) {
				ContentItem content = new ContentItem();
				content.setId(cursor.getString(cursor.getColumnIndex("id")));
				content.setClassId(cursor.getString(cursor
						.getColumnIndex("class_id")));
				content.setName(cursor
						.getString(cursor.getColumnIndex("name")));
				// Set to an empty string rather than left null; the full text is only read by
				// loadContent.
				content.setContent("");
				contentList.add(content);
			}
		} catch (Exception e) {
			// return what has been read so far
		}finally{
			DbManager.closeCursor(cursor);
		}
		return contentList;
	}

	/**
	 * When CommonUtils.isEmpty reports the keyword as empty, this falls back to
	 * loadContentsByClass and returns the whole class.
	 */
	public List searchContentsInClass(String classId, String keyword) {
		List contentsInClass = new ArrayList();
		Cursor cursor = null;
		if(!CommonUtils.isEmpty(keyword)){
			try {
				cursor = this.database
						.rawQuery("select id,class_id,name from yssl_content where class_id=? and name like ?",
								new String[] { classId, "%" + keyword + "%" });
				while (cursor.moveToNext()) {
					ContentItem content = new ContentItem();
					content.setId(cursor.getString(cursor.getColumnIndex("id")));
					content.setClassId(cursor.getString(cursor
							.getColumnIndex("class_id")));
					content.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					content.setContent("");
					contentsInClass.add(content);
				}
			} catch (Exception e) {
				// return what has been read so far
			}finally{
				DbManager.closeCursor(cursor);
			}
		}else{
			contentsInClass = loadContentsByClass(classId);
		}
		return contentsInClass;
	}
	
	/**
	 * Unlike searchContentsInClass there is no empty check. An empty keyword gives "%%", which
	 * matches every row with a non-null name, and a null keyword is concatenated as the text
	 * "null".
	 */
	public List searchContents(String keyword) {
		Cursor cursor = null;
		List contentList = new ArrayList();
		try {
			cursor = database
					.rawQuery("select  id,class_id,name from yssl_content where name like ?",
							new String[] { "%" + keyword + "%" });
			while (cursor.moveToNext()) {
				ContentItem content = new ContentItem();
				content.setId(cursor.getString(cursor.getColumnIndex("id")));
				content.setClassId(cursor.getString(cursor.getColumnIndex("class_id")));
				content.setName(cursor.getString(cursor.getColumnIndex("name")));
				content.setContent("");
				contentList.add(content);
			}
		} catch (Exception e) {
			// return what has been read so far
		}finally{
			DbManager.closeCursor(cursor);
		}
		return contentList;
	}
	
	/**
	 * Always returns an item, never null. An unknown id yields an item whose fields are all null,
	 * and if decrypt throws, id, classId and name are already set but content is not. Were several
	 * rows to share the id, the last one read would win.
	 */
	public ContentItem loadContent(String id) {
		Cursor cursor = null;
		ContentItem item = new ContentItem();
		try {
			cursor = this.database.rawQuery("select id,class_id,name,content from yssl_content where id=?",
					new String[] { id });
			while (cursor.moveToNext()) {
				item.setId(cursor.getString(cursor.getColumnIndex("id")));
				item.setClassId(cursor.getString(cursor.getColumnIndex("class_id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				// The stored content is decrypted before being stored on the item.
				item.setContent(ContentUtils.decrypt(context, cursor.getString(cursor.getColumnIndex("content"))));
			}
		} catch (Exception e) {
			// return what has been read so far
		}finally{
			DbManager.closeCursor(cursor);
		}
		return item;
	}
}

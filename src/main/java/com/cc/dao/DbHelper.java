/*
 * Opens the SQLite file fangjicidian.db for DbManager, at version 1 unless another is given.
 * Creating the file adds no tables and upgrading changes nothing, so queries rely on tables
 * already in the file.
 */
package com.cc.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DbHelper extends SQLiteOpenHelper {
	
	public DbHelper(Context context) {
		this(context, null, 1);
	}
	public DbHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, "fangjicidian.db", factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println(" create table succeed");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

/*
 * Routes data requests to the DAO classes over one lazily opened writable SQLite handle. For each
 * request it begins a transaction, builds a short-lived ActivePageDao, FavoriteDao, ReminderDao,
 * ContentDao or OtherAppDao on that handle, calls one method, marks the transaction successful and
 * ends it. The DAOs share the handle and the static closeCursor helper. When an exception escapes
 * the DAO call, each data method prints the stack trace and returns its default: false, an empty
 * list or a new ContentItem.
 */
package com.cc.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cc.model.ContentItem;
import com.cc.model.ContentRecord;
import com.cc.model.CountedEntry;
import com.cc.model.DrugClass;
import com.cc.model.DrugRemindInfo;
import com.cc.model.LabelledCode;

import java.util.ArrayList;
import java.util.List;

public class DbManager implements ContentRepository{
	/**
	 * Needed to open the database; closeDatabase closes it and clears the field.
	 */
	private DbHelper dbHelper;
	/**
	 * Set lazily by getDatabase and shared with every DAO this class creates.
	 */
	private SQLiteDatabase database;
	private Context context;

	public DbManager(Context context){
		this.context=context;
		dbHelper=new DbHelper(context);
		initDatabase();
	}
	/**
	 * Null-tolerant, so the DAOs can call it in finally even when rawQuery threw before the cursor
	 * was assigned.
	 */
	public static void closeCursor(Cursor cursor){
		if(cursor!=null){
			cursor.close();
		}
	}
	private void initDatabase(){
		// On a fresh instance database is still null, so this close does nothing.
		closeDatabase();
		// An opening failure is only printed. The database field stays null, and the next
		// getDatabase call tries again.
		try {
			getDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private SQLiteDatabase getDatabase(){
		// getWritableDatabase opens or creates the file through DbHelper; later calls reuse the
		// stored handle.
		if(database==null){
			database=dbHelper.getWritableDatabase();
		}
		return database;
	}
	

	@Override
	public Boolean addRemind(DrugRemindInfo info) {
		Boolean result=false;
		try {
			// Every method below follows this pattern: begin, call one DAO method, mark
			// successful, end in finally. The DAOs catch their own errors, so a false or empty DAO
			// result still commits. Only an exception thrown out of this try skips
			// setTransactionSuccessful and rolls back.
			getDatabase().beginTransaction();
			ReminderDao dao=new ReminderDao(context, getDatabase());
			result=dao.insertReminder(info);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			// endTransaction runs in finally so the shared handle is not left inside an open
			// transaction after an error.
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean deleteRemind(String id) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			ReminderDao dao=new ReminderDao(context, getDatabase());
			result=dao.deleteReminder(id);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean addActivePage(String pageId, String classId) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			ActivePageDao dao=new ActivePageDao(context, getDatabase());
			result=dao.addActivePage(pageId, classId);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean removeActivePages(List<String> pageIds) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			ActivePageDao dao=new ActivePageDao(context, getDatabase());
			result=dao.removeActivePages(pageIds);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	public void closeDatabase() {
		if(database !=null){
			// Closes both the helper and the handle and clears both fields.
			dbHelper.close();
			dbHelper =null;
			database.close();
			database =null;
		}
	}
	@Override
	public Boolean updateRemind(DrugRemindInfo info) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			ReminderDao dao=new ReminderDao(context, getDatabase());
			result=dao.updateReminder(info);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean deleteFavoriteClass(String classId) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			FavoriteDao dao=new FavoriteDao(context, getDatabase());
			result=dao.deleteFavoriteClass(classId);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean addFavorite(String pageId, String classId) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			FavoriteDao dao=new FavoriteDao(context, getDatabase());
			result=dao.addFavorite(pageId, classId);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean removeFavorites(List<String> pageIds) {
		Boolean result=false;
		try {
			getDatabase().beginTransaction();
			FavoriteDao dao=new FavoriteDao(context, getDatabase());
			result=dao.removeFavorites(pageIds);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<DrugRemindInfo> listReminds() {
		List<DrugRemindInfo> result=new ArrayList<DrugRemindInfo>();
		try {
			getDatabase().beginTransaction();
			ReminderDao dao=new ReminderDao(context, getDatabase());
			// The DAO's list replaces the empty one created above, which is returned only when
			// this call throws.
			result=dao.getReminders();
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public Boolean isFavorite(String pageId) {
		Boolean result=false;
		try {
			// A query error inside the DAO already arrives as false rather than as an exception
			// here.
			getDatabase().beginTransaction();
			FavoriteDao dao=new FavoriteDao(context, getDatabase());
			result=dao.isFavorite(pageId);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<LabelledCode> listActivePages() {
		List<LabelledCode> result=new ArrayList<LabelledCode>();
		try {
			getDatabase().beginTransaction();
			ActivePageDao dao=new ActivePageDao(context, getDatabase());
			result=dao.getActivePages();
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<ContentItem> searchContentsInClass(String classId, String keyword) {
		List<ContentItem> result=new ArrayList<ContentItem>();
		try {
			getDatabase().beginTransaction();
			ContentDao dao=new ContentDao(context, getDatabase());
			result=dao.searchContentsInClass(classId, keyword);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<CountedEntry> listFavoriteClasses() {
		List<CountedEntry> result=new ArrayList<CountedEntry>();
		try {
			getDatabase().beginTransaction();
			FavoriteDao dao=new FavoriteDao(context, getDatabase());
			result=dao.getFavoriteClasses();
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<ContentItem> listFavoritePages(String classId) {
		List<ContentItem> result=new ArrayList<ContentItem>();
		try {
			getDatabase().beginTransaction();
			FavoriteDao dao=new FavoriteDao(context, getDatabase());
			result=dao.getFavoritePages(classId);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<DrugClass> listClasses() {
		List<DrugClass> result=new ArrayList<DrugClass>();
		try {
			getDatabase().beginTransaction();
			ContentDao dao=new ContentDao(context, getDatabase());
			result=dao.loadClasses();
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public List<ContentItem> searchContents(String keyword) {
		List<ContentItem> result=new ArrayList<ContentItem>();
		try {
			getDatabase().beginTransaction();
			ContentDao dao=new ContentDao(context, getDatabase());
			result=dao.searchContents(keyword);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}
	@Override
	public ContentItem getContent(String contentId) {
		// Remains a blank ContentItem only if the ContentDao call throws; otherwise the DAO's
		// value is passed through.
		ContentItem result=new ContentItem();
		try {
			getDatabase().beginTransaction();
			ContentDao dao=new ContentDao(context, getDatabase());
			result=dao.loadContent(contentId);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			getDatabase().endTransaction();
		}
		return result;
	}

	
	@Override
	public List<ContentRecord> listOtherApps() {
		List<ContentRecord> result = new ArrayList<ContentRecord>();
		try {
			getDatabase().beginTransaction();
			OtherAppDao dao = new OtherAppDao(context, getDatabase());
			result = dao.getOtherApps();
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			getDatabase().endTransaction();
		}
		return result;
	}
}

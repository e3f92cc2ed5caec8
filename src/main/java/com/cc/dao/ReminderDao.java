/*
 * Stores, reads, updates and deletes reminders in fuyaotixi_detail_info, mapping DrugRemindInfo
 * fields to columns. The list of times is kept in one column: it is joined with '|' on insert and
 * update and split back on read, so both sides must use the same separator. All methods use the
 * handle DbManager supplies inside its transaction. They report failure as false or a partial list
 * instead of throwing.
 */
package com.cc.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cc.model.DrugRemindInfo;
import com.cc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReminderDao {
	private SQLiteDatabase database = null;
	private Context context;

	public ReminderDao(Context context, SQLiteDatabase database) {
		this.context = context;
		this.database = database;
	}

	/**
	 * 插入数据
	 */
	public Boolean insertReminder(DrugRemindInfo info) {

		SQLiteStatement statement = database
				.compileStatement("insert into "
						+ "fuyaotixi_detail_info "
						+ " (username,yaopin_name,chongfu_day,cishu,kaiishishijian,istixing,updatetime) "
						+ " values(?,?,?,?,?,?,?)");
		try {
			StringBuffer sb = new StringBuffer();
			// Joins the times with '|' and no trailing separator. ['08:00','20:00'] gives
			// '08:00|20:00', an empty list gives '', and a null list throws and returns false.
			for (int i = 0; i < info.getTimes().size(); i++) {
				if (i != info.getTimes().size() - 1) {
					sb.append(info.getTimes().get(i) + "|");
				} else {
					sb.append(info.getTimes().get(i));
				}
			}
			// Fields go into these columns in this order.
			statement.bindString(1, info.getName()); // 用户名
			statement.bindString(2, info.getDrugName()); // 药品名
			statement.bindString(3, info.getRepeatDays()); // 重复天数
			statement.bindString(4, sb.toString()); // 次数
			statement.bindString(5, info.getStartDate()); // 开始时间
			statement.bindString(6, info.getRemindFlag()); // 是否提醒
			statement.bindString(7, info.getUpdateTime()); // 更新时间
			// Any null field makes bindString throw, so the whole insert fails and returns false.
			statement.executeInsert();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Closing in finally releases the compiled statement on both the success and the
			// failure path.
			statement.close();
		}
	}

	/**
	 * 删除数据，传入 null 时清空整张表
	 */
	public Boolean deleteReminder(String id) {
		Boolean flag = false;
		try {
			// A null id clears every reminder instead of deleting one.
			if (id != null) {
				database.execSQL("delete from "
						+ "fuyaotixi_detail_info where id = ?",
						new Object[] { id });

			} else {
				database.delete("fuyaotixi_detail_info", null, null);
			}
			flag = true;
		} catch (Exception e) {

		}
		return flag;
	}

	/**
	 * 获取数据
	 */
	public List<DrugRemindInfo> getReminders() {
		Cursor cursor = null;
		List<DrugRemindInfo> infos = new ArrayList<DrugRemindInfo>();
		try {
			// Ordered by the start-date column's text, descending.
			cursor = database.rawQuery("select * from "
					+ "fuyaotixi_detail_info order by "
					+ "kaiishishijian desc", null);
			while (cursor.moveToNext()) {
				DrugRemindInfo ifRemind = new DrugRemindInfo();
				ifRemind.setId(cursor.getString(cursor.getColumnIndex("id"))); // id
				ifRemind.setName(cursor.getString(cursor
						.getColumnIndex("username")));
				ifRemind.setDrugName(cursor.getString(cursor
						.getColumnIndex("yaopin_name")));
				ifRemind.setRepeatDays(cursor.getString(cursor
						.getColumnIndex("chongfu_day")));
				// When cishu is empty, the times stay unset. Otherwise split undoes the '|' join,
				// and Arrays.asList gives a fixed-size list.
				String cishu = cursor.getString(cursor.getColumnIndex("cishu"));
				if (!CommonUtils.isEmpty(cishu)) {
					String[] timCishus = cishu.split("\\|");
					ifRemind.setTimes(Arrays.asList(timCishus));// 次数
				}
				ifRemind.setStartDate(cursor.getString(cursor
						.getColumnIndex("kaiishishijian")));
				ifRemind.setRemindFlag(cursor.getString(cursor
						.getColumnIndex("istixing")));
				ifRemind.setUpdateTime(cursor.getString(cursor
						.getColumnIndex("updatetime")));
				infos.add(ifRemind);
			}
		} catch (Exception e) {
			return infos;
		} finally {
			DbManager.closeCursor(cursor);
		}
		return infos;
	}

	/**
	 * 更新数据库中的数据，只写入非空的字段
	 */
	@SuppressLint("NewApi")
	public Boolean updateReminder(DrugRemindInfo info) {
		Boolean flag = false;
		StringBuffer sb = new StringBuffer();
		List<String> args = new ArrayList<String>();
		try {
			// Starting the SET list with id=? (bound to the same id) lets every optional clause
			// begin with a comma, whichever fields are present.
			sb.append("update  fuyaotixi_detail_info  set id= ?");
			args.add(info.getId());
			if (!CommonUtils.isEmpty(info.getName())) {
				sb.append(" ,username=?");
				args.add(info.getName());
			}
			if (!CommonUtils.isEmpty(info.getDrugName())) {
				sb.append(" ,yaopin_name= ?");
				args.add(info.getDrugName());
			}
			if (!CommonUtils.isEmpty(info.getRepeatDays())) {
				sb.append(" ,chongfu_day= ?");
				args.add(info.getRepeatDays());
			}
			// Only non-empty fields are written; updatetime is never changed here.
			if (!CommonUtils.isEmpty(info.getTimes())) {
				StringBuffer sb2 = new StringBuffer();
				for (int i = 0; i < info.getTimes().size(); i++) {
					if (i != info.getTimes().size() - 1) {
						sb2.append(info.getTimes().get(i) + "|");
					} else {
						sb2.append(info.getTimes().get(i));
					}
				}
				sb.append(" ,cishu=?");
				args.add(sb2.toString());
			}
			if (!CommonUtils.isEmpty(info.getStartDate())) {
				sb.append(" ,kaiishishijian=?");
				args.add(info.getStartDate());
			}
			if (!CommonUtils.isEmpty(info.getRemindFlag())) {
				sb.append(" ,istixing=?");
				args.add(info.getRemindFlag());
			}
			// Example: with only the drug name set, the SQL is 'set id= ? ,yaopin_name= ? where
			// id=?' and the args are [id, drugName, id].
			sb.append(" where id=?");
			args.add(info.getId());
			SQLiteStatement dStatement = database.compileStatement(sb
					.toString());
			for (int i = 0; i < args.size(); i++) {
				// bindString rejects null, so a null id is bound as NULL, and the where clause
				// then matches no row.
				if (args.get(i) == null) {
					dStatement.bindNull(i + 1);
				} else {
					dStatement.bindString(i + 1, args.get(i));
				}
			}
			// The count of changed rows is ignored, so true is returned even when no row has that
			// id.
			dStatement.executeUpdateDelete();
			dStatement.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}

package com.cc.drugremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cc.base.BaseApplication;
import com.cc.model.DrugRemindInfo;
import com.example.wodaoai.zhongyaofangjicd.Host;
import com.example.wodaoai.zhongyaofangjicd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The medication reminder: list, add, view, edit, delete, the alarm and its notification. */
@RunWith(RobolectricTestRunner.class)
public class DrugRemindTest {
	private Application app;
	private DrugRemindFirActivity list;
	private AlarmManager alarms;

	@Before
	public void openReminders() throws Exception {
		app = Host.installDatabase();
		alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
		Intent launch = new Intent(Intent.ACTION_MAIN).setClass(app, DrugRemindFirActivity.class);
		list = Robolectric.buildActivity(DrugRemindFirActivity.class, launch).setup().get();
		Host.until(() -> list.hintView.getVisibility() == View.VISIBLE);
	}

	/** Opens what the screen started for a result, as the system would. */
	private static <T extends android.app.Activity> T openForResult(android.app.Activity from) {
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		return Host.open(started.intent);
	}

	/** Hands a finished screen's result back to the screen that started it. */
	private static void returnResult(android.app.Activity from, android.app.Activity finished) {
		ShadowActivity shadow = shadowOf(finished);
		assertTrue(finished.isFinishing());
		shadowOf(from).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	/** Presses a dialog's positive button; its listener runs from the main looper. */
	private static void press(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<View> rows() {
		List<View> rows = new ArrayList<View>();
		collect(list.classifyLayout, rows);
		return rows;
	}

	private static void collect(View view, List<View> rows) {
		if (view.getId() == R.id.fytxlayout) {
			rows.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), rows);
			}
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private List<String> rowTexts() {
		List<String> texts = new ArrayList<String>();
		for (View row : rows()) {
			texts.add(text(row, R.id.tv_yaopinName) + " " + text(row, R.id.tv_pinci));
		}
		return texts;
	}

	private void waitForRows(int count) throws Exception {
		Host.until(() -> rowTexts().size() == count);
	}

	private editDrugRemindActivity startAdding(String drug) throws InterruptedException {
		// a person's pace: reminders made in different seconds get different alarm request codes
		Thread.sleep(1000 - System.currentTimeMillis() % 1000);
		list.findViewById(R.id.addBtn).performClick();
		editDrugRemindActivity edit = openForResult(list);
		edit.tvSelectUser.performClick();
		edit.etDrug.setText(drug);
		return edit;
	}

	private editDrugRemindActivity openDetail(String drug) {
		for (View row : rows()) {
			if (text(row, R.id.tv_yaopinName).equals(drug)) {
				row.performClick();
				return openForResult(list);
			}
		}
		throw new AssertionError(drug);
	}

	private int scheduled() {
		return shadowOf(alarms).getScheduledAlarms().size();
	}

	@Test
	public void remindersAddedEditedDeletedAndTheAlarmNotifies() throws Exception {
		// add: every second day, two times, a chosen start date
		editDrugRemindActivity edit = startAdding("六味地黄丸");
		edit.selectDayLayout.performClick();
		AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(repeat).clickOnItem(1);
		press(repeat);
		assertEquals("每2天", edit.tvSelectDay.getText().toString());
		edit.selectCiShuLayout.performClick();
		AlertFuYaoCiShu times = openForResult(edit);
		times.btnAdd.performClick();
		times.btnConfirm.performClick();
		returnResult(edit, times);
		assertEquals("2次", edit.tvTimesText.getText().toString());
		edit.selectShiJianLayout.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2026, 11, 20);
		press(date);
		assertEquals("2026年12月20日", edit.tvSelectShiJian.getText().toString());
		edit.actionBtn.performClick();
		returnResult(list, edit);
		waitForRows(1);
		assertEquals(2, scheduled());
		ShadowAlarmManager.ScheduledAlarm first = shadowOf(alarms).getScheduledAlarms().get(0);
		assertEquals(2 * 24 * 60 * 60 * 1000L, first.getIntervalMs());
		assertEquals("com.cc.receiver.DrugRemindAlarmreceiver",
				shadowOf(first.operation).getSavedIntent().getComponent().getClassName());

		// add: the defaults
		edit = startAdding("理中丸");
		edit.actionBtn.performClick();
		returnResult(list, edit);
		waitForRows(2);
		assertTrue(rowTexts().containsAll(Arrays.asList("六味地黄丸 每2天2次", "理中丸 每1天1次")));
		assertEquals(3, scheduled());
		DrugRemindInfo stored = (DrugRemindInfo) BaseApplication.getInstance().getHelper().listReminds().get(0);
		assertTrue(stored.getUpdateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

		// view, then edit: its alarm is cancelled while editing and set again on saving
		edit = openDetail("理中丸");
		assertEquals("提醒详情", edit.titleText.getText().toString());
		assertFalse(edit.etDrug.isEnabled());
		edit.actionBtn.performClick();
		assertEquals(2, scheduled());
		edit.etDrug.setText("附子理中丸");
		edit.actionBtn.performClick();
		assertEquals(3, scheduled());
		returnResult(list, edit);
		Host.until(() -> rowTexts().contains("附子理中丸 每1天1次"));

		// an edit left unsaved sets the stored alarms again, not the edited ones
		edit = openDetail("附子理中丸");
		edit.actionBtn.performClick();
		assertEquals(2, scheduled());
		edit.toggleBtn.setChecked(false);
		edit.titleText.performClick();
		assertEquals(3, scheduled());

		// the detail keeps the chosen start date and its captions; confirming the repeat dialog
		// untouched keeps the interval
		edit = openDetail("六味地黄丸");
		assertEquals("2026年12月20日", edit.tvSelectShiJian.getText().toString());
		assertEquals("重复周期", ((TextView) edit.selectDayLayout.getChildAt(0)).getText().toString());
		// delete: editing cancels its two alarms, the confirmation deletes it
		edit.actionBtn.performClick();
		assertEquals(1, scheduled());
		edit.selectDayLayout.performClick();
		press((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals("2", edit.detailInfo.getRepeatDays());
		edit.deleteBtn.performClick();
		press(((AlertDialog) ShadowDialog.getLatestDialog()));
		returnResult(list, edit);
		waitForRows(1);
		assertEquals(1, BaseApplication.getInstance().getHelper().listReminds().size());

		// the alarm fires into the receiver, which vibrates and leaves its notification posted
		shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
		Host.until(() -> !shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		Notification posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("该吃药啦!!!", shadowOf(posted).getContentTitle().toString());
		assertEquals("我,您该吃【附子理中丸】药啦", shadowOf(posted).getContentText().toString());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void timesScreenKeepsOneToFiveTimesAndTakesAPickedTime() throws Exception {
		editDrugRemindActivity edit = startAdding("四物汤");
		edit.selectCiShuLayout.performClick();
		AlertFuYaoCiShu times = openForResult(edit);
		assertEquals("1", times.countText.getText().toString());
		times.btnDelete.performClick();
		assertEquals("最少有1个", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 5; i++) {
			times.btnAdd.performClick();
		}
		assertEquals("最多添加五个", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("08:00", "12:00", "18:00", "19:00", "20:00"), times.times);

		times.timesContainer.findViewById(R.id.cishuLayout).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 5);
		press(picker);
		assertEquals("07:05", times.times.get(0));
		times.btnCancel.performClick();
		assertNull(shadowOf(times).getResultIntent());
	}

	@Test
	public void noMoreThanFiveReminders() throws Exception {
		for (int i = 0; i < 5; i++) {
			DrugRemindInfo info = new DrugRemindInfo();
			info.setName("我");
			info.setDrugName("药" + i);
			info.setRepeatDays("1");
			info.setTimes(Arrays.asList("08:00"));
			info.setStartDate("2026年12月12日");
			info.setRemindFlag("0");
			info.setUpdateTime("2026-12-12 08:00:0" + i);
			BaseApplication.getInstance().getHelper().addRemind(info);
		}
		list.initData();
		waitForRows(5);
		list.findViewById(R.id.addBtn).performClick();
		assertEquals("抱歉,最多添加五个！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivityForResult());
	}
}

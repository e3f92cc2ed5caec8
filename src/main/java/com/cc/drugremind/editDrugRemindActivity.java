/*
 * Lets the user create a medication reminder, or view, edit and delete a saved one, and keeps its
 * system alarms in step with the database. initView reads the mode and either starts an empty
 * reminder or fills a read-only form; after that, the action button's label decides between add,
 * enter-edit and save. Small listener classes and picker results write the user's choices into
 * editInfo in add mode or into detailInfo in detail mode. Each reminder time gets its own
 * repeating alarm, with a request code derived from the creation time and that time of day, so the
 * same alarm can be found again and cancelled. Entering edit mode cancels the alarms; saving or
 * leaving arms them again.
 */
package com.cc.drugremind;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.DrugRemindInfo;
import com.cc.utils.TimeUtils;
import com.example.wodaoai.zhongyaofangjicd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen for adding a medication reminder (mode "add") or viewing and then editing one (mode
 * "detail"). The mode comes from the launch intent's "type" extra. The remind flag is "1"/"0" for
 * enabled, getStartDate() holds the display start date, and getUpdateTime() the creation time.
 */
public class editDrugRemindActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Handlers branch on this value to decide whether editInfo or detailInfo receives a change.
	 */
	String mode;//add detail 
	
	DrugRemindInfo detailInfo;//mode为detail时为传过来的一条信息
	DrugRemindInfo editInfo;//mode为add时保存用户编辑的一条信息

	EditText etUser;
	EditText etDrug;
	
	TextView tvSelectUser;
	TextView tvSelectDrug;
	RelativeLayout selectDayLayout;
	RelativeLayout selectCiShuLayout;
	RelativeLayout selectShiJianLayout;
	TextView tvSelectDay;
	TextView tvSelectTimesDetail;
	TextView tvSelectShiJian;
	
	TextView tvDayText;
	TextView tvTimesText;
	
	TextView titleText;
	TextView actionBtn;
	Button deleteBtn;
	ToggleButton toggleBtn;
	
	Intent launchIntent;
	
	AlertDialog.Builder dialogBuilder;// 服药重复天数对话框

	Dialog datePickerDialog = null;
	private Calendar calendar;
	Context appContext;
	ContentRepository dataManager;
	
	/**
	 * Indexed by the interval minus one: option 0 is one day and option 6 is seven days.
	 */
	String[] repeatOptions = {"每天","每2天","每3天","每4天","每5天","每6天","每7天"};
	private int hour = -1;
	private int minute = -1;

	/**
	 * Interval in days currently picked in the repeat dialog. RepeatConfirmListener copies it into
	 * the reminder and uses it minus one as the label index.
	 */
	protected int repeatDays = 1;// 1表示每天
	
	
	/**
	 * Builds an alarm request code: the creation time (yyyy-MM-dd HH:mm:ss) in seconds plus the
	 * time of day parsed on its own. With a UTC default zone, "08:00" adds 28,800 seconds.
	 * Different times of one reminder therefore get different codes, and the same inputs always
	 * give the same code.
	 */
	@SuppressLint("SimpleDateFormat")  
	private int parseTimeToSeconds(String date, String time) {
		long timeMillis = 0;
		long dateMillis = 0;
		
		Calendar createCal = Calendar.getInstance();
		try {
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			createCal.setTime(timeFormat.parse(time));

			timeMillis = createCal.getTimeInMillis();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createCal.setTime(dateFormat.parse(date));
			dateMillis = createCal.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The milliseconds are added first and divided once; the string round-trip then turns the
		// result into an int.
		String sec = String.valueOf((timeMillis + dateMillis) / 1000);
		return Integer.parseInt(sec);
	}

	/**
	 * Arms one repeating elapsed-realtime wake-up alarm for each entry in getTimes(). Each alarm
	 * broadcasts this reminder as an extra to the named receiver.
	 */
	private void scheduleAlarms(DrugRemindInfo info) {
		if (info.getRemindFlag().equals("1")) {// 启用才安排闹钟
			Intent intent = new Intent();
			intent.setAction("com.example.yssl.DrugRemindAlarmreceiver");
			intent.putExtra("drugremind", info);

			// The explicit component means the broadcast is delivered only to that receiver class
			// in this package.
			ComponentName componentName = new ComponentName(
					appContext.getPackageName(),
					"com.cc.receiver.DrugRemindAlarmreceiver");

			intent.setComponent(componentName);

			// Both clocks are read once, before the loop, so every time's delay is measured from
			// the same instant.
			long firstTime = SystemClock.elapsedRealtime();// 系统重启到现在的毫秒数
			long systemTime = System.currentTimeMillis();

			for (int i = 0; i < info.getTimes().size(); i++) {
				// 取出时分
				String numberString = info.getTimes().get(i);
				// Each entry must be hours and minutes separated by a colon. An entry without a
				// colon, or with non-digits, throws here.
				String[] strings = numberString.split("\\:");
				minute = Integer.parseInt(strings[1]);
				hour = Integer.parseInt(strings[0]);
				// 一天的毫秒数
				long firstValue = 24 * 60 * 60 * 1000L;
				// 选择的定时时间
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// The zone is set after the current instant, so the hour and minute below are read
				// as clock time in GMT+8, whatever the device zone is.
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				long selectTime = calendar.getTimeInMillis();
				// 如果当前时间大于设置的时间，那么就从第二天的设定时间开始
				if (systemTime > selectTime) {
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					selectTime = calendar.getTimeInMillis();
				}
				// 计算现在时间到设定时间的时间差
				long jiangeTime = selectTime - systemTime;
				// The alarm uses elapsed realtime, so the wall-clock gap is added to the
				// boot-based clock. For example, at 21:00 a time of "08:00" moves to the next day,
				// giving a gap of 11 hours, or 39,600,000 ms.
				long triggerTime = firstTime + jiangeTime;

				AlarmManager alarm = (AlarmManager) this
						.getSystemService(ALARM_SERVICE);
				// The request code ties this PendingIntent to one time of this reminder. With
				// FLAG_UPDATE_CURRENT, arming the same code again updates its extras instead of
				// creating a second PendingIntent, and setRepeating on an equal PendingIntent
				// replaces the earlier alarm.
				PendingIntent sender = PendingIntent
						.getBroadcast(appContext, parseTimeToSeconds(
								info.getUpdateTime(), info.getTimes().get(i)),
								intent, PendingIntent.FLAG_UPDATE_CURRENT);

				// The repeat interval is getRepeatDays() days. For example, "3" gives 3 ×
				// 86,400,000 ms.
				alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
						triggerTime, firstValue * Integer.valueOf(info.getRepeatDays()),
						sender);
			}
		}
	}

	/**
	 * Fills the read-only detail view from detailInfo. Inputs, pickers and the toggle stay
	 * disabled until enterEditMode turns them back on.
	 */
	private void initComponents() {
		titleText.setText("提醒详情");
		actionBtn.setText("编辑");
		deleteBtn.setVisibility(View.INVISIBLE);
		setClickListenersEnabled(false);
		etUser.setEnabled(false);
		etDrug.setEnabled(false);
		tvSelectUser.setEnabled(false);
		tvSelectDrug.setEnabled(false);
		toggleBtn.setEnabled(false);

		etUser.setText(detailInfo.getName());
		etDrug.setText(detailInfo.getDrugName());
		String frequencyStr = detailInfo.getRepeatDays();
		String tianShuStr = "每天";
		// An interval of "1" is shown as "every day". Any other value N is shown as "every N days".
		if (!frequencyStr.equals("1")) {
			tianShuStr = "每" + detailInfo.getRepeatDays() + "天";
		}
		// The count shown is the number of reminder times; for example, two entries show 2
		// followed by the count suffix.
		String fuYaoCiShuStr = String.valueOf(detailInfo.getTimes().size()) + "次";
		
		tvDayText.setText(tianShuStr);
		tvTimesText.setText(fuYaoCiShuStr);
		
		tvSelectDay.setText(tianShuStr);
		tvSelectTimesDetail.setText(fuYaoCiShuStr);
		// Replaces the default date that initView placed on this label with the stored start date.
		tvSelectShiJian.setText(detailInfo.getStartDate());
		
		if (detailInfo.getRemindFlag().equals("1")) {//启用为1
			toggleBtn.setChecked(true);
		} else {
			toggleBtn.setChecked(false);;
		}
	}

	/**
	 * Starts a blank reminder. Any fields the user leaves empty receive defaults in saveNew.
	 */
	private void showAdd() {
		titleText.setText("新增提醒");
		actionBtn.setText("添加");
		// Delete stays hidden because nothing is stored yet, even though setClickListenersEnabled
		// attaches its listener.
		deleteBtn.setVisibility(View.INVISIBLE);
		setClickListenersEnabled(true); 
		
		editInfo = new DrugRemindInfo();
	}

	/**
	 * Cancels the alarms that scheduleAlarms created, by rebuilding PendingIntents with the same
	 * action, component and request codes. Extras are not compared when PendingIntents are
	 * matched, so the reminder extra is not needed here. The reminder must have the same update
	 * time and times as when the alarms were armed; otherwise the codes differ and the alarms
	 * remain.
	 */
	private void cancelAlarms(DrugRemindInfo info) {
		if (info.getRemindFlag().equals("1")) {// 启用为1
			Intent intent = new Intent();
			intent.setAction("com.example.yssl.DrugRemindAlarmreceiver");
			intent.setComponent(new ComponentName(appContext.getPackageName(),
					"com.cc.receiver.DrugRemindAlarmreceiver"));
			for (int i = 0; i < info.getTimes().size(); i++) {
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				PendingIntent pi = PendingIntent
						.getBroadcast(appContext,
								parseTimeToSeconds(info.getUpdateTime(),
										info.getTimes().get(i)), intent, 0);
				alarmManager.cancel(pi);
			}
		}
	}

	/**
	 * The reminder shown, as the database holds it, without the edits not yet saved here.
	 */
	private DrugRemindInfo storedRemind() {
		// Scans every stored reminder for the shown id. If none matches, it returns the in-memory
		// detailInfo, including any unsaved edits.
		for (Object stored : dataManager.listReminds()) {
			if (((DrugRemindInfo) stored).getId().equals(detailInfo.getId())) {
				return (DrugRemindInfo) stored;
			}
		}
		return detailInfo;
	}

	private void showDeleteConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否要删除提醒？");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this));
		// The back key and outside taps cannot close the dialog, so the user must choose one of
		// the two buttons.
		builder.setCancelable(false);
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}


	/**
	 * Attaches or removes this activity as the click handler for the pickers and the delete
	 * button. With null listeners, those views ignore taps.
	 */
	private void setClickListenersEnabled(Boolean onOff) {
		if (onOff) {
			tvSelectUser.setOnClickListener(this);
			tvSelectDrug.setOnClickListener(this);
			selectDayLayout.setOnClickListener(this);
			selectCiShuLayout.setOnClickListener(this);
			selectShiJianLayout.setOnClickListener(this);
			deleteBtn.setOnClickListener(this);
		} else {
			tvSelectUser.setOnClickListener(null);
			tvSelectDrug.setOnClickListener(null);
			selectDayLayout.setOnClickListener(null);
			selectCiShuLayout.setOnClickListener(null);
			selectShiJianLayout.setOnClickListener(null);
			deleteBtn.setOnClickListener(null);
		}
	}

	/**
	 * Puts a fixed default member name into the input and into the reminder for the current mode.
	 */
	@SuppressLint("NewApi")
	private void fillDefaultUser() {
		String userName = "我";
		if (userName != null && !userName.isEmpty()) {
			etUser.setText(userName);
			if (mode.equals("add")) {
				if (editInfo == null) {
					editInfo = new DrugRemindInfo();
				}
				editInfo.setName(userName);
			} else if (mode.equals("detail")) {
				detailInfo.setName(userName);
			}
		} else {
			Toast.makeText(appContext, "请登录或手动录入!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reuses the one builder created in initView, so each call overwrites its title, items and
	 * buttons before showing it.
	 */
	private void showRepeatDialog() {
		dialogBuilder.setTitle("选择服药重复周期");
		int index = 0;
		// The stored interval N becomes choice index N-1. One outside 1..7 gives an index that
		// matches no option.
		if (editInfo != null && editInfo.getRepeatDays() != null) {
			index = Integer.valueOf(editInfo.getRepeatDays()) - 1;
		} else if (detailInfo != null && detailInfo.getRepeatDays() != null) {
			index = Integer.valueOf(detailInfo.getRepeatDays()) - 1;
		}
		// Seeding repeatDays here means a confirm with no new tap writes back the same interval.
		// For example, a stored "3" gives index 2 and repeatDays 3.
		repeatDays = index + 1;
		
		// The selection updates repeatDays immediately. The stored interval only changes when the
		// positive button is pressed.
		dialogBuilder.setSingleChoiceItems(this.repeatOptions,
				index, new RepeatChoiceListener(this));
		dialogBuilder.setPositiveButton("是", new RepeatConfirmListener(this));
		dialogBuilder.setNegativeButton("取消", new RepeatConfirmListener(this));

		dialogBuilder.show();
	}
//传入当前提醒信息，选择服药次数
	private void openCountPicker() {
		Intent intent = new Intent(appContext, AlertFuYaoCiShu.class);
		intent.putExtra("type", mode);
		if (mode.equals("add")) {
			intent.putExtra("tempDrugRemindInfo", editInfo);
		} else if (mode.equals("detail")) {
			intent.putExtra("tempDrugRemindInfo", detailInfo);
		}
		// Request code 11. The chosen list comes back under result code 11 as "ciShuList" and is
		// handled in onActivityResult.
		startActivityForResult(intent, 11);
	}

	/**
	 * Opens on the date captured when initView ran, not on the reminder's stored start date.
	 */
	private void showDatePicker() {
		datePickerDialog = new DatePickerDialog(this, new DateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
	
	/**
	 * Checks the member and drug name from the inputs and gives every field that is still empty a
	 * default. It then arms the alarms, stores the reminder and closes with result 9.
	 */
	private void saveNew() {
		editInfo.setName(etUser.getText().toString());
		if (editInfo.getName() == null || editInfo.getName().length() <= 0) {
			Toast.makeText(appContext, "请输入成员", Toast.LENGTH_SHORT).show();
			return;
		}
		editInfo.setDrugName(etDrug.getText().toString());// 该药品类型已更新
		if (editInfo.getDrugName() == null || editInfo.getDrugName().length() <= 0) {
			Toast.makeText(appContext, "请选取或输入药品", Toast.LENGTH_SHORT).show();
			return;
		}
		if (editInfo.getRepeatDays() == null || editInfo.getRepeatDays().length() <= 0) {
			editInfo.setRepeatDays("1");
		}
		// A reminder with no times gets a single 08:00 entry, so scheduleAlarms arms exactly one
		// alarm for it.
		if (editInfo.getTimes() == null || editInfo.getTimes().size() <= 0) {
			List<String> times = new ArrayList<String>();
			times.add("08:00");
			editInfo.setTimes(times);
		}
		if (editInfo.getStartDate() == null
				|| editInfo.getStartDate().length() <= 0) {
			// An empty start date defaults to the date captured in initView, in the same
			// year/month/day form that the picker writes.
			String dateStr = calendar.get(Calendar.YEAR)
					+ "年"
					+ String.valueOf(calendar.get(Calendar.MONTH) + 1) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日";
			editInfo.setStartDate(dateStr);
		}
		if (editInfo.getRemindFlag() == null || editInfo.getRemindFlag().length() <= 0) {
			// A new reminder is enabled unless the toggle has already set "0".
			editInfo.setRemindFlag("1");
		}
		if (editInfo.getUpdateTime() == null || editInfo.getUpdateTime().length() <= 0) {
			editInfo.setUpdateTime(TimeUtils.getCurrentTime());
		}

		// Scheduling must come after the update time default, because the creation time becomes part of
		// every alarm's request code.
		scheduleAlarms(editInfo);// 安排新建的闹铃
		// The reminder is stored after its alarms are armed; result 9 matches the code used by
		// delete and edit.
		dataManager.addRemind(editInfo);
		setResult(9);
		finish();
	}

	/**
	 * Alarms are cancelled here, before any edits, because the times and the interval may change.
	 * Leaving without saving reschedules them as stored.
	 */
	private void enterEditMode() {
		// Changing the label to the save text is what sends the next action-button tap to
		// saveEdit.
		actionBtn.setText("保存");
		deleteBtn.setVisibility(View.VISIBLE);
		setClickListenersEnabled(true);
		etUser.setEnabled(true);
		etDrug.setEnabled(true);
		tvSelectUser.setEnabled(true);
		tvSelectDrug.setEnabled(true);
		toggleBtn.setEnabled(true);
		
		cancelAlarms(detailInfo);// 取消闹铃
	}

	/**
	 * Applies the same checks and defaults as saveNew, but to detailInfo, and keeps its update
	 * time. The alarms armed again therefore reuse the request codes that enterEditMode cancelled,
	 * so a later cancel still finds them.
	 */
	private void saveEdit() {
		detailInfo.setName(etUser.getText().toString());
		if (detailInfo.getName() == null || detailInfo.getName().length() <= 0) {
			Toast.makeText(appContext, "请输入成员", Toast.LENGTH_SHORT).show();
			return;
		}
		detailInfo.setDrugName(etDrug.getText().toString());// 该药品类型已更新
		if (detailInfo.getDrugName() == null || detailInfo.getDrugName().length() <= 0) {
			Toast.makeText(appContext, "请选取或输入药品", Toast.LENGTH_SHORT).show();
			return;
		}

		if (detailInfo.getRepeatDays() == null || detailInfo.getRepeatDays().length() <= 0) {
			detailInfo.setRepeatDays("1");
		}
		if (detailInfo.getTimes() == null || detailInfo.getTimes().size() <= 0) {
			List<String> times = new ArrayList<String>();
			times.add("08:00");
			detailInfo.setTimes(times);
		}
		if (detailInfo.getStartDate() == null
				|| detailInfo.getStartDate().length() <= 0) {
			String dateStr = calendar.get(Calendar.YEAR)
					+ "年"
					+ String.valueOf(calendar.get(Calendar.MONTH) + 1) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日";
			detailInfo.setStartDate(dateStr);
		}
		if (detailInfo.getRemindFlag() == null
				|| detailInfo.getRemindFlag().length() <= 0) {
			detailInfo.setRemindFlag("1");
		}

		// The database is updated before the alarms are armed. A toggle set to "0" leaves the
		// reminder stored with no alarms.
		dataManager.updateRemind(detailInfo);
		scheduleAlarms(detailInfo);
		setResult(9);
		finish();
	}
	
	/**
	 * Sets up the shared helpers and binds every view, then reads the "type" extra. A missing or
	 * unknown type skips the mode setup and leaves the form in its default state.
	 */
	@Override
	protected void initView() {
		// appContext is the activity itself; the listener classes reach it, and show toasts,
		// through this field.
		appContext = this;
		dialogBuilder = new AlertDialog.Builder(this);
		dataManager = BaseApplication.getInstance().getHelper();
		calendar = Calendar.getInstance();
		

		titleText = (TextView) findViewById(R.id.backmenubtn);
		titleText.setOnClickListener(this);
		actionBtn  = (TextView) findViewById(R.id.btnToolsFx);
		actionBtn.setOnClickListener(this);

		// 用户
		etUser = (EditText) findViewById(R.id.et_selectuser);
		tvSelectUser = (TextView) findViewById(R.id.tv_selectuser);
		// 服药
		etDrug = (EditText) findViewById(R.id.et_selectyaowu);
		tvSelectDrug = (TextView) findViewById(R.id.tv_selectyaowu);

		// 选择服药天数
		selectDayLayout = (RelativeLayout) findViewById(R.id.selectDayLayout);
		tvDayText = (TextView) findViewById(R.id.tv_selectDay);
		tvSelectDay = (TextView) findViewById(R.id.tv_selectday);
		// 选择服药次数
		selectCiShuLayout = (RelativeLayout) findViewById(R.id.selectCiShuLayout);
		tvTimesText = (TextView) findViewById(R.id.tv_selectTimes);
		tvSelectTimesDetail = (TextView) findViewById(R.id.tv_selectCiShu);
		// 选择开始时间
		selectShiJianLayout = (RelativeLayout) findViewById(R.id.selectShiJianLayout);
		tvSelectShiJian = (TextView) findViewById(R.id.tv_selectShiJian);
		// Today's date is the default start date; in detail mode, initComponents overwrites it.
		tvSelectShiJian.setText(calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日");

		toggleBtn = (ToggleButton) findViewById(R.id.toggleBtn);
		// The toggle listener also runs when setChecked changes the state from code, so
		// initComponents writes the flag back into detailInfo as well.
		toggleBtn.setOnCheckedChangeListener(new ToggleCheckedListener(this));
					
		
		deleteBtn = (Button) findViewById(R.id.deleteBtn);
		deleteBtn.setOnClickListener(this);

		launchIntent = getIntent();
		mode = launchIntent.getStringExtra("type");
		if (mode != null) {
			if (mode.equals("add")) {
				showAdd();
			} else if (mode.equals("detail")) {
				// The edits made on this screen reach the database only through updateRemind in
				// saveEdit, or through deletion.
				detailInfo = (DrugRemindInfo) launchIntent
						.getSerializableExtra("drugRemindInfo");
				initComponents();
			}
		}

	}
	
	@Override
	protected void initData() {
	}

	/**
	 * Dispatches on the result code, not the request code. Code 10 carries a drug name under
	 * "yaopinName" and code 11 a list of times under "ciShuList"; each is written into the
	 * reminder for the current mode.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (resultCode) {

		case 10:
			String drugName = intent.getStringExtra("yaopinName");
			etDrug.setText(drugName);
			if (mode.equals("add")) {
				if (editInfo == null) {
					editInfo = new DrugRemindInfo();
				}
				editInfo.setDrugName(drugName);
			} else if (mode.equals("detail")) {
				detailInfo.setDrugName(drugName);
			}
			break;

		case 11:
			// 传回服药次数
			List<String> times = (ArrayList<String>) intent
					.getSerializableExtra("ciShuList");
			if (mode.equals("add")) {
				if (editInfo == null) {
					editInfo = new DrugRemindInfo();
				}
				editInfo.setTimes(times);
			} else if (mode.equals("detail")) {
				detailInfo.setTimes(times);
			}
			// Both count labels are refreshed from the size of the returned list.
			String daoyaoCiShu = String.valueOf(times.size()) + "次";
			tvTimesText.setText(daoyaoCiShu);
			tvSelectTimesDetail.setText(daoyaoCiShu);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backmenubtn:// 返回
			// Leaving detail mode re-arms the alarms as stored. This restores the ones cancelled
			// by enterEditMode; unsaved edits arm nothing.
			if (!mode.equals("add")) {// 没有主动取消闹铃
				if (mode.equals("detail")) {
					scheduleAlarms(storedRemind());
				}
			}
			finish();
			break;
		// The label set by showAdd, initComponents or enterEditMode acts as the screen's state and
		// picks the action.
		case R.id.btnToolsFx://添加、编辑或保存
			String operate = actionBtn.getText().toString();
			if (operate.equals("添加")) {
				saveNew();
			}else if (operate.equals("编辑")) {
				enterEditMode();
			}else if (operate.equals("保存")) {
				saveEdit();
			}
			break;
		case R.id.tv_selectuser://默认设置当前用户
			fillDefaultUser();
			break;
		case R.id.selectDayLayout:
			showRepeatDialog();
			break;
		case R.id.selectCiShuLayout:
			openCountPicker();
			break;
		case R.id.selectShiJianLayout:
			showDatePicker();
			break;
		case R.id.deleteBtn:
			showDeleteConfirm();
			break;
		}
	}

	/**
	 * Only sets the layout; the views are bound and listeners attached in initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_drug_remind);
	}
	
	/**
	 * The back key does the same as the title tap: in detail mode it arms the alarms again from
	 * the stored reminder, then finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (!mode.equals("add")) {// 没有主动取消闹铃
				if (mode.equals("detail")) {
					scheduleAlarms(storedRemind());
				}
			}
			finish();
		}
		return false;
	}
}

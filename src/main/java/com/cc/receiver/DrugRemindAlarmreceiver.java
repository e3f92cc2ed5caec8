/*
 * Reacts to a drug reminder broadcast. It reads a DrugRemindInfo from the intent, vibrates the
 * phone once, and posts a status bar notification. Tapping the notification opens StartActivity
 * with that same info attached. cancelNotification removes a notification by id, so passing 1000
 * clears the one onReceive posts.
 */
package com.cc.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.cc.model.DrugRemindInfo;
import com.example.wodaoai.zhongyaofangjicd.R;
import com.example.wodaoai.zhongyaofangjicd.StartActivity;

/**
 * 接收到广播后的响应
 *
 */
public class DrugRemindAlarmreceiver extends BroadcastReceiver {

    private Vibrator vibrator;
    /**
     * Every reminder is posted under this fixed id, so a new reminder replaces one still shown
     * rather than stacking beside it.
     */
    private int notifyId = 1000;
    private Notification notification = null;
    private NotificationManager notificationManager = null;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;

    /**
     * 清除通知
     * 
     * @param context
     * @param id
     */
    public static void cancelNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    /**
     * The "drugremind" extra must hold a DrugRemindInfo, since its getName and getDrugName are
     * called without a null check when the notification text is built.
     */
    @Override
	public void onReceive(Context context, Intent intent) {
    	//取出用药提醒信息
        DrugRemindInfo drugRemindInfo = (DrugRemindInfo) intent.getSerializableExtra("drugremind");
        //手机振动
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long pattern[] = {100, 400, 100, 400};//等待时间,振动时间,暂停时间,振动时间
        // Repeat index -1 plays the pattern once with no loop, lasting 100+400+100+400 = 1000 ms
        // in all.
        vibrator.vibrate(pattern, -1);
        this.intent = new Intent(context, StartActivity.class);
        // The reminder is passed on under a different key, "drugRemindInfo", so StartActivity must
        // read that name, not the one the broadcast used.
        this.intent.putExtra("drugRemindInfo", drugRemindInfo);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always delivers the latest reminder's info.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, this.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //状态栏通知效果
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.logo).setContentTitle("该吃药啦!!!").setContentText(drugRemindInfo.getName() + ","+ "您该吃【" + drugRemindInfo.getDrugName() + "】药啦").setNumber(12).setAutoCancel(true).setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.notifyId, builder.getNotification());
    }
}

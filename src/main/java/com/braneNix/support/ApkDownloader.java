/*
 * Downloads an APK over HTTP into a download folder, shows progress in an ongoing notification,
 * then hands the file to the system installer. The constructor checks the environment and builds
 * the notification, then calls startDownload, which creates the folder and starts a DownloadThread
 * with this instance. downloadApk streams the file and, when it completes, posts an empty message
 * to InstallHandler, which reads downloadDir and apkName from this object. The static
 * isDownloading flag allows one download at a time, and success carries a failure from one stage
 * to the next.
 */
package com.braneNix.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.braneNix.model.ImageCacheEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader 
{
	private String url;
	String downloadDir;
	String apkName;
	private Notification notification;
	private NotificationManager notificationManager;
	private int iconResId;
	/**
	 * Reads between notification refreshes; with the 4096-byte buffer, 50 reads is about 200 KB
	 * between updates.
	 */
	private int progressStep = 50;
	private String chineseMessage = "请确定设备成功联接网络";
	private String englishMessage = "Please make sure you are connected to internet, update failed";
	Context context;
	boolean success = true;
	boolean finished = true;
	DownloadState status = DownloadState.None;
	private Handler handler = new InstallHandler(this);
	String appKey;
	String channelId ;
	ImageCacheEntry imageCache;
	
	/**
	 * Shared by all instances; a second constructor call while this is true only shows a toast and
	 * returns before any field is set.
	 */
	public static boolean isDownloading=false;
	
	public ApkDownloader(Context context, String downloadUrl, String apkName, String appname,
		String description, String appKey, String channelId, ImageCacheEntry imageCache)
	{
		if(isDownloading)
		{
			Toast.makeText(context, "还有下载未完成,请稍候再试", 2000).show();
			return;
		}
		this.appKey=appKey;
		this.channelId = channelId;
		this.imageCache = imageCache;
		isDownloading=true;
		try
		{
			// A failure here only clears success, and startDownload then resets isDownloading and
			// stops.
			setupNotification(context, downloadUrl, apkName, apkName + appname, description);
		} catch (Exception e)
		{
			Log.e("initialization error", e.getMessage());
			success = false;
		}
		Toast.makeText(context, "开始下载应用 ："+ appname, 2000).show();
		startDownload();
	}

	private void setupNotification(Context context, String downloadUrl, String fileName,
		String apkName, String description)
	{
		this.context = context;
		checkEnvironment();
		if (this.status == DownloadState.EnviromentError)
			this.success = false;
		else
		{
			File path = Environment.getExternalStorageDirectory();
			// For a storage root of /storage/emulated/0 this gives /storage/emulated/0/download.
			downloadDir = path.getParent()+"/"+path.getName() + "/download";
			url = downloadUrl;
			
			iconResId = android.R.drawable.stat_sys_download;
			notification = new Notification(iconResId, apkName, 1L);
			notification.flags = (Notification.FLAG_ONGOING_EVENT | notification.flags);
			// Layout and view ids come from the host app's R classes by name, so
			// ResourceHelper.init must have run first; an unknown name gives -1.
			RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutId("uyun_download_notification"));
			contentView.setProgressBar(ResourceHelper.getId("uyun_progress_bar"), 100, 0, false);
			contentView.setTextViewText(ResourceHelper.getId("uyun_progress_text"), "0%");
			contentView.setTextViewText(ResourceHelper.getId("uyun_title"), apkName);
			contentView.setTextViewText(ResourceHelper.getId("uyun_description"), description);
			contentView.setImageViewResource(ResourceHelper.getId("uyun_appIcon"), iconResId);
			notification.contentView = contentView;
			Intent notificationIntent = new Intent();
			notificationIntent.setClassName(context.getPackageName(), context.getClass().getName());
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	private void ensureDir(String dirpath) {
		File downloadFolder = new File(dirpath);
		if (!downloadFolder.exists())
			downloadFolder.mkdirs();
	}
	
	private void downloadApk(boolean isExtStore)
	{
		try 
		{
			URL address = new URL(url);							
			HttpURLConnection conn = (HttpURLConnection) address.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.setConnectTimeout(5000);							
			conn.connect();	
			InputStream is = conn.getInputStream();
			notificationManager.notify(0, notification);						
			int i = 0;
			byte[] arr = new byte[1024*4];
			FileOutputStream fos;
			int total = 0;
			int tmp = -1;
			int len = conn.getContentLength();
			
			// The saved file is named by the current time in milliseconds, e.g. 1234567890123.apk,
			// and InstallHandler builds its file URI from this field.
			apkName=String.valueOf(System.currentTimeMillis()+".apk");
			if(isExtStore){
				fos = new FileOutputStream(new File(downloadDir,apkName));
			}
			else
			{	
				downloadDir=context.getFilesDir().getAbsolutePath();
				fos = context.openFileOutput(apkName, Context.MODE_WORLD_READABLE);
			}
			while((tmp = is.read(arr)) > 0)
			{
				fos.write(arr, 0, tmp);					
				total += tmp;
				// The float multiply avoids int overflow of total*100 above about 21 MB; e.g.
				// 2,048,000 of 4,096,000 bytes gives 50.
				int percent =(int) (total*100f/len);
				// The first read and every 50th after it refresh the notification; no network at
				// such a checkpoint ends the loop with success false.
				if(i++ % progressStep ==0)
				{							
					if(isNetworkAvailable())
					{
						notification.contentView.setProgressBar(ResourceHelper.getId("uyun_progress_bar"), 100, percent, false);
						notification.contentView.setTextViewText(ResourceHelper.getId("uyun_progress_text"), 
							String.valueOf(percent)+"%");
						notificationManager.notify(0, notification);
					}
					else
					{
						success = false;
						break;
					}
				}
			}							
			is.close();
			fos.close();
			if(success == false){
				cancelNotification();
				return;
			}	
			cancelNotification();
			handler.sendEmptyMessage(0);							
		} 
		catch (Exception e) 
		{									
			e.printStackTrace();			
			success = false;
			cancelNotification();
		}
		finally
		{
			// Runs on every exit, including the early return and exceptions, so a later
			// constructor call can start a new download.
			isDownloading = false;
		}
	}

	private void cancelNotification()
	{
		notificationManager.cancel(0);
		notification = null;
	}

	private void checkEnvironment()
	{
		if (!isNetworkAvailable())
		{
			Toast.makeText(context, getErrorMessage(), 3).show();
			status = DownloadState.EnviromentError;
			return;
		}
		if (!isSdcardMounted())
		{
			status = DownloadState.SdcardError;
			return;
		}
		status = DownloadState.None;
	}

	private boolean isNetworkAvailable()
	{
		boolean isAvailable = true;
		try
		{
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			isAvailable = false;
			if (networkInfo != null)
				isAvailable = networkInfo.isConnectedOrConnecting();
		} catch (Exception e)
		{
		}
		return isAvailable;
	}

	private boolean isSdcardMounted()
	{
		return Environment.getExternalStorageState().equals("mounted");
	}

	private String getErrorMessage()
	{
		// The whole locale string must equal zh_CN for the Chinese message; zh_TW or plain zh get
		// the English one.
		return this.context.getResources().getConfiguration().locale.toString()
			.equals("zh_CN") ? this.chineseMessage : this.englishMessage;
	}

	public void startDownload()
	{
		// downloadApk's finally block never runs on this path, so the shared flag is cleared here.
		if (!success)
		{
			isDownloading = false;
			return;
		}
		ensureDir(downloadDir);
		(new DownloadThread(this)).start();
	}
}

/*
 * Starts the system package installer on the file at downloadDir/apkName, then calls
 * Tracker.trackInstall; if starting the activity throws, tracking is skipped and the downloader's
 * success flag is cleared.
 */
package com.braneNix.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.braneNix.common.Tracker;

class InstallHandler extends Handler
	{
		final ApkDownloader task;
		InstallHandler(ApkDownloader task)
		{
			this.task = task;
		}
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri
					.parse("file://" + task.downloadDir+ "/" + task.apkName),
					"application/vnd.android.package-archive");
				task.context.startActivity(installIntent);
				Tracker.trackInstall(task.appKey, task.channelId, task.imageCache);
			} catch (Exception e)
			{
				Log.e("can not install", e.getMessage());
				task.success = false;
			}
		}
	}

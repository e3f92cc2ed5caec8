/*
 * Reacts to touches on InstlView's dialog only when the finger lifts, and dispatches on the
 * touched view's id. The close id notifies the listener, clears the static onAdInstlListener and
 * dismisses the dialog. The three click ids record the click and then start either a download
 * service or a web view activity, depending on the ad's width field, before dismissing the dialog.
 * Handled ids return false, and every other event returns true.
 */
package com.ads.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.galribex.AdviewWebView;
import com.galribex.DownloadService;

final class AdTouchListener implements View.OnTouchListener {
	private InstlView owner;
	private com.selrorio.model.AppConfig adInfo;

	public AdTouchListener(InstlView instlView,
			com.selrorio.model.AppConfig appConfig) {
		this.owner = instlView;
		this.adInfo = null;
		this.adInfo = appConfig;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		try {
			switch (motionEvent.getAction()) {
			// Down, move, cancel and any other action are consumed without effect.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			default:
				return true;
			case MotionEvent.ACTION_UP:
				switch (view.getId()) {
				default:
					return true;
				case 0x4E22:
					if (InstlView.instlAdListener != null) {
						InstlView.instlAdListener.onAdClosed(owner);
					}
					if (InstlView.onAdInstlListener != null) {
						InstlView.onAdInstlListener = null;
					}
					if (owner.dialog != null && owner.dialog.isShowing()) {
						owner.dialog.dismiss();
					}
					return false;
				case 0x4E21:
				case 0x4E25:
				case 0x4E26:
					owner.handleClick(motionEvent);
					// A width of 2 selects the download path. Every other value opens the ad's
					// description URL in the in-app web view activity.
					switch (this.adInfo.getWidth()) {
					default:
						Intent webIntent = new Intent(
								(Activity) this.owner.getContext(),
								AdviewWebView.class);
						Bundle bundle = new Bundle();
						bundle.putString("adviewurl",
								this.adInfo.getDescription());
						webIntent.putExtras(bundle);
						// The new-task flag lets the activity start even when the context is not
						// an activity task.
						webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) this.owner.getContext())
								.startActivity(webIntent);
						break;
					case 2:
						Intent downloadIntent = new Intent(
								(Activity) this.owner.getContext(),
								DownloadService.class);
						downloadIntent.putExtra("adview_url",
								this.adInfo.getDescription());
						downloadIntent.putExtra("package",
								this.adInfo.getName());
						downloadIntent.putExtra("appicon",
								this.adInfo.getTag());
						downloadIntent.putExtra("appname",
								this.adInfo.getLabel());
						((Activity) this.owner.getContext())
								.startService(downloadIntent);
						break;
					}
					if (this.owner.dialog != null
							&& this.owner.dialog.isShowing()) {
						this.owner.dialog.dismiss();
					}
					
					return false;
				}
			}
		} catch (Exception e) {
			// If the owner's context is not an Activity, the cast above throws, the exception is
			// printed here, and the touch is reported as consumed.
			e.printStackTrace();
		}
		return true;
	}
}

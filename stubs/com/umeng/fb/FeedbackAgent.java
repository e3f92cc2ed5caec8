/*
 * Stand-in for the feedback SDK's agent. There is no feedback server: the user info given to
 * setUserInfo is kept, getUserInfo gives it back, and updateUserInfo puts it into a local outbox
 * (SharedPreferences "feedback_outbox") in place of sending it.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
	private final Context context;
	private UserInfo userInfo;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** Would sync the conversation with the server; there is none. */
	public void sync() {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public void updateUserInfo() {
		if (userInfo == null || userInfo.getContact() == null) {
			return;
		}
		SharedPreferences outbox = context.getSharedPreferences("feedback_outbox", Context.MODE_PRIVATE);
		outbox.edit().putString("info_" + outbox.getAll().size(), String.valueOf(userInfo.getContact())).commit();
	}
}

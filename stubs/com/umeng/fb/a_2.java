/*
 * Stand-in for the feedback SDK's agent. There is no feedback server: the user info given to
 * a(o) is kept, c() gives it back, and e() puts it into a local outbox (SharedPreferences
 * "feedback_outbox") in place of sending it.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.e.o;

public class a_2 {
	private final Context context;
	private o userInfo;

	public a_2(Context context) {
		this.context = context;
	}

	/** Would sync the conversation with the server; there is none. */
	public void d() {
	}

	public o c() {
		return userInfo;
	}

	public void a(o info) {
		userInfo = info;
	}

	public void e() {
		if (userInfo == null || userInfo.c() == null) {
			return;
		}
		SharedPreferences outbox = context.getSharedPreferences("feedback_outbox", Context.MODE_PRIVATE);
		outbox.edit().putString("info_" + outbox.getAll().size(), String.valueOf(userInfo.c())).commit();
	}
}

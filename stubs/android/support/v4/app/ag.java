/*
 * Stand-in for the support library's notification builder (newer than r7, which lacks build()):
 * hands each call on to android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ag {
	private final Notification.Builder builder;

	public ag(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Small icon. */
	public ag a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Title, also the ticker. */
	public ag c(CharSequence title) {
		builder.setContentTitle(title).setTicker(title);
		return this;
	}

	/** Text. */
	public ag b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Number. */
	public ag b(int number) {
		builder.setNumber(number);
		return this;
	}

	/** Auto-cancel. */
	public ag a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** Content intent. */
	public ag a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	public Notification a() {
		return builder.build();
	}
}

/*
 * Stand-in for the pull-to-refresh library's loading layout: keeps the pull mode and orientation
 * and an image view for the subclasses; the steps are theirs.
 */
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.m;

public abstract class d extends FrameLayout {
	protected final Interpolator a = new LinearInterpolator();
	protected final ImageView b;
	protected final View c;
	protected final g d;
	protected final m e;

	public d(Context context, g mode, m scrollDirection, TypedArray attrs) {
		super(context);
		d = mode;
		e = scrollDirection;
		b = new ImageView(context);
		c = new View(context);
		addView(b);
		addView(c);
	}

	protected abstract void a();

	protected abstract void a(float scaleOfLayout);

	protected abstract void a(Drawable imageDrawable);

	protected abstract void b();

	protected abstract void c();

	protected abstract void d();

	protected abstract int getDefaultDrawableResId();
}

/*
 * Stand-in for the pull-to-refresh library's loading layout: keeps the pull mode and orientation
 * and an image view for the subclasses; the steps are theirs.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

public abstract class LoadingLayout extends FrameLayout {
	protected static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	protected final ImageView mHeaderImage;
	protected final View mHeaderProgress;
	protected final Mode mMode;
	protected final Orientation mScrollDirection;

	/**
	 * Ignores attrs and adds bare views; the library's constructor inflates its header layout,
	 * applies attrs, sets the default loading drawable and calls reset.
	 */
	public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		mMode = mode;
		mScrollDirection = scrollDirection;
		mHeaderImage = new ImageView(context);
		mHeaderProgress = new View(context);
		addView(mHeaderImage);
		addView(mHeaderProgress);
	}

	protected abstract void pullToRefreshImpl();

	protected abstract void onPullImpl(float scaleOfLayout);

	protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

	protected abstract void refreshingImpl();

	protected abstract void releaseToRefreshImpl();

	protected abstract void resetImpl();

	protected abstract int getDefaultDrawableResId();
}

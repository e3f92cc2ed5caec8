package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.R;

/**
 * A frame holding one arrow image. The in and out animations slide the whole frame, while the
 * rotate animations turn only the arrow.
 */
@SuppressLint("ViewConstructor")
public class IndicatorLayout extends FrameLayout implements Animation.AnimationListener {

	private final Animation mRotateAnimation, mResetRotateAnimation;

	private Animation mInAnim;
	private Animation mOutAnim;

	private ImageView mArrowImageView;

	public IndicatorLayout(Context context, Mode mode) {
		super(context);

		mArrowImageView = new ImageView(context);
		Drawable drawable = getResources().getDrawable(R.drawable.indicator_arrow);
		mArrowImageView.setImageDrawable(drawable);
		int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		mArrowImageView.setPadding(padding, padding, padding, padding);
		addView(mArrowImageView);

		int inAnimBaseId, outAnimBaseId;
		switch (mode) {
			case PULL_FROM_END:
				inAnimBaseId = R.anim.slide_in_from_bottom;
				outAnimBaseId = R.anim.slide_out_to_bottom;
				setBackgroundResource(R.drawable.indicator_bg_bottom);

				// For PULL_FROM_END, the arrow is turned 180 degrees about the drawable's own
				// centre through the image matrix.
				mArrowImageView.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				matrix.setRotate(180, (float) drawable.getIntrinsicWidth() / 2,
						(float) drawable.getIntrinsicHeight() / 2);
				mArrowImageView.setImageMatrix(matrix);
				break;
			case PULL_FROM_START:
			default:
				inAnimBaseId = R.anim.slide_in_from_top;
				outAnimBaseId = R.anim.slide_out_to_top;
				setBackgroundResource(R.drawable.indicator_bg_top);
				break;
		}

		mInAnim = AnimationUtils.loadAnimation(context, inAnimBaseId);
		mInAnim.setAnimationListener(this);

		mOutAnim = AnimationUtils.loadAnimation(context, outAnimBaseId);
		mOutAnim.setAnimationListener(this);

		LinearInterpolator interpolator = new LinearInterpolator();
		// The two rotations are opposite 150 ms flips of the arrow. fillAfter holds the end angle
		// between them.
		mRotateAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(interpolator);
		mRotateAnimation.setDuration(150);
		mRotateAnimation.setFillAfter(true);

		mResetRotateAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mResetRotateAnimation.setInterpolator(interpolator);
		mResetRotateAnimation.setDuration(150);
		mResetRotateAnimation.setFillAfter(true);

	}

	/**
	 * While an animation is attached, returns true only if it is the slide-in. Otherwise it
	 * falls back to the current visibility.
	 */
	public final boolean isVisible() {
		Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			return mInAnim == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}

	public void hide() {
		startAnimation(mOutAnim);
	}

	public void show() {
		// Any arrow rotation is cleared before sliding in, so the arrow starts at its base angle.
		mArrowImageView.clearAnimation();
		startAnimation(mInAnim);
	}

	public void releaseToRefresh() {
		mArrowImageView.startAnimation(mRotateAnimation);
	}

	public void pullToRefresh() {
		mArrowImageView.startAnimation(mResetRotateAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Slide-out ends as GONE and slide-in ends as VISIBLE. clearAnimation then detaches the
		// finished animation so that isVisible() reads visibility again.
		if (animation == mOutAnim) {
			mArrowImageView.clearAnimation();
			setVisibility(View.GONE);
		} else if (animation == mInAnim) {
			setVisibility(View.VISIBLE);
		}
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Made visible when any animation starts, so a slide-out plays on a visible view until its
		// end hides it.
		setVisibility(View.VISIBLE);
	}
}

package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.R;

@SuppressLint("ViewConstructor")
public class FlipLoadingLayout extends LoadingLayout {

	private final Animation mRotateAnimation, mResetRotateAnimation;

	public FlipLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);


		// PULL_FROM_START flips by -180 degrees and every other mode by +180, so the two ends turn
		// in opposite directions.
		final int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;

		// mRotateAnimation turns from 0 to rotateAngle, and mResetRotateAnimation turns back. With fillAfter, each keeps its end
		// angle after its 150 ms run.
		mRotateAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(150);
		mRotateAnimation.setFillAfter(true);

		mResetRotateAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mResetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mResetRotateAnimation.setDuration(150);
		mResetRotateAnimation.setFillAfter(true);
	}

	/**
	 * Base drawable angle: start/vertical 0, start/horizontal 270, end/horizontal 90, end/vertical
	 * 180.
	 */
	private float getDrawableRotationAngle() {
		float angle = 0f;
		switch (mMode) {
			case PULL_FROM_START:
				if (mScrollDirection == Orientation.HORIZONTAL) {
					angle = 270f;
				}
				break;

			case PULL_FROM_END:
				angle = mScrollDirection == Orientation.HORIZONTAL ? 90f : 180f;
				break;
			default:
				break;
		}

		return angle;
	}

	@Override
	protected void pullToRefreshImpl() {
		// Reverses only when the forward flip is the current animation, so a view at rest is
		// never spun back.
		if (mRotateAnimation == mHeaderImage.getAnimation()) {
			mHeaderImage.startAnimation(mResetRotateAnimation);
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		// Do nothing
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		// Rotate the Drawable to the right way up by using a Matrix
		if (null != imageDrawable) {
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();

			/**
			 * Size the image view as a square of the Drawable's larger
			 * intrinsic dimension, so the rotated Drawable fits in it.
			 */
			ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams(); 
			// For example, a 40x60 drawable gives a 60x60 view.
			lp.width = lp.height = Math.max(dHeight, dWidth);
			mHeaderImage.requestLayout(); 
			mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);

			final Matrix matrix = new Matrix();
			// Continuing the 40x60 example, the translation is (10, 0), and the rotation then
			// pivots on the view centre (30, 30).
			matrix.postTranslate((lp.width - dWidth) / 2f,
					(lp.height - dHeight) / 2f);
			matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
			mHeaderImage.setImageMatrix(matrix);
		}
	}

	@Override
	protected void refreshingImpl() {
		// clearAnimation drops the angle held by fillAfter before the image is hidden and the
		// progress is shown.
		mHeaderImage.clearAnimation();
		mHeaderImage.setVisibility(View.INVISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void releaseToRefreshImpl() {
		mHeaderImage.startAnimation(mRotateAnimation);
	}

	@Override
	protected void resetImpl() {
		mHeaderImage.clearAnimation();
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_flip;
	}
}

package com.handmark.pulltorefresh.library.a;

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

import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.m;

@SuppressLint("ViewConstructor")
public class b extends d {

	private final Animation f, g_4;

	public b(Context context, com.handmark.pulltorefresh.library.g mode, m scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);


		// PULL_FROM_START flips by -180 degrees and every other mode by +180, so the two ends turn
		// in opposite directions.
		final int rotateAngle = mode == com.handmark.pulltorefresh.library.g.PULL_FROM_START ? -180 : 180;

		// f turns from 0 to rotateAngle, and g_4 turns back. With fillAfter, each keeps its end
		// angle after its 150 ms run.
		f = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		f.setInterpolator(a);
		f.setDuration(150);
		f.setFillAfter(true);

		g_4 = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		g_4.setInterpolator(a);
		g_4.setDuration(150);
		g_4.setFillAfter(true);
	}

	/**
	 * Base drawable angle: start/vertical 0, start/horizontal 270, end/horizontal 90, end/vertical
	 * 180.
	 */
	private float getDrawableRotationAngle() {
		float angle = 0f;
		switch (d) {
			case PULL_FROM_START:
				if (e == m.HORIZONTAL) {
					angle = 270f;
				}
				break;

			case PULL_FROM_END:
				angle = e == m.HORIZONTAL ? 90f : 180f;
				break;
			default:
				break;
		}

		return angle;
	}

	@Override
	protected void a() {
		// Reverses only when the forward flip f is the current animation, so a view at rest is
		// never spun back.
		if (f == b.getAnimation()) {
			b.startAnimation(g_4);
		}
	}

	@Override
	protected void a(float scaleOfLayout) {
		// Do nothing
	}

	@Override
	protected void a(Drawable imageDrawable) {
		// Rotate the Drawable to the right way up by using a Matrix
		if (null != imageDrawable) {
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();

			/**
			 * Size the image view as a square of the Drawable's larger
			 * intrinsic dimension, so the rotated Drawable fits in it.
			 */
			ViewGroup.LayoutParams lp = b.getLayoutParams(); 
			// For example, a 40x60 drawable gives a 60x60 view.
			lp.width = lp.height = Math.max(dHeight, dWidth);
			b.requestLayout(); 
			b.setScaleType(ImageView.ScaleType.MATRIX);

			final Matrix matrix = new Matrix();
			// Continuing the 40x60 example, the translation is (10, 0), and the rotation then
			// pivots on the view centre (30, 30).
			matrix.postTranslate((lp.width - dWidth) / 2f,
					(lp.height - dHeight) / 2f);
			matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
			b.setImageMatrix(matrix);
		}
	}

	@Override
	protected void b() {
		// clearAnimation drops the angle held by fillAfter before b is hidden and c is shown.
		b.clearAnimation();
		b.setVisibility(View.INVISIBLE);
		c.setVisibility(View.VISIBLE);
	}

	@Override
	protected void c() {
		b.startAnimation(f);
	}

	@Override
	protected void d() {
		b.clearAnimation();
		c.setVisibility(View.GONE);
		b.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_flip;
	}
}

package com.handmark.pulltorefresh.library.a;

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

import com.handmark.pulltorefresh.library.R;

/**
 * A frame holding one arrow image. Animations a and b slide the whole frame in and out, while d
 * and e rotate only the arrow.
 */
@SuppressLint("ViewConstructor")
public class c extends FrameLayout implements Animation.AnimationListener {

	private final Animation d, e;

	private Animation a;
	private Animation b;

	private ImageView c;

	public c(Context context, com.handmark.pulltorefresh.library.g mode) {
		super(context);

		c = new ImageView(context);
		Drawable drawable = getResources().getDrawable(R.drawable.indicator_arrow);
		c.setImageDrawable(drawable);
		int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		c.setPadding(padding, padding, padding, padding);
		addView(c);

		int inAnimBaseId, outAnimBaseId;
		switch (mode) {
			case PULL_FROM_END:
				inAnimBaseId = R.anim.slide_in_from_bottom;
				outAnimBaseId = R.anim.slide_out_to_bottom;
				setBackgroundResource(R.drawable.indicator_bg_bottom);

				// For PULL_FROM_END, the arrow is turned 180 degrees about the drawable's own
				// centre through the image matrix.
				c.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				matrix.setRotate(180, (float) drawable.getIntrinsicWidth() / 2,
						(float) drawable.getIntrinsicHeight() / 2);
				c.setImageMatrix(matrix);
				break;
			case PULL_FROM_START:
			default:
				inAnimBaseId = R.anim.slide_in_from_top;
				outAnimBaseId = R.anim.slide_out_to_top;
				setBackgroundResource(R.drawable.indicator_bg_top);
				break;
		}

		a = AnimationUtils.loadAnimation(context, inAnimBaseId);
		a.setAnimationListener(this);

		b = AnimationUtils.loadAnimation(context, outAnimBaseId);
		b.setAnimationListener(this);

		LinearInterpolator interpolator = new LinearInterpolator();
		// d and e are opposite 150 ms flips of the arrow. fillAfter holds the end angle between
		// them.
		d = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		d.setInterpolator(interpolator);
		d.setDuration(150);
		d.setFillAfter(true);

		e = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		e.setInterpolator(interpolator);
		e.setDuration(150);
		e.setFillAfter(true);

	}

	/**
	 * While an animation is attached, returns true only if it is the slide-in a. Otherwise it
	 * falls back to the current visibility.
	 */
	public final boolean a() {
		Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			return a == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}

	public void b() {
		startAnimation(b);
	}

	public void c() {
		// Any arrow rotation is cleared before sliding in, so the arrow starts at its base angle.
		c.clearAnimation();
		startAnimation(a);
	}

	public void d() {
		c.startAnimation(d);
	}

	public void e() {
		c.startAnimation(e);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Slide-out ends as GONE and slide-in ends as VISIBLE. clearAnimation then detaches the
		// finished animation so that a() reads visibility again.
		if (animation == b) {
			c.clearAnimation();
			setVisibility(View.GONE);
		} else if (animation == a) {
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

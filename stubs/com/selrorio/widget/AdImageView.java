/* Stand-in for the ad network's image view (one class under both names the SDK sources use). */
package com.selrorio.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

public class AdImageView extends ImageView {
	public AdImageView(Context context) {
		super(context);
	}

	public void setImageType(ImageType type) {
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void setImageSize(int width, int height) {
		setMinimumWidth(width);
		setMinimumHeight(height);
	}

	public void setViewSize(int width, int height) {
		setImageSize(width, height);
	}

	public void setImageStream(InputStream stream) {
		setImageBitmap(BitmapFactory.decodeStream(stream));
	}
}

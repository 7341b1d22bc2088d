/*
 * A borderless dialog whose only content is an ImageView; the constructor sets up the window, and
 * every call to show() starts an endless spin.
 */
package com.evdarel.khodbalak.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A dialog with no frame or background that shows the given drawable spinning.
 */
public class TransparentProgressDialog extends Dialog {

	private final ImageView mImage;

	public TransparentProgressDialog(Context context, int drawableRes) {
		super(context);
		// The title feature has to be requested before setContentView, which the constructor calls
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mImage = new ImageView(context);
		mImage.setImageResource(drawableRes);
		setContentView(mImage);
	}

	@Override
	public void show() {
		super.show();
		// The pivot is at half the image's own width and height, so it turns about its centre: one
		// full turn every 1000 ms at constant speed, repeated forever.
		RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(1000);
		mImage.startAnimation(anim);
	}
}

/*
 * Recolours a floating action button by filling the first layer of the fab_background ripple,
 * mutated so other users of that resource keep their colour, and setting it as the view's
 * background.
 */
package com.valvidex.labs;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class FabColorHelperL {

	@TargetApi(21)
	public static void setFabColor(Context context, View fab, int color) {
		RippleDrawable fabDrawable = (RippleDrawable) ContextCompat.getDrawable(context, R.drawable.fab_background).mutate();

		// Layer 0 must be a GradientDrawable, or this cast throws.
		GradientDrawable shape = ((GradientDrawable) fabDrawable.getDrawable(0));

		shape.setColor(color);

		fabDrawable.invalidateSelf();

		fab.setBackground(fabDrawable);
	}

}

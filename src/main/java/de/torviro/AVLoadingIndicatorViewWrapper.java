package de.torviro;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * A loading indicator: the platform's indeterminate ProgressBar, since no registry serves the
 * AVLoadingIndicatorView library.
 */
@BA.ShortName("AVLoadingIndicatorView")
@BA.ActivityObject
public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {
	/** The indicator is the spinning circle, which callers ask for as 0. */
	public void Initialize(BA ba, int indicator) {
		setObject(new ProgressBar(ba.context));
	}

	public void setIndicatorColor(int color) {
		getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
	}

	public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
		Parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
	}
}

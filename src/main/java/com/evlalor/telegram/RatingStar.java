/*
 * Wraps a RateStar view as a B4A custom view that can be made in code or placed in the designer.
 * _initialize creates the view and hooks its click callback, so it must run before
 * DesignerCreateView or AddToParent. A click raises EventName_onclick when the host defines that
 * sub. The setters and GetRateStar pass straight to the view.
 */
package com.evlalor.telegram;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.evlalor.telegram.library.RateStar;

@BA.DesignerName("JK_RatingStar")
@BA.ShortName("JK_RatingStar")
@BA.Version(1.0f)
@BA.ActivityObject
@BA.Author("Example Author")
public class RatingStar extends ViewWrapper<RateStar> implements Common.DesignerCustomView {
	private BA mBa;
	@Override
	public void Initialize(final BA ba, final String EventName) {
		_initialize(ba, null, EventName);		
	}
	@Override
	@BA.Hide
	public void _initialize(final BA ba, final Object v, final String EventName) {
		mBa = ba;
		setObject(new RateStar(ba.context));
		getObject().onClick(new RateStar.RateCallback() {
			@Override
			public void onClick(RateStar ratestar) {
				// The sub name is built from EventName exactly as given, with no lowercasing. If
				// the host has no such sub, the click only writes a log line.
				if (mBa.subExists(EventName + "_onclick")) {
					BA.Log("lib:Raising.. " +EventName + "_onclick");
					mBa.raiseEventFromDifferentThread(this, null, 0, EventName + "_onclick", true, null);
				}else{
				    BA.Log("lib: NOTFOUND '" + EventName + "_onclick");
				}
			}
		});
	}
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// The designer's placeholder panel sets the parent and pixel bounds. The RateStar is added
		// in its place and the panel is then removed, so only the rating view remains.
		ViewGroup vg = (ViewGroup) base.getObject().getParent();
		AddToParent(vg, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}
	@BA.Hide
	public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
		Parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
	}
	public void setStarImage(Drawable img) {
		getObject().setStarImage(img);
	}

	public void setSpace(float s) {
		getObject().setSpace(s);
	}
	
	public void setRateCount(int t)
	{
		getObject().setRateCount(t);
	}
	public void setBgAlpha(float a)
	{
		getObject().setBgAlpha(a);
	}
	public void setRateStar(float r)
	{
		getObject().setRateStar(r);
	}
	public float GetRateStar()
	{
		return getObject().getRateStar();
	}
	
	public void setEnableHalf(boolean e)
	{
		getObject().setEnableHalf(e);
	}
	
	public void setClickable(boolean e)
	{
		getObject().Clickable(e);
	}
	
}

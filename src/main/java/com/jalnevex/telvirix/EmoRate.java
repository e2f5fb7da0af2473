/*
 * Wraps an EmoRatingView as a B4A custom view, made in code or in the designer, and turns its
 * rating listener into B4A events. A pending rating raises eventname_onratingclick and a final
 * rating raises eventname_onratingfinalclick, each with the rating as its only argument. A cancel
 * raises nothing. GetRating, setRating and setHorizontalSpacing pass straight to the view.
 */
package com.jalnevex.telvirix;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@BA.DesignerName("JK_EmoRate")
@BA.ShortName("JK_EmoRate")
@BA.Version(1.0f)
@BA.ActivityObject
@BA.Author("Example Author")
public class EmoRate extends ViewWrapper<EmoRatingView> implements Common.DesignerCustomView {
	private BA mBa;
	@Override
	public void Initialize(final BA ba, final String EventName) {
		_initialize(ba, null, EventName);		
	}
	@Override
	@BA.Hide
	public void _initialize(final BA ba, final Object v, final String EventName) {
		mBa = ba;
		// The name is lowercased once, using BA.cul, and the callbacks capture it. A prefix of
		// "Rate1" gives "rate1_onratingclick", which is then checked with subExists.
		final String eventName = EventName.toLowerCase(BA.cul);

		this.setObject(new EmoRatingView(mBa.context));
		getObject().setOnRatingSliderChangeListener(new IEmoRatingListener() {
			@Override
			public void onRatingCancel() {
			}

			@Override
			public void onRatingPending(int rating) {
				if (mBa.subExists(eventName + "_onratingclick")) {
					// raiseEvent runs the sub on the calling thread, with this listener as the
					// sender.
					mBa.raiseEvent(this, eventName + "_onratingclick", rating);
				}else{
				    BA.Log("lib: NOTFOUND '" + eventName + "_onratingclick");
				}
			}

			@Override
			public void onRatingFinal(int rating) {
				if (mBa.subExists(eventName + "_onratingfinalclick")) {
					mBa.raiseEvent(this, eventName + "_onratingfinalclick", rating);
				}else{
				    BA.Log("lib: NOTFOUND '" + eventName + "_onratingfinalclick");
				}
			}
		});		
	}
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// As in the designer path, the view takes the placeholder panel's bounds and parent, and
		// the panel is then dropped.
		ViewGroup vg = (ViewGroup) base.getObject().getParent();
		AddToParent(vg, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}
	@BA.Hide
	public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
		Parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
	}

	public int GetRating()
	{
		return getObject().getRating();
	}

	public void setRating(int i)
	{
		getObject().setRating(i);
	}

	public void setHorizontalSpacing(int p)
	{
		getObject().setHorizontalSpacing(p);
	}

}

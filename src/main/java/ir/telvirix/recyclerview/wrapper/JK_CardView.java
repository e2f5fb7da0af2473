/*
 * B4A-visible wrapper around a JK_CardViewParent that exposes its radius, elevation and padding,
 * and forwards clicks on the card's inner panel to event subs. Initialize must run first, because
 * it creates the wrapped view and every getter and setter reads getObject().
 */
package ir.telvirix.recyclerview.wrapper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import ir.telvirix.recyclerview.view.JK_CardViewParent;

@BA.ShortName("JK_CardView")
@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
@BA.ActivityObject
public class JK_CardView extends ViewWrapper<JK_CardViewParent> implements Common.DesignerCustomView{
	@BA.Hide
	public BA ba;

	@Override
	public void Initialize(BA ba, String EventName) {
		_initialize(ba, null, EventName);
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,Map Properties) {
		// Puts the already created card view in place of the designer's base panel.
		CustomViewWrapper.replaceBaseWithView2(base, getObject());
		
	}

	@Override
	@BA.Hide
	public void _initialize(final BA ba, Object activityClass, String EventName) {
		this.ba = ba;
		// The lowercased name is used only for the sub lookups and raised events; the parent view
		// receives EventName unchanged.
		final String eventName=EventName.toLowerCase(BA.cul);
        setObject(new JK_CardViewParent(ba.context,ba,EventName));
        if (ba.subExists(eventName + "_click")) {
            // Listeners go on the inner panel, so touches on the card's own padding area do not
            // raise these events.
            getObject().getPanel().getObject().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ba.raiseEvent(getObject(), eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            getObject().getPanel().getObject().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ba.raiseEvent(getObject(), eventName + "_longclick");
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
		
	}
	public PanelWrapper getPanel(){
		return getObject().getPanel();
	}
	public void setMaxElevation(float px){
		getObject().setMaxCardElevation(px);
	}
	public void setRadius(float px){
		getObject().setRadius(px);
	}
	public void setElevation(float px){
		getObject().setCardElevation(px);
	}
	public void setUseCompatPadding(boolean b){
		getObject().setUseCompatPadding(b);
	}
	public void setPreventCornerOverlap(boolean b){
		getObject().setPreventCornerOverlap(b);
	}
	public float getMaxElevation(){
		return getObject().getMaxCardElevation();
	}
	public float getRadius(){
		return getObject().getRadius();
	}
	public float getElevation(){
		return getObject().getCardElevation();
	}
	/**
	 * padding needs at least four entries, read as indices 0 to 3; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setContentPadding(int[] padding){
		getObject().setContentPadding(padding[0], padding[1], padding[2], padding[3]);
	}
}

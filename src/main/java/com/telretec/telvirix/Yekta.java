/*
 * Wraps an ActionProcessButton as a B4A view whose clicks start a progress run and then raise a
 * B4A event. _initialize creates the button, a ProgressBar helper bound to it and a click
 * listener, and the listener checks the button's progressRunning flag to decide whether a click
 * counts. Placing it from the designer copies the placeholder label's text and styling onto the
 * button. The other methods pass colors, texts, progress values and the mode through to the
 * button.
 */
package com.telretec.telvirix;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.telretec.telvirix.iml.ActionProcessButton;

@BA.Author("Example Author")
@BA.ShortName("JK_MaterialProcessButton")
@BA.Version(1.05F)
@BA.ActivityObject
@BA.DesignerName("JK_MaterialProcessButton")
public class Yekta extends ViewWrapper<ActionProcessButton> implements Common.DesignerCustomView {
	/**
	 * Integer codes accepted by setMode, mapped onto ActionProcessButton.Mode.PROGRESS and
	 * ENDLESS.
	 */
	public static final int MODE_PROGRESS = 0;
	public static final int MODE_ENDLESS = 1;	
	private BA mBa;
	private ActionProcessButton.ProgressBar progressBar;
	
	@Override
	public void Initialize(final BA ba,  final String EventName) {
		_initialize(ba, null, EventName);
	}

	@Override @BA.Hide
	public void _initialize(BA ba, Object activityClass, final String EventName) {

		this.mBa = ba;
		this.setObject(new ActionProcessButton(this.mBa.context));
		// The helper takes the button, so it has to be created after setObject; the click listener
		// uses it to begin a run.
		this.progressBar  = new ActionProcessButton.ProgressBar(this.getObject());
		
		this.getObject().setOnClickListener(new View.OnClickListener() {
			// Built once when the listener is created and lowercased with the B4A culture, so an
			// event name of Btn1 yields btn1_onclick.
			final String mEventName = EventName.toLowerCase(BA.cul) + "_onclick";
			@Override public void onClick(View v) {
				// ignore clicks while a progress run is active
				if(!Yekta.this.getObject().progressRunning) {
					// The run is started before the B4A handler is called.
					Yekta.this.progressBar.start();
					if (mBa.subExists(mEventName)) {
		                BA.Log("lib JK_MaterialProcessButton:Raising.. " + mEventName);
		                mBa.raiseEvent(getObject(), mEventName);
		            }
		            else {
		                BA.Log("lib JK_MaterialProcessButton: NOTFOUND '" + mEventName);
		            }
				}
			}
		});
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
			Map props) {
		// Moves the button into the placeholder panel's parent at the panel's bounds and removes
		// the panel. It then copies the designer label's text, typeface, size and color onto the
		// button.
		ViewGroup vg = (ViewGroup) base.getObject().getParent();
		AddToParent(vg, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
		this.getObject().setText(lw.getText());
		this.getObject().setTypeface(lw.getTypeface());
		this.getObject().setTextSize(lw.getTextSize());
		this.getObject().setTextColor(lw.getTextColor());
	}

	@BA.Hide
	public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {

		Parent.addView(this.getObject(), new BALayout.LayoutParams(left, top, width, height));

	}	
	
	/**
	 * Any value other than the two codes leaves the mode unchanged.
	 */
	public void setMode(int mode) {
		if (mode == MODE_PROGRESS){
			this.getObject().setMode(ActionProcessButton.Mode.PROGRESS);
		}
		else if(mode == MODE_ENDLESS){
			this.getObject().setMode(ActionProcessButton.Mode.ENDLESS);
		}
	}
	
	public void setColorScheme(int color1, int color2, int color3, int color4) {
		this.getObject().setColorScheme(color1, color2, color3, color4);
	}
	
	public void setProgress(int progress) {
		this.getObject().setProgress(progress);
	}
	
	
	public int getProgress() {
		return this.getObject().getProgress();
	}
	
	
	public int getMaxProgress() {
		return this.getObject().getMaxProgress();
	}
	
	public int getMinProgress() {
		return this.getObject().getMinProgress();
	}
	
	/**
	 * These text getters turn the button's CharSequence into a String for B4A code.
	 */
	public String getLoadingText(){
		return this.getObject().getLoadingText().toString();
	}
	
	public String getCompleteText(){
		return this.getObject().getCompleteText().toString();
	}
	
	public void setProgressColor(int colorProgress) {
		this.getObject().setProgressColor(colorProgress);
	}
	
	public void setCompleteColor(int colorComplete) {
		this.getObject().setCompleteColor(colorComplete);
	}
	
	public void setErrorColor(int colorError) {
		this.getObject().setErrorColor(colorError);
	}
	
	/**
	 * Sets the button's normal-state text, alongside the loading, complete and error texts set by
	 * the methods below.
	 */
	public void setText(CharSequence normalText) {
		this.getObject().setNormalText(normalText);
	}
	
	public void setLoadingText(CharSequence loadingText) {
		this.getObject().setLoadingText(loadingText);
	}
	
	public void setCompleteText(CharSequence completeText) {
		this.getObject().setCompleteText(completeText);
	}
	
	public String getErrorText(){
		return this.getObject().getErrorText().toString();
	}
	
	public void setErrorText(CharSequence errorText) {
		this.getObject().setErrorText(errorText);
	}
	
	public void setTypeface(Typeface typeface) {
		this.getObject().setTypeface(typeface);
	}
	
	public void setTextColor(int color) {
		this.getObject().setTextColor(color);
	}
	
	public void setTextSize(int size) {
		this.getObject().setTextSize(size);	
	}
	
	public void setNormalColor(int color) {
		this.getObject().setNormalColor(color);	
	}
	public void setCornerRadius(Float radius) {
		this.getObject().setCornerRadius(radius);
	}
}

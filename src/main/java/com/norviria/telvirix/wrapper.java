/*
 * Wraps an RtlMaterialSpinner as a B4A view that can be created in code through Initialize or
 * placed from the designer, and passes most setters straight to the spinner. Items are kept in a
 * local string list, and each Add hands the spinner a new ArrayAdapter over that list using the
 * snipper_item row layout from R. A typeface set before Initialize goes to the spinner's
 * constructor, and later ones are applied directly. Add reads the context from the BA saved by
 * _initialize, so Initialize must run before any item is added.
 */
package com.norviria.telvirix;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.List;

@BA.Author("Example Author")
@BA.ShortName("JK_MaterialSpinner")
@BA.Version(1)
@BA.ActivityObject
@BA.DesignerName("JK_MaterialSpinner")
public class wrapper extends ViewWrapper<RtlMaterialSpinner> implements Common.DesignerCustomView{

	private List<String> spinnerArray =  new ArrayList<String>();
	private BA mBa;
	private Typeface typeface;

	public void Initialize(BA ba) {
		_initialize(ba, null, null);
	}
	@Override @BA.Hide
	public void _initialize(BA ba, Object activityClass, String EventName) {
		this.mBa = ba;
		// A typeface set before Initialize is handed to the new spinner here.
		this.setObject(new RtlMaterialSpinner(this.mBa.context, this.typeface));
	}

	/**
	 * Puts the spinner where the designer's placeholder panel sat, using the panel's parent and
	 * its bounds, then removes the panel; no designer properties or label settings are copied.
	 */
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		ViewGroup vg = (ViewGroup) base.getObject().getParent();
		AddToParent(vg, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}

	@BA.Hide
	public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {

		Parent.addView(this.getObject(), new BALayout.LayoutParams(left, top, width, height));

	}	

	public void setSelection(int position){
		this.getObject().setSelection(position);
	}

	/**
	 * Returns one less than the spinner's own position, so an underlying position of 3 is reported
	 * as 2.
	 */
	public int getSelectedItemPosition(){ 
		return this.getObject().getSelectedItemPosition() - 1; }

	public void setHighlightColor(int highlightColor){
		this.getObject().setHighlightColor(highlightColor);
	}

	public void setHintColor(int hintColor){
		this.getObject().setHintColor(hintColor);
	}

	public void setHint (CharSequence hint){
		this.getObject().setHint(hint);
	}

	public void setFloatingLabelText(CharSequence floatingLabelText){
		this.getObject().setFloatingLabelText(floatingLabelText);
	}

	public void setFloatingLabelColor(int floatingLabelColor){
		this.getObject().setFloatingLabelColor(floatingLabelColor);
	}

	public void setArrowColor(int arrowColor){
		this.getObject().setArrowColor(arrowColor);
	}

	public void setTypeface(Typeface typeface){
		this.typeface = typeface;
		// Before Initialize there is no spinner yet, so the value is only stored for _initialize
		// to use.
		if (this.IsInitialized())
			this.getObject().setTypeface(typeface);
	}

	public void setError(CharSequence error){
		this.getObject().setError(error);
	}

	public void isRtl(){
		this.getObject().setRtl();
	}

	/**
	 * Every call builds a new adapter over the whole list, so the spinner shows all items in the
	 * order they were added, duplicates included.
	 */
	public void Add(String Text){
		this.spinnerArray.add(Text);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				mBa.context, R.layout.snipper_item, this.spinnerArray);
		this.getObject().setAdapter(adapter);	
	}
	
	public void  setPaddingSafe(int left, int top, int right, int bottom){
		this.getObject().setPaddingSafe(left, top, right, bottom);
	}
	/**
	 * Sets the spinner's public field directly rather than through a setter.
	 */
	public void  AlwaysShowFloatingLabel(){
		this.getObject().alwaysShowFloatingLabel = true;
	}
	public void  setHintTextSize(float hintTextSize){
		this.getObject().setHintTextSize(hintTextSize);
	}
	public void  setListTextSize(float listTextSize){
		this.getObject().setListTextSize(listTextSize);
	}
}

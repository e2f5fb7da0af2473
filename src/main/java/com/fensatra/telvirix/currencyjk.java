/*
 * Wraps the library's CurrencyEditText so B4A code can create, place and style it, following the
 * same pattern as the MaterialEditText wrapper but with no validators, password mode or input-type
 * members. _initialize creates the view and keeps the BA; getObject() is only usable after that. A
 * text watcher is attached only when the host module defines a sub named after the event name plus
 * _ontextchanged, and it passes the text before and after each edit. DesignerCreateView replaces
 * the designer's placeholder panel with the view, and the remaining members forward settings,
 * selection changes and text to it.
 */
package com.fensatra.telvirix;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.rengwuxian.materialedittext.CurrencyEditText;

/**
 * Exposed to B4A code and to the designer as JK_CurrencyEditText; the activity-object mark matches
 * the view needing ba.context.
 */
@BA.ShortName("JK_CurrencyEditText")
@anywheresoftware.b4a.BA.DesignerName("JK_CurrencyEditText")
@BA.ActivityObject
public class currencyjk extends ViewWrapper<CurrencyEditText> implements Common.DesignerCustomView {
    /**
     * Stored so the watcher can raise events after _initialize has returned.
     */
    private BA mBa;

    @Override
    public void Initialize(BA ba, String EventName) {
        _initialize(ba, null, EventName);
    }

    @Override
    @BA.Hide
    public void _initialize(final BA ba, Object cc, final String EventName) {
       mBa=ba;
        // Built with a null attribute set, so no XML attributes are applied and the view starts
        // from its defaults.
        setObject(new CurrencyEditText(ba.context,null));
        // An EventName of Price yields price_ontextchanged, used both for the existence check and
        // for raising.
        final String mEventName = EventName.toLowerCase() + "_ontextchanged";
        // Without a matching sub no watcher is added, and the log names the sub that was looked
        // for.
        if (ba.subExists(mEventName)){
            getObject().addTextChangedListener(new TextWatcher() {
                // Captures the text before each edit; beforeTextChanged always runs ahead of
                // onTextChanged for the same change.
                private String old;
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Raises the event with old and new text, e.g. deleting the last digit of 450
                    // passes 450 and 45.
                    mBa.raiseEvent(mBa, mEventName,old,s.toString());
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    this.old=s.toString();
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
        }
        else{
            BA.Log("lib: NOTFOUND \'"+mEventName);
        }
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The placeholder's parent must be fetched while the panel is still attached.
        ViewGroup viewGroup = (ViewGroup)base.getObject().getParent();
        AddToParent(viewGroup,base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
        // Styling comes from the designer's label so the view matches what was laid out.
        getObject().setText(lw.getText());
        getObject().setTypeface(lw.getTypeface());
        getObject().setTextSize(lw.getTextSize());
        getObject().setTextColor(lw.getTextColor());
    }

    @BA.Hide
    public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // Absolute pixel layout params put the view at the given position and size inside Parent.
        Parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
    }

    public void SetTypeFace(android.graphics.Typeface typeface){
        getObject().setTypeface(typeface);
    }
    public void setHintText ( CharSequence hint) {
        getObject().setHint(hint);
    }
    public void setHintTextSize ( float size){
        getObject().setTextSize(size);
    }
    public String getText(){
        // Converts the Editable to a new String rather than returning the live text.
        return getObject().getText().toString();
    };

    public int getLength(){
        return getObject().length();
    }

    /**
     * The setters below forward their values unchanged to the CurrencyEditText methods of the same
     * name.
     */
    public void setIconLeftDrawable(Drawable drawable) {
        getObject().setIconLeft(drawable);
    }

    public void setIconLeftBitmap(Bitmap bitmap) {
       getObject().setIconLeft(bitmap);
    }

    public void setIconRightDrawable(Drawable drawable) {
        getObject().setIconRight(drawable);
    }

    public void setIconRightBitmap(Bitmap bitmap) {
        getObject().setIconRight(bitmap);
    }

    public void setShowClearButton(boolean show) {
        getObject().setShowClearButton(show);
    }

    public void setFloatingLabelFraction(float floatingLabelFraction) {
       getObject().setFloatingLabelFraction(floatingLabelFraction);
    }

    public void setFocusFraction(float focusFraction) {
        getObject().setFocusFraction(focusFraction);
    }

    public void setCurrentBottomLines(float currentBottomLines) {
        getObject().setCurrentBottomLines(currentBottomLines);
    }

    public void setFloatingLabelAlwaysShown(boolean floatingLabelAlwaysShown) {
        getObject().setFloatingLabelAlwaysShown(floatingLabelAlwaysShown);
    }

    public void setHelperTextAlwaysShown(boolean helperTextAlwaysShown) {
       getObject().setHelperTextAlwaysShown(helperTextAlwaysShown);
    }

    public void setAccentTypeface(Typeface accentTypeface) {
        getObject().setAccentTypeface(accentTypeface);
    }

    public void setHideUnderline(boolean hideUnderline) {
        getObject().setHideUnderline(hideUnderline);
    }

    public void setUnderlineColor(int underlineColor) {
        getObject().setUnderlineColor(underlineColor);
    }

    public void setFloatingLabelText(CharSequence floatingLabel) {
       getObject().setFloatingLabelText(floatingLabel);
    }

    public void setFloatingLabelTextSize(int floatingLabelTextSize) {
        getObject().setFloatingLabelTextSize(floatingLabelTextSize);
    }

    public void setFloatingLabelTextColor(int floatingLabelTextColor) {
        getObject().setFloatingLabelTextColor(floatingLabelTextColor);
    }

    public void setBottomTextSize(int bottomTextSize) {
        getObject().setBottomTextSize(bottomTextSize);
    }

    public void setPaddings(int left, int top, int right, int bottom) {
        getObject().setPaddings(left, top, right, bottom);
    }

    public void setValidateOnFocusLost(boolean validateOnFocusLost) {
        getObject().setValidateOnFocusLost(validateOnFocusLost);
    }

    public void setBaseColor(int baseColor) {
        getObject().setBaseColor(baseColor);
    }

    public void setPrimaryColor(int primaryColor) {
        getObject().setPrimaryColor(primaryColor);
    }

    public void setMetTextColor(int metTextColor) {
       getObject().setMetTextColor(metTextColor);
    }

    public void setMetHintTextColor(int metHintTextColor) {
        getObject().setMetHintTextColor(metHintTextColor);
    }

    public void setFloatingLabel(int floatingLabelMode) {
        getObject().setFloatingLabel(floatingLabelMode);
    }

    public void setFloatingLabelPadding(int floatingLabelPadding) {
        getObject().setFloatingLabelPadding(floatingLabelPadding);
    }

    public void setFloatingLabelAnimating(boolean floatingLabelAnimating) {
        getObject().setFloatingLabelAnimating(floatingLabelAnimating);
    }

    /**
     * Switches the view to single-line mode through setSingleLine().
     */
    public void SingleLine() {
        getObject().setSingleLine();
    }

    public void setMaxCharacters(int maxCharacters) {
        getObject().setMaxCharacters(maxCharacters);
    }

    /**
     * Both getters read the current limits from the view itself.
     */
    public int GetMaxCharacters() {
        return getObject().getMaxCharacters();
    }

    public void setMinCharacters(int minCharacters) {
        getObject().setMinCharacters(minCharacters);
    }

    public int GetMinCharacters() {
        return getObject().getMinCharacters();
    }

    public void setMinBottomTextLines(int minBottomTextLines) {
        getObject().setMinBottomTextLines(minBottomTextLines);
    }

    public void setAutoValidate(boolean autoValidate) {
        getObject().setAutoValidate(autoValidate);
    }

    public void setErrorColor ( int errorColor){
        getObject().setErrorColor(errorColor);
    }
    public void setHelperText ( CharSequence helperText ){
        getObject().setHelperText(helperText);
    }
    public void setHelperTextColor ( int helperTextColor){
        getObject().setHelperTextColor(helperTextColor);
    }
    public void setError ( CharSequence errorText ){
        getObject().setError(errorText);
    }

    public void setErrorGravity ( int value ){
        if (value== Gravity.RIGHT)
           getObject().gravitytempErrorText = Layout.Alignment.ALIGN_NORMAL;
        else
            getObject().gravitytempErrorText = Layout.Alignment.ALIGN_OPPOSITE;
    }

    public void RTL(boolean value)
    {
        getObject().RTL(value);
    }
    /**
     * false sets the IME options to 0, clearing every option, not only the Done action.
     */
    public void setForceDoneButton(boolean value)
    {
        if (value)
            getObject().setImeOptions(EditorInfo.IME_ACTION_DONE);
        else
            getObject().setImeOptions(0);
    }

    /**
     * Gives -1 when the Editable holds no selection span.
     */
    public int getSelectionStart() {
        return Selection.getSelectionStart(getObject().getText());
    }
    public void setSelectionStart(int Start) {
        getObject().setSelection(Start);
    }
    /**
     * A selection from 1 to 4 gives 3; a missing selection, or one whose end precedes its start,
     * gives 0 because of the floor.
     */
    public int getSelectionLength() {
        return Math.max(0, Selection.getSelectionEnd(getObject().getText()) - getSelectionStart());
    }
    /**
     * The end offset is Start plus Length, so Start 0 and Length 2 select the first two
     * characters.
     */
    public void SetSelection(int Start, int Length) {
        Selection.setSelection(getObject().getText(), Start, Start + Length);
    }
    /**
     * Selects the entire current text of the Editable.
     */
    public void SelectAll() {
        Selection.selectAll(getObject().getText());
    }

    /**
     * Declared as raising synchronous events since setting the text triggers the watcher, which
     * raises ontextchanged during this call.
     */
    @BA.RaisesSynchronousEvents
    public void setText(CharSequence Text) {
        getObject().setText(Text);
    }

    /**
     * The size is taken in scaled pixels (sp) by TextView.setTextSize(float).
     */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }
}

/*
 * Wraps a MaterialEditText view so B4A code can create, place and configure it, with nearly every
 * member passing its argument straight to the wrapped view through getObject(). _initialize builds
 * the view and stores the BA, so every other member depends on it having run first. When the host
 * module defines a sub named after the event name plus _ontextchanged, a text watcher reports the
 * text before and after each edit. DesignerCreateView swaps the designer's placeholder panel for
 * the view and copies the label's text styling. Selection helpers work directly on the view's
 * Editable, and validation is handed to the library's regex validators.
 */
package com.fensatra.telvirix;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

/**
 * Exposed to B4A code and to the designer as JK_MaterialEditText, and marked as an activity object
 * because the view is built from ba.context.
 */
@BA.ShortName("JK_MaterialEditText")
@BA.Version (2.2f)
@anywheresoftware.b4a.BA.DesignerName("JK_MaterialEditText")
@BA.ActivityObject
@BA.Author("Sample Author")
public class Yekta extends ViewWrapper<MaterialEditText> implements Common.DesignerCustomView {
    // Kept from _initialize so the text watcher, which outlives that call, can raise events
    // through the same BA instance.
    private BA mBa;

    // No input class is requested from the keyboard.
    public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL;
    public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
    public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
    public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;
    // Combines the number class with the decimal and signed flags, so the keyboard accepts input
    // such as -3.5; like the other constants here, it is a plain InputType bit value meant for
    // setInputType.
    public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;

    @Override
    public void Initialize(BA ba, String EventName) {
        // Passes null for cc; all setup happens in _initialize.
        _initialize(ba, null, EventName);
    }

    @Override
    @BA.Hide
    public void _initialize(final BA ba, Object cc, final String EventName) {
       mBa=ba;
        setObject(new MaterialEditText(ba.context));
        // Built once and captured by the watcher; an EventName of Amount yields
        // amount_ontextchanged, the sub that is both looked up and raised.
        final String mEventName = EventName.toLowerCase() + "_ontextchanged";
        // The watcher is attached only when the sub exists, so edits raise nothing without a
        // handler; otherwise a log line names the missing sub.
        if (ba.subExists(mEventName)){
            getObject().addTextChangedListener(new TextWatcher() {
                // Holds the whole text as it stood just before the current edit; Android calls
                // beforeTextChanged ahead of onTextChanged for each change, so it is filled in by
                // the time the event fires.
                private String old;
                // Raised with the old and new text, e.g. typing 5 after 12 passes old 12 and new
                // 125.
                @BA.RaisesSynchronousEvents
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // The parent is read before the placeholder panel is removed, since a removed view no
        // longer reports its parent.
        ViewGroup viewGroup = (ViewGroup)base.getObject().getParent();
        // Uses the panel's bounds so the edit text takes exactly the spot laid out in the
        // designer.
        AddToParent(viewGroup,base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
        // Text, typeface, size and colour are copied from the label the designer supplies.
        getObject().setText(lw.getText());
        getObject().setTypeface(lw.getTypeface());
        getObject().setTextSize(lw.getTextSize());
        getObject().setTextColor(lw.getTextColor());
    }

    @BA.Hide
    public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // BALayout.LayoutParams places the view at absolute pixel coordinates inside the parent.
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
    // true masks the characters with the shared PasswordTransformationMethod; false removes any
    // transformation so the text shows as typed.
    public void setPasswordMode(boolean value)
    {
        if (value) {
            getObject().setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            getObject().setTransformationMethod(null);
        }
    }
    // Replaces the whole input type with the number class, dropping any flags set earlier through
    // setInputType.
    public void NumberMode(){
        getObject().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getText(){
        // Returns a String snapshot of the Editable, so later edits do not change the returned
        // value.
        return getObject().getText().toString();
    };

    public int getLength(){
        // Counts the chars of the current text.
        return getObject().length();
    }

    // From here on most setters pass their argument unchanged to the MaterialEditText method of
    // the same name; ranges and defaults are whatever that view applies.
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

    // Calls setSingleLine() with no argument, which switches the view to single-line mode.
    public void SingleLine() {
        getObject().setSingleLine();
    }

    public void setMaxCharacters(int maxCharacters) {
        getObject().setMaxCharacters(maxCharacters);
    }

    // Reads the limit back from the view rather than from a field of this wrapper.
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

    public boolean isValid ( String regexPattern ){
        return getObject().isValid(regexPattern);
    }
    public void validate ( String regexPattern, CharSequence errorText ){
        getObject().validate(regexPattern,errorText);
    }
    public boolean validate (){
        return getObject().validate();
    }

    // Each call wraps the message and regex in a new RegexpValidator and adds it to the view;
    // clearValidators below removes them all.
    public void addValidator(String errorMessage, String regex) {
        getObject().addValidator(new RegexpValidator(errorMessage, regex));
    }

    public void clearValidators() {
        getObject().clearValidators();
    }

    public void RTL(boolean value)
    {
        getObject().RTL(value);
    }
    // true asks the keyboard for a Done action; false writes 0, which replaces every IME option
    // rather than removing only the Done action.
    public void setForceDoneButton(boolean value)
    {
        if (value)
            getObject().setImeOptions(EditorInfo.IME_ACTION_DONE);
        else
            getObject().setImeOptions(0);
    }

    // Reads the selection span on the Editable, which gives -1 when the text has no selection.
    public int getSelectionStart() {
        return Selection.getSelectionStart(getObject().getText());
    }
    // Moves the cursor to Start, collapsing any selected range.
    public void setSelectionStart(int Start) {
        getObject().setSelection(Start);
    }
    // End minus start, floored at 0: start 2 and end 5 give 3, while a missing selection or one
    // whose end lies below its start gives 0.
    public int getSelectionLength() {
        return Math.max(0, Selection.getSelectionEnd(getObject().getText()) - getSelectionStart());
    }
    // Turns a length into an end offset: Start 2 and Length 3 select offsets 2 to 5, i.e. three
    // characters.
    public void SetSelection(int Start, int Length) {
        Selection.setSelection(getObject().getText(), Start, Start + Length);
    }
    // Selects from offset 0 to the end of the current text.
    public void SelectAll() {
        Selection.selectAll(getObject().getText());
    }

    // Takes InputType bit flags such as the INPUT_TYPE_ constants above; getInputType returns the
    // combined value the view now holds.
    public void setInputType(int flags) {
        getObject().setInputType(flags);
    }

    public int getInputType() {
        return getObject().getInputType();
    }

    // Marked as raising synchronous events because setting the text runs the text watcher, which
    // raises the ontextchanged event before this call returns.
    @BA.RaisesSynchronousEvents
    public void setText(CharSequence Text) {
        getObject().setText(Text);
    }

    // TextView.setTextSize(float) treats the value as scaled pixels (sp).
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }
}

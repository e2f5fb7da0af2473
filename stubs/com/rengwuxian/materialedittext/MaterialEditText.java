// Stand-in for com.rengwuxian.materialedittext.MaterialEditText: the served 2.1.4 is a support-library
// build without RTL(boolean) or gravitytempErrorText, which com.fensatra.telvirix calls. Written from
// those callers: an edit text with a floating label, an underline, a character counter, a helper or
// error text below and regex validation.
package com.rengwuxian.materialedittext;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MaterialEditText extends AppCompatEditText {
    public static final int FLOATING_LABEL_NONE = 0, FLOATING_LABEL_HIGHLIGHT = 2;

    /** How the error or helper text under the line is aligned. */
    public Layout.Alignment gravitytempErrorText = Layout.Alignment.ALIGN_NORMAL;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<METValidator> validators = new ArrayList<>();
    private int floatingLabel = FLOATING_LABEL_NONE;
    private CharSequence floatingLabelText, helperText, tempErrorText;
    private float floatingLabelFraction, focusFraction, currentBottomLines;
    private boolean floatingLabelAlwaysShown, helperTextAlwaysShown, hideUnderline, showClearButton;
    private boolean floatingLabelAnimating = true, autoValidate, validateOnFocusLost, rtl;
    private int floatingLabelTextSize, floatingLabelTextColor = -1, floatingLabelPadding, bottomTextSize;
    private int baseColor = Color.BLACK, primaryColor = 0xFF009688, errorColor = 0xFFE7492E, underlineColor = -1;
    private int helperTextColor = -1, maxCharacters, minCharacters, minBottomTextLines;
    private int innerLeft, innerTop, innerRight, innerBottom;
    private Typeface accentTypeface;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    /**
     * In this stub only the superclass reads attrs, so the library's own met_ XML attributes are
     * ignored. The library reads them in its constructor.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatingLabelTextSize = bottomTextSize = dp(12);
        floatingLabelPadding = dp(4);
        setBackground(null);
        setPaddings(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (autoValidate)
                    validate();
                else
                    setError(null);
                float target = s.length() > 0 ? 1 : 0;
                if (floatingLabelFraction != target)
                    moveLabel("floatingLabelFraction", floatingLabelFraction, target);
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void moveLabel(String property, float from, float to) {
        if (floatingLabelAnimating)
            ObjectAnimator.ofFloat(this, property, from, to).setDuration(200).start();
        else if (property.equals("floatingLabelFraction"))
            setFloatingLabelFraction(to);
        else
            setFocusFraction(to);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        moveLabel("focusFraction", focusFraction, focused ? 1 : 0);
        if (!focused && validateOnFocusLost)
            validate();
    }

    /** Sets the padding around the text; room for the label and the lines below is added. */
    public void setPaddings(int left, int top, int right, int bottom) {
        innerLeft = left;
        innerTop = top;
        innerRight = right;
        innerBottom = bottom;
        int labelRoom = floatingLabel == FLOATING_LABEL_NONE ? 0 : floatingLabelTextSize + floatingLabelPadding;
        int clearRoom = showClearButton ? dp(24) : 0;
        int bottomRoom = dp(8) + (int) (Math.max(minBottomTextLines, currentBottomLines) * bottomTextSize * 1.2f);
        super.setPadding(left + (rtl ? clearRoom : 0), top + labelRoom, right + (rtl ? 0 : clearRoom), bottom + bottomRoom);
    }

    private void relayout() {
        setPaddings(innerLeft, innerTop, innerRight, innerBottom);
        invalidate();
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        relayout();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    public void setFloatingLabelTextSize(int size) {
        floatingLabelTextSize = size;
        relayout();
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        invalidate();
    }

    public void setFloatingLabelPadding(int padding) {
        floatingLabelPadding = padding;
        relayout();
    }

    public void setFloatingLabelFraction(float fraction) {
        floatingLabelFraction = fraction;
        invalidate();
    }

    public void setFocusFraction(float fraction) {
        focusFraction = fraction;
        invalidate();
    }

    public void setFloatingLabelAlwaysShown(boolean shown) {
        floatingLabelAlwaysShown = shown;
        invalidate();
    }

    public void setFloatingLabelAnimating(boolean animating) {
        floatingLabelAnimating = animating;
    }

    public void setCurrentBottomLines(float lines) {
        currentBottomLines = lines;
        relayout();
    }

    public void setMinBottomTextLines(int lines) {
        minBottomTextLines = lines;
        relayout();
    }

    public void setBottomTextSize(int size) {
        bottomTextSize = size;
        relayout();
    }

    public void setHelperText(CharSequence text) {
        helperText = text;
        fitBottomText();
    }

    public void setHelperTextColor(int color) {
        helperTextColor = color;
        invalidate();
    }

    public void setHelperTextAlwaysShown(boolean shown) {
        helperTextAlwaysShown = shown;
        invalidate();
    }

    public void setAccentTypeface(Typeface typeface) {
        accentTypeface = typeface;
        invalidate();
    }

    public void setHideUnderline(boolean hide) {
        hideUnderline = hide;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setBaseColor(int color) {
        // Here the base colour only tints the underline, counter and helper text drawn below the
        // field. The library also sets the text and hint colours from it unless they were set
        // separately.
        baseColor = color;
        invalidate();
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setErrorColor(int color) {
        errorColor = color;
        invalidate();
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setMetHintTextColor(int color) {
        setHintTextColor(color);
    }

    public void setShowClearButton(boolean show) {
        showClearButton = show;
        relayout();
    }

    public void setIconLeft(Drawable icon) {
        // This stub shows the icon as a compound drawable at its own size. The library draws left
        // and right icons itself, at a fixed size and tinted by focus and error state.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(icon, d[1], d[2], d[3]);
    }

    public void setIconLeft(Bitmap icon) {
        setIconLeft(new BitmapDrawable(getResources(), icon));
    }

    public void setIconRight(Drawable icon) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], icon, d[3]);
    }

    public void setIconRight(Bitmap icon) {
        setIconRight(new BitmapDrawable(getResources(), icon));
    }

    public void setMaxCharacters(int max) {
        maxCharacters = max;
        relayout();
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public void setMinCharacters(int min) {
        minCharacters = min;
        relayout();
    }

    public int getMinCharacters() {
        return minCharacters;
    }

    public void setAutoValidate(boolean auto) {
        autoValidate = auto;
        if (auto)
            validate();
    }

    public void setValidateOnFocusLost(boolean validate) {
        validateOnFocusLost = validate;
    }

    /** Right to left: the text, label, counter and clear button change sides. */
    public void RTL(boolean value) {
        rtl = value;
        setLayoutDirection(value ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        setTextDirection(value ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
        setGravity((value ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        relayout();
    }

    /** Shows the error under the line in place of the helper text; null removes it. */
    @Override
    public void setError(CharSequence error) {
        tempErrorText = error;
        fitBottomText();
    }

    @Override
    public CharSequence getError() {
        return tempErrorText;
    }

    public boolean isValid(String regex) {
        return regex != null && Pattern.matches(regex, getText());
    }

    public boolean validate(String regex, CharSequence errorText) {
        boolean valid = isValid(regex);
        if (!valid)
            setError(errorText);
        return valid;
    }

    /** Runs the validators in order; the first that fails shows its message. */
    public boolean validate() {
        CharSequence text = getText();
        // With no validators this returns true and clears any error. The library returns true at
        // once and leaves the error as it was.
        for (METValidator v : validators) {
            if (!v.isValid(text, text.length() == 0)) {
                setError(v.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }

    public MaterialEditText addValidator(METValidator validator) {
        validators.add(validator);
        return this;
    }

    public void clearValidators() {
        validators.clear();
    }

    private boolean charactersCountValid() {
        int n = length();
        return n == 0 && minCharacters == 0 || n >= minCharacters && (maxCharacters <= 0 || n <= maxCharacters);
    }

    private CharSequence bottomText() {
        return tempErrorText != null ? tempErrorText : helperTextAlwaysShown || hasFocus() ? helperText : null;
    }

    private StaticLayout bottomLayout(CharSequence text) {
        paint.setTextSize(bottomTextSize);
        paint.setTypeface(accentTypeface);
        int width = Math.max(1, getWidth() - innerLeft - innerRight - counterWidth());
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(gravitytempErrorText).build();
    }

    private void fitBottomText() {
        CharSequence text = bottomText();
        currentBottomLines = text == null ? 0 : getWidth() == 0 ? 1 : bottomLayout(text).getLineCount();
        relayout();
    }

    private String counterText() {
        if (minCharacters <= 0 && maxCharacters <= 0)
            return null;
        return maxCharacters <= 0 ? length() + " / " + minCharacters + "+"
                : minCharacters <= 0 ? length() + " / " + maxCharacters
                : length() + " / " + minCharacters + "-" + maxCharacters;
    }

    private int counterWidth() {
        String c = counterText();
        paint.setTextSize(bottomTextSize);
        return c == null ? 0 : (int) paint.measureText(c) + dp(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showClearButton && length() > 0 && event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getScrollX();
            if (rtl ? x < innerLeft + dp(24) : x > getWidth() - innerRight - dp(24)) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getScrollX() + innerLeft, right = getScrollX() + getWidth() - innerRight;
        int lineY = getScrollY() + getHeight() - getPaddingBottom() + dp(8) / 2;
        boolean error = tempErrorText != null || !charactersCountValid();
        if (!hideUnderline) {
            paint.setColor(error ? errorColor : hasFocus() ? primaryColor
                    : underlineColor != -1 ? underlineColor : baseColor & 0x00FFFFFF | 0x44000000);
            canvas.drawRect(left, lineY, right, lineY + (hasFocus() || error ? dp(2) : dp(1)), paint);
        }
        paint.setTypeface(accentTypeface);
        float textTop = lineY + dp(4);
        String counter = counterText();
        if (counter != null) {
            paint.setTextSize(bottomTextSize);
            paint.setColor(charactersCountValid() ? baseColor & 0x00FFFFFF | 0x44000000 : errorColor);
            paint.setTextAlign(rtl ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(counter, rtl ? left : right, textTop + bottomTextSize, paint);
        }
        CharSequence bottom = bottomText();
        if (bottom != null && getWidth() > 0) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(tempErrorText != null ? errorColor : helperTextColor != -1 ? helperTextColor : baseColor);
            canvas.save();
            canvas.translate(rtl ? left + counterWidth() : left, textTop);
            bottomLayout(bottom).draw(canvas);
            canvas.restore();
        }
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        float shown = floatingLabelAlwaysShown ? 1 : floatingLabelFraction;
        if (floatingLabel != FLOATING_LABEL_NONE && label != null && shown > 0) {
            paint.setTextSize(floatingLabelTextSize);
            int color = floatingLabel == FLOATING_LABEL_HIGHLIGHT && focusFraction > 0 ? primaryColor
                    : floatingLabelTextColor != -1 ? floatingLabelTextColor : getCurrentHintTextColor();
            paint.setColor(color);
            paint.setAlpha((int) (shown * (color >>> 24)));
            paint.setTextAlign(rtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float y = getScrollY() + innerTop + floatingLabelTextSize + (1 - shown) * floatingLabelPadding;
            canvas.drawText(TextUtils.ellipsize(label, paint, right - left, TextUtils.TruncateAt.END).toString(),
                    rtl ? right : left, y, paint);
        }
        if (showClearButton && length() > 0) {
            paint.setColor(baseColor & 0x00FFFFFF | 0x88000000);
            paint.setStrokeWidth(dp(2));
            float cx = rtl ? left + dp(12) : right - dp(12), cy = getScrollY() + (getPaddingTop() + lineY) / 2f, r = dp(6);
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
        }
    }
}

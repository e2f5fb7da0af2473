/*
 * Extends AppCompatSpinner to paint a floating label, an underline, an error line and a drop-down
 * arrow around the selected item, and to add a hint row at position 0. Padding set through
 * setPaddingSafe is stored as inner padding, and the real padding adds room for those decorations;
 * onDraw uses the same spacing values to place them. setAdapter wraps every adapter in
 * HintAdapter, so position n is item n - 1 of the caller's adapter, and setSelection and onDraw
 * treat any position above 0 as a real choice.
 */
package com.norviria.telvirix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner drawn the material way: a floating label above the choice, an underline, an arrow and
 * an error text below. The hint is the adapter's position 0, so a real choice starts at 1; it can be
 * laid out right to left.
 */
public class RtlMaterialSpinner extends AppCompatSpinner {
    /**
     * Read on every draw, but assigning it does not call invalidate, so a change shows at the next
     * redraw.
     */
    public boolean alwaysShowFloatingLabel;
    private Typeface typeface;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseColor, highlightColor, errorColor, hintColor, floatingLabelColor, arrowColor, disabledColor;
    private CharSequence error, hint, floatingLabelText;
    private int thickness, thicknessError, arrowSize;
    private boolean enableFloatingLabel, rtl;
    private float hintTextSize, listTextSize;
    private final int labelTextSize, underlineTop, underlineBottom, labelTop, labelBottom, sidePadding, errorSpacing;
    /**
     * The caller's own padding, kept so that setRtl can rebuild the full padding with the arrow on
     * the other side.
     */
    private int innerLeft, innerTop, innerRight, innerBottom;

    public RtlMaterialSpinner(Context context, Typeface typeface) {
        super(context);
        this.typeface = typeface;
        // Values are read by their index in this array: 0 is colorControlNormal and 1 is
        // colorAccent, with grey and blue as fallbacks.
        TypedArray theme = context.obtainStyledAttributes(new int[]{R.attr.colorControlNormal, R.attr.colorAccent});
        int normal = theme.getColor(0, Color.GRAY), accent = theme.getColor(1, Color.BLUE);
        theme.recycle();
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.RtlMaterialSpinner);
        baseColor = a.getColor(R.styleable.RtlMaterialSpinner_ms_baseColor, normal);
        highlightColor = a.getColor(R.styleable.RtlMaterialSpinner_ms_highlightColor, accent);
        errorColor = a.getColor(R.styleable.RtlMaterialSpinner_ms_errorColor, context.getColor(R.color.error_color));
        disabledColor = context.getColor(R.color.disabled_color);
        error = a.getString(R.styleable.RtlMaterialSpinner_ms_error);
        hint = a.getString(R.styleable.RtlMaterialSpinner_ms_hint);
        // The hint, floating-label and arrow colours default to baseColor, so one attribute
        // recolours all of them.
        hintColor = a.getColor(R.styleable.RtlMaterialSpinner_ms_hintColor, baseColor);
        floatingLabelText = a.getString(R.styleable.RtlMaterialSpinner_ms_floatingLabelText);
        floatingLabelColor = a.getColor(R.styleable.RtlMaterialSpinner_ms_floatingLabelColor, baseColor);
        thickness = a.getDimensionPixelSize(R.styleable.RtlMaterialSpinner_ms_thickness, 1);
        thicknessError = a.getDimensionPixelSize(R.styleable.RtlMaterialSpinner_ms_thickness_error, 2);
        arrowColor = a.getColor(R.styleable.RtlMaterialSpinner_ms_arrowColor, baseColor);
        arrowSize = a.getDimensionPixelSize(R.styleable.RtlMaterialSpinner_ms_arrowSize, dp(8));
        enableFloatingLabel = a.getBoolean(R.styleable.RtlMaterialSpinner_ms_enableFloatingLabel, true);
        alwaysShowFloatingLabel = a.getBoolean(R.styleable.RtlMaterialSpinner_ms_alwaysShowFloatingLabel, false);
        rtl = a.getBoolean(R.styleable.RtlMaterialSpinner_ms_isRtl, false);
        // -1 means no hint size was given; hintView then keeps the layout's own text size.
        hintTextSize = a.getDimension(R.styleable.RtlMaterialSpinner_ms_hintTextSize, -1);
        a.recycle();
        labelTextSize = getResources().getDimensionPixelSize(R.dimen.label_text_size);
        underlineTop = getResources().getDimensionPixelSize(R.dimen.underline_top_spacing);
        underlineBottom = getResources().getDimensionPixelSize(R.dimen.underline_bottom_spacing);
        labelTop = getResources().getDimensionPixelSize(R.dimen.floating_label_top_spacing);
        labelBottom = getResources().getDimensionPixelSize(R.dimen.floating_label_bottom_spacing);
        sidePadding = getResources().getDimensionPixelSize(R.dimen.right_left_spinner_padding);
        errorSpacing = getResources().getDimensionPixelSize(R.dimen.error_label_spacing);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.min_content_height));
        setBackgroundResource(R.drawable.my_background);
        paint.setTypeface(typeface);
        paint.setTextSize(labelTextSize);
        // Must run after every spacing and arrowSize value above is set, because the computed
        // padding uses them all.
        setPaddingSafe(0, 0, 0, 0);
        // Goes through the overridden setAdapter, so even this empty list is wrapped and shows the
        // hint row.
        setAdapter(new ArrayAdapter<String>(context, R.layout.snipper_item));
    }

    private int dp(int v) {
        // Multiplies by density and truncates; at density 2.0, dp(8) gives 16.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /** Sets the padding of the choice itself; room for the label, underline and error is added. */
    public void setPaddingSafe(int left, int top, int right, int bottom) {
        innerLeft = left;
        innerTop = top;
        innerRight = right;
        innerBottom = bottom;
        // The arrow side gets two arrow sizes plus sidePadding, and the other side gets
        // sidePadding alone. With arrowSize 16 and sidePadding 12, the arrow side gets 44 extra
        // pixels: right in LTR, left in RTL.
        int arrowRoom = arrowSize * 2 + sidePadding;
        // Top room holds the floating label, and bottom room holds the underline spacing plus one
        // label-height line for the error text.
        super.setPadding(left + (rtl ? arrowRoom : sidePadding), top + labelTop + labelTextSize + labelBottom,
                right + (rtl ? sidePadding : arrowRoom), bottom + underlineTop + underlineBottom + labelTextSize + errorSpacing);
    }

    public void setRtl() {
        rtl = true;
        setLayoutDirection(LAYOUT_DIRECTION_RTL);
        // Recomputes the padding from the stored inner values so that the arrow room moves to the
        // left.
        setPaddingSafe(innerLeft, innerTop, innerRight, innerBottom);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Every adapter is wrapped, so callers must count real choices from position 1.
        super.setAdapter(new HintAdapter(adapter));
    }

    @Override
    public void setSelection(int position) {
        // Choosing a real item clears the error; selecting position 0, the hint, keeps it.
        if (position > 0)
            error = null;
        super.setSelection(position);
        invalidate();
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
        invalidate();
    }

    public void setHintColor(int color) {
        hintColor = color;
        invalidate();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        invalidate();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    public void setFloatingLabelColor(int color) {
        floatingLabelColor = color;
        invalidate();
    }

    public void setArrowColor(int color) {
        arrowColor = color;
        invalidate();
    }

    public void setError(CharSequence error) {
        this.error = error;
        invalidate();
    }

    /** The typeface of the label, error, hint and choices. */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        paint.setTypeface(typeface);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    /** The hint's text size, in pixels. */
    public void setHintTextSize(float size) {
        hintTextSize = size;
        invalidate();
    }

    /** The text size of the choices, in sp. */
    public void setListTextSize(float size) {
        // Stored in sp and applied only to real items (position above 0); 0, the default, leaves
        // their size as the layout sets it.
        listTextSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The padding bottom includes innerBottom and underlineTop, so adding them back puts the
        // underline just below the content and inner padding. The error baseline below it lands at
        // height - errorSpacing.
        int w = getWidth(), lineY = getHeight() - getPaddingBottom() + underlineTop + innerBottom;
        boolean chosen = getSelectedItemPosition() > 0;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(rtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = rtl ? w - getPaddingRight() : getPaddingLeft();
        CharSequence label = floatingLabelText != null ? floatingLabelText : hint;
        // The label falls back to the hint and shows only once a real item is chosen, or always
        // when alwaysShowFloatingLabel is set.
        if (enableFloatingLabel && label != null && (chosen || alwaysShowFloatingLabel)) {
            paint.setColor(hasFocus() ? highlightColor : floatingLabelColor);
            // The baseline is placed so the label text fills the labelTextSize band reserved above
            // the content.
            canvas.drawText(label.toString(), textX, innerTop + labelTop + labelTextSize, paint);
        }
        // Priority is error, then disabled, then focus, then the base colour. The error text below
        // reuses this paint, so it is drawn in errorColor.
        paint.setColor(error != null ? errorColor : !isEnabled() ? disabledColor : hasFocus() ? highlightColor : baseColor);
        // The underline spans between the outer paddings and is thicker while an error is shown.
        canvas.drawRect(getPaddingLeft(), lineY, w - getPaddingRight(), lineY + (error != null ? thicknessError : thickness), paint);
        if (error != null)
            canvas.drawText(error.toString(), textX, lineY + underlineBottom + labelTextSize, paint);
        paint.setColor(arrowColor);
        // The arrow centre sits sidePadding plus one arrow size in from the arrow-side edge,
        // vertically midway between the top padding and the underline.
        float cx = rtl ? sidePadding + arrowSize : w - sidePadding - arrowSize, cy = (getPaddingTop() + lineY) / 2f;
        Path arrow = new Path();
        // A downward triangle two arrow sizes wide and one arrow size tall, centred on (cx, cy).
        arrow.moveTo(cx - arrowSize, cy - arrowSize / 2f);
        arrow.lineTo(cx + arrowSize, cy - arrowSize / 2f);
        arrow.lineTo(cx, cy + arrowSize / 2f);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }

    /** Puts the hint before the given adapter's items and styles their text views. */
    private class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter items;

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
        }

        public int getCount() {
            // One extra row for the hint at position 0.
            return items.getCount() + 1;
        }

        public Object getItem(int position) {
            // Position 0 returns the hint text; any other position shifts down by one into the
            // wrapped adapter.
            return position == 0 ? hint : items.getItem(position - 1);
        }

        public long getItemId(int position) {
            // The id is the position itself, hint included, and never the wrapped adapter's id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused: the hint is inflated fresh, and the wrapped adapter
            // receives null, so every call creates a new view.
            return style(position, position == 0 ? hintView(parent) : items.getView(position - 1, null, parent));
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return style(position, position == 0 ? hintView(parent) : items.getDropDownView(position - 1, null, parent));
        }

        private View hintView(ViewGroup parent) {
            TextView t = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.snipper_item, parent, false);
            t.setText(hint);
            t.setTextColor(hintColor);
            // Only a positive size is applied, and it is in pixels, unlike the list size, which is
            // in sp.
            if (hintTextSize > 0)
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
            return t;
        }

        private View style(int position, View v) {
            // Views that are not TextViews are returned unstyled.
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTypeface(typeface);
                // Text aligns to the right in RTL and to the left otherwise, and stays vertically
                // centred either way.
                t.setGravity((rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
                if (position > 0 && listTextSize > 0)
                    t.setTextSize(listTextSize);
            }
            return v;
        }
    }
}

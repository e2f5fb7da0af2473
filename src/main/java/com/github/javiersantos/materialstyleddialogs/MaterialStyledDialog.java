/*
 * Builds a MaterialDialog from options gathered on a Builder. Each setter stores one option and
 * returns the same Builder, so calls chain, and nothing is laid out until build. build calls
 * content to create a fresh vertical layout of header, title, description, custom view and
 * divider, then passes it to MaterialDialog.Builder together with the button texts, callbacks and
 * colours. show is build followed by showing the result. The m-prefixed fields have no setter in
 * this class, so they keep their defaults unless assigned directly from within the package.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

/**
 * A MaterialDialog whose content is a coloured or pictured header (with the icon, or with the
 * title) above the title, the description and an optional custom view.
 */
public class MaterialStyledDialog {

    public static class Builder {
        private final Context context;
        Theme mTheme = Theme.LIGHT;
        Typeface mButtonTypeface;
        int mButtonColor = Color.DKGRAY;
        int mContentGravity = Gravity.CENTER, mTitleGravity = Gravity.CENTER;
        int mContentTextColor = Color.DKGRAY, mTitleTextColor = Color.BLACK;
        Typeface mContentTypeface, mTitleTypeface;
        /**
         * Drawn over the header only when darkerOverlay is set, and then at half alpha (see
         * content).
         */
        int mOverlayColor = 0x66000000;
        int mDividerColor = Color.LTGRAY;

        private CharSequence title, description, positiveText, negativeText, neutralText;
        private MaterialDialog.SingleButtonCallback onPositive, onNegative, onNeutral;
        private Style style = Style.HEADER_WITH_ICON;
        /**
         * Used only when no header drawable is set, because a drawable replaces the colour in
         * content.
         */
        private int headerColor = 0xFF6389A8;
        private Drawable headerDrawable, icon;
        private ImageView.ScaleType headerScaleType = ImageView.ScaleType.CENTER_CROP;
        private View customView;
        /**
         * Always four entries in the order left, top, right, bottom. They are pixels applied as
         * given, with no dp conversion.
         */
        private int[] customViewPadding = new int[4];
        /**
         * scrollable, darkerOverlay and divider start false; cancelable and autoDismiss start
         * true.
         */
        private boolean cancelable = true, autoDismiss = true, scrollable, darkerOverlay, divider;
        /**
         * Takes effect only while scrollable is true.
         */
        private int maxLines = 5;
        private boolean dialogAnimation, iconAnimation = true;
        /**
         * Sets only the length of the whole dialog's entrance. The icon's scale-in always uses
         * NORMAL's length.
         */
        private Duration duration = Duration.NORMAL;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder onNeutral(MaterialDialog.SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCustomView(View view) {
            // Same as the five-argument form with zero padding on every side.
            return setCustomView(view, 0, 0, 0, 0);
        }

        public Builder setCustomView(View view, int left, int top, int right, int bottom) {
            customView = view;
            customViewPadding = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setHeaderColorInt(int color) {
            headerColor = color;
            return this;
        }

        public Builder setHeaderDrawable(Drawable drawable) {
            headerDrawable = drawable;
            return this;
        }

        public Builder setHeaderScaleType(ImageView.ScaleType scaleType) {
            headerScaleType = scaleType;
            return this;
        }

        public Builder setIcon(Drawable drawable) {
            icon = drawable;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder setNeutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /**
         * Stores maxLines first, then delegates, so both values are set before the chain
         * continues.
         */
        public Builder setScrollable(boolean scrollable, int maxLines) {
            this.maxLines = maxLines;
            return setScrollable(scrollable);
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder withDarkerOverlay(boolean overlay) {
            darkerOverlay = overlay;
            return this;
        }

        public Builder withDialogAnimation(boolean animation) {
            dialogAnimation = animation;
            return this;
        }

        /**
         * Stores the duration first, so the animation flag and its length are set together.
         */
        public Builder withDialogAnimation(boolean animation, Duration duration) {
            this.duration = duration;
            return withDialogAnimation(animation);
        }

        public Builder withDivider(boolean divider) {
            this.divider = divider;
            return this;
        }

        public Builder withIconAnimation(boolean animation) {
            iconAnimation = animation;
            return this;
        }

        /**
         * Converts density-independent pixels to pixels, truncating toward zero; at a density of
         * 2.0, dp(24) gives 48.
         */
        private int dp(int v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
        }

        /**
         * Creates one text row. The size is in scaled pixels because setTextSize(float) uses that
         * unit, and each row gets 24dp side and 8dp vertical padding.
         */
        private TextView text(CharSequence s, int color, Typeface tf, int gravity, float size) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextColor(color);
            t.setTypeface(tf);
            t.setGravity(gravity);
            t.setTextSize(size);
            t.setPadding(dp(24), dp(8), dp(24), dp(8));
            return t;
        }

        /**
         * Creates new views on every call, in this top-to-bottom order: header, title (unless it
         * sits in the header), description, custom view, divider. Inside the header FrameLayout,
         * later children draw on top of earlier ones: picture, then overlay, then title or icon.
         */
        private View content() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            FrameLayout header = new FrameLayout(context);
            ImageView picture = new ImageView(context);
            picture.setScaleType(headerScaleType);
            // A drawable wins: with one set, the header colour is not applied at all.
            if (headerDrawable != null)
                picture.setImageDrawable(headerDrawable);
            else
                picture.setBackgroundColor(headerColor);
            header.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (darkerOverlay) {
                View overlay = new View(context);
                overlay.setBackgroundColor(mOverlayColor);
                overlay.setAlpha(0.5f); // darkens the header without hiding it
                header.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // HEADER_WITH_TITLE puts the title in the header and never shows the icon.
            // HEADER_WITH_ICON shows the icon there and the title as its own row below.
            boolean titleInHeader = style == Style.HEADER_WITH_TITLE;
            // With the title style and a null title, the header shows only the picture and any
            // overlay.
            if (titleInHeader && title != null) {
                header.addView(text(title, mTitleTextColor, mTitleTypeface, mTitleGravity, 20),
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            } else if (!titleInHeader && icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                // The icon is a 64dp square centred in the header.
                header.addView(iconView, new FrameLayout.LayoutParams(dp(64), dp(64), Gravity.CENTER));
                if (iconAnimation) {
                    // The icon starts at zero scale and grows to full size over Duration.NORMAL's
                    // 500 ms.
                    iconView.setScaleX(0);
                    iconView.setScaleY(0);
                    iconView.animate().scaleX(1).scaleY(1).setDuration(Duration.NORMAL.millis);
                }
            }
            // The header is 96dp tall in the title style and 136dp otherwise; its width fills the
            // dialog.
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(titleInHeader ? 96 : 136)));
            if (!titleInHeader && title != null)
                root.addView(text(title, mTitleTextColor, mTitleTypeface, mTitleGravity, 18));
            if (description != null) {
                // Description text is 15sp, against 18sp for a title below the header and 20sp for
                // one inside it.
                TextView d = text(description, mContentTextColor, mContentTypeface, mContentGravity, 15);
                // A line limit plus a ScrollingMovementMethod lets long text scroll inside
                // maxLines rows instead of growing the dialog; without scrollable the text shows
                // in full.
                if (scrollable) {
                    d.setMaxLines(maxLines);
                    d.setMovementMethod(new ScrollingMovementMethod());
                }
                root.addView(d);
            }
            if (customView != null) {
                FrameLayout holder = new FrameLayout(context);
                // customViewPadding is applied to the holder, not to the view itself, so the
                // view's own padding is left as it is.
                holder.setPadding(customViewPadding[0], customViewPadding[1], customViewPadding[2], customViewPadding[3]);
                // The view keeps the height it was given (a B4A panel sets one), else wraps.
                int height = customView.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : customView.getLayoutParams().height;
                // The width always fills the holder; only the height is taken from the view's own
                // layout params.
                holder.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                root.addView(holder);
            }
            // The 1dp divider is the layout's last child, so it sits below the custom view,
            // directly above the dialog's buttons.
            if (divider) {
                View line = new View(context);
                line.setBackgroundColor(mDividerColor);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
            }
            // The content starts fully transparent and 48dp lower, then fades in and slides up to
            // its place over duration.millis.
            if (dialogAnimation) {
                root.setAlpha(0);
                root.setTranslationY(dp(48));
                root.animate().alpha(1).translationY(0).setDuration(duration.millis);
            }
            return root;
        }

        public MaterialDialog build() {
            // The false argument tells MaterialDialog not to wrap the content in its own scroll
            // view. All three buttons get mButtonColor.
            MaterialDialog.Builder b = new MaterialDialog.Builder(context).theme(mTheme).customView(content(), false)
                    .cancelable(cancelable).autoDismiss(autoDismiss)
                    .positiveColor(mButtonColor).negativeColor(mButtonColor).neutralColor(mButtonColor);
            // Only the texts and callbacks that were set are passed on; null ones are skipped.
            if (positiveText != null)
                b.positiveText(positiveText);
            if (negativeText != null)
                b.negativeText(negativeText);
            if (neutralText != null)
                b.neutralText(neutralText);
            if (onPositive != null)
                b.onPositive(onPositive);
            if (onNegative != null)
                b.onNegative(onNegative);
            if (onNeutral != null)
                b.onNeutral(onNeutral);
            MaterialDialog dialog = b.build();
            // The typeface is applied after build because the action buttons exist only on the
            // built dialog. It goes to the button of every DialogAction value.
            if (mButtonTypeface != null)
                for (DialogAction which : DialogAction.values())
                    dialog.getActionButton(which).setTypeface(mButtonTypeface);
            return dialog;
        }

        public MaterialDialog show() {
            // Each call builds a new dialog with new content views.
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}

package com.github.javiersantos.materialstyleddialogs;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

/**
 * Wraps a MaterialStyledDialog.Builder for B4A code under the short name AmazingDialog. Initialize
 * must run first, because every other method goes through MD, which is null until then.
 */
@BA.ActivityObject
@BA.ShortName("AmazingDialog")
@BA.Version(1.0F)
@BA.Author("Library Author")
public class MaterialStyledD {

    /**
     * Every setter writes into this one builder, so settings add up across calls. Calling
     * Initialize again starts a new builder and drops them.
     */
    private MaterialStyledDialog.Builder MD;
    /**
     * Enum values copied into instance fields so B4A code can pass them to SetStyle,
     * WithDialogAnimation2 and Initialize.
     */
    public final Style HEADER_WITH_ICON = Style.HEADER_WITH_ICON;
    public final Style HEADER_WITH_TITLE = Style.HEADER_WITH_TITLE;

    public final Duration Duration_FAST = Duration.FAST;
    public final Duration Duration_NORMAL = Duration.NORMAL;
    public final Duration Duration_SLOW = Duration.SLOW;
    public final Theme Theme_DARK = Theme.DARK;
    public final Theme Theme_LIGHT = Theme.LIGHT;
    /**
     * Read by the button callbacks at click time, not when the callbacks are registered.
     */
    private BA mBa;
    private String mEventName;

    /**
     * MaterialStyledDialogs
     *
     * @param ba        BA Instance
     * @param EventName EventName
     * @param CustomTheme Set it as Theme_LIGHT or Theme_DARK
     */
    public void Initialize(final BA ba, final String EventName, Theme CustomTheme) {
        mBa = ba;
        mEventName = EventName.toLowerCase(BA.cul);
        MD = new MaterialStyledDialog.Builder(ba.context);
        MD.mTheme = CustomTheme;
        // OnNegative
        MD.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction which) {
                // The sub name is the prefix plus a fixed suffix; for example, prefix "dlg" gives
                // "dlg_onnegativeclick". A missing sub is only logged as NOTFOUND and never
                // raised.
                if (mBa.subExists(mEventName + "_onnegativeclick")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onnegativeclick" + "()");
                    // Raised with no arguments, so the B4A sub must take none. The sender is this
                    // anonymous callback, not the wrapper.
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName + "_onnegativeclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onnegativeclick");
                }
            }
        });
        // OnNeutral
        MD.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction which) {
                // Same pattern as the negative button, with the suffix "_onneutralclick".
                if (mBa.subExists(mEventName + "_onneutralclick")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onneutralclick" + "()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName + "_onneutralclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onneutralclick");
                }
            }
        });
        // OnPositive
        MD.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction which) {
                // Same pattern, with the suffix "_onpositiveclick".
                if (mBa.subExists(mEventName + "_onpositiveclick")) {
                    BA.Log("lib:Raising.. " + mEventName + "_onpositiveclick" + "()");
                    mBa.raiseEventFromDifferentThread(this, null, 0, mEventName + "_onpositiveclick", true, null);
                } else {
                    BA.Log("lib: NOTFOUND '" + mEventName + "_onpositiveclick");
                }
            }
        });
    }

    /**
     * Sets the custom Typeface for Buttons(Positive,Neutral,Negative).
     *
     * @param Typeface Typeface of the button text
     * @param Colors      color of text that you want to color it
     */
    public void SetButtonsTypeface(android.graphics.Typeface Typeface, int Colors) {
        // One typeface and one color cover all three buttons; there is no per-button setting.
        MD.mButtonTypeface = Typeface;
		MD.mButtonColor = Colors;
    }

    /**
     * Dismiss the Dialog when you click on the button or cancelled.
     *
     * @param dismiss set as true to dismiss automatically
     */
    public void AutoDismiss(Boolean dismiss) {
        MD.autoDismiss(dismiss);
    }

    /**
     * Build the dialog
     */
    public void Build() {
        MD.build();
    }

    /**
     * Set whether the Dialog is cancelable
     *
     * @param cancelable set as true to set cancelable
     */
    public void SetCancelable(Boolean cancelable) {
        MD.setCancelable(cancelable);
    }

    /**
     * Set custom view
     *
     * @param View the custom view
     */
    public void SetCustomView(android.view.View View) {
        MD.setCustomView(View);
    }

    /**
     * Set custom view with padding
     *
     * @param View    the custom view
     * @param padLeft Padding left
     * @param padTop  Padding top
     * @param padRt   Padding right
     * @param padBot  Padding bottom
     */
    public void SetCustomView2(android.view.View View, int padLeft, int padTop, int padRt, int padBot) {
        MD.setCustomView(View, padLeft, padTop, padRt, padBot);
    }

    /**
     * Set the description of dialog
     *
     * @param Description      the  description you want to show it
     * @param Color            Text Color
     * @param DescriptionTypeface Set custom Typeface
     * @param Gravity          Text gravity
     */
    public void SetDescription(@NonNull CharSequence Description, int Color, Typeface DescriptionTypeface, int Gravity) {
        // All four values must be given on every call, so changing only the text still replaces
        // color, typeface and gravity with the new arguments.
        MD.mContentGravity = Gravity;
        MD.mContentTextColor = Color;
        MD.mContentTypeface = DescriptionTypeface;
        MD.setDescription(Description);
    }

    /**
     * Set the header color of the dialog
     *
     * @param color header color
     */
    public void SetHeaderColorInt(@ColorInt int color) {
        MD.setHeaderColorInt(color);
    }

    /**
     * Set the header image
     */
    public void SetHeaderDrawable(@NonNull Drawable drawable) {
        MD.setHeaderDrawable(drawable);
    }

    /**
     * Set the header scale type
     */
    public void SetHeaderScaleType(ImageView.ScaleType scaleType) {
        MD.setHeaderScaleType(scaleType);
    }

    /**
     * Set the icon
     */
    public void SetIcon(@NonNull Drawable drawable) {
        MD.setIcon(drawable);
    }

    /**
     * Set the text for negative button
     */
    public void SetNegativeText(@NonNull CharSequence buttonText) {
        MD.setNegativeText(buttonText);
    }

    /**
     * Set the text for neutral button
     */
    public void SetNeutralText(@NonNull CharSequence buttonText) {
        MD.setNeutralText(buttonText);
    }

    /**
     * Set the text for positive button
     */
    public void SetPositiveText(@NonNull CharSequence buttonText) {
        MD.setPositiveText(buttonText);
    }

    /**
     * Set the dialog scrollable or not
     */
    public void SetScrollable(Boolean scrollable) {
        MD.setScrollable(scrollable);
    }

    /**
     * Set the dialog scrollable or not with max lines
     */
    public void SetScrollable2(Boolean scrollable, Integer maxLines) {
        MD.setScrollable(scrollable, maxLines);
    }

    /**
     * Set Style
     */
    public void SetStyle(Style style) {
        MD.setStyle(style);
    }

    /**
     * Set the title of dialog
     *
     * @param title      the  title you want to show it
     * @param Color       Text Color
     * @param TitleTypeface Set custom Typeface
     * @param Gravity     Text gravity
     */
    public void SetTitle(@NonNull CharSequence title, int Color, Typeface TitleTypeface, int Gravity) {
        // As with SetDescription, text, color, typeface and gravity are always replaced together.
        MD.mTitleGravity = Gravity;
        MD.mTitleTextColor = Color;
        MD.mTitleTypeface = TitleTypeface;
        MD.setTitle(title);
    }

    /**
     * Show the dialog
     */
    public void Show() {
        MD.show();
    }

    /**
     * Set darker overlay.
     *
     * @param ShowOverlay set as True to be shown
     */
    public void WithOverlay(Boolean ShowOverlay, int OverlayColor) {
        // The color is stored even when ShowOverlay is false.
        MD.mOverlayColor = OverlayColor;
        MD.withDarkerOverlay(ShowOverlay);

    }

    /**
     * Set the dialog animation
     */
    public void WithDialogAnimation(Boolean Animation) {
        MD.withDialogAnimation(Animation);
    }

    /**
     * Set the dialog animation with a duration
     */
    public void WithDialogAnimation2(Boolean boolWithAnimation, Duration Duration) {
        MD.withDialogAnimation(boolWithAnimation, Duration);
    }

    /**
     * Set the dialog with divider
     *
     * @param Divider       Set as true to add a divider
     * @param DividerColor Set a custom color for divider
     */
    public void WithDivider(Boolean Divider, int DividerColor) {
        // As with the overlay, the color is stored whether or not the divider is on.
        MD.withDivider(Divider);
        MD.mDividerColor = DividerColor;
    }

    /**
     * Set the header icon animation
     *
     * @param Animation Set as true to be animated
     */
    public void WithIconAnimation(Boolean Animation) {
        MD.withIconAnimation(Animation);
    }
}

// Stand-in for the B4A wrapper of BottomDialogs (com.github.javiersantos.bottomdialogs), written from its
// callers in this project: a dialog with icon, title, content and two buttons, on material's
// BottomSheetDialog.
package com.github.javiersantos.bottomdialogs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import anywheresoftware.b4a.BA;

/** The buttons close the dialog and raise {@code <event>_onpositiveclick} / {@code <event>_onnegativeclick}. */
@BA.ShortName("BottomDialog")
public class Yekta {
    private BA ba;
    private String eventName;
    private BottomSheetDialog dialog;
    private ImageView icon;
    private TextView title, content;
    private Button positive, negative;

    public void Initialize(BA ba, String EventName) {
        this.ba = ba;
        this.eventName = EventName.toLowerCase(BA.cul);
        dialog = new BottomSheetDialog(ba.context);
        LinearLayout root = new LinearLayout(ba.context), buttons = new LinearLayout(ba.context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * ba.context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        icon = new ImageView(ba.context);
        title = new TextView(ba.context);
        title.setTextSize(18);
        title.setTextColor(0xFF212121);
        content = new TextView(ba.context);
        content.setTextColor(0xFF616161);
        negative = button("_onnegativeclick");
        positive = button("_onpositiveclick");
        positive.setTextColor(Color.WHITE);
        negative.setVisibility(Button.GONE);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(icon);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    private Button button(String suffix) {
        Button b = new Button(ba.context);
        b.setOnClickListener(v -> {
            dialog.dismiss();
            ba.raiseEvent(this, eventName + suffix);
        });
        return b;
    }

    public void SetTitle(CharSequence Title) {
        title.setText(Title);
    }

    public void SetContent(CharSequence Content) {
        content.setText(Content);
    }

    public void SetContentGravity(int Gravity) {
        content.setGravity(Gravity);
    }

    public void SetPositiveText(CharSequence Text) {
        positive.setText(Text);
    }

    public void SetPositiveBackgroundColor(int Color) {
        positive.setBackgroundColor(Color);
    }

    public void SetNegativeText(CharSequence Text) {
        negative.setText(Text);
        negative.setVisibility(Button.VISIBLE);
    }

    public void SetFont(Typeface Font) {
        for (TextView v : new TextView[]{title, content, positive, negative}) v.setTypeface(Font);
    }

    public void SetIcon(Drawable Icon) {
        icon.setImageDrawable(Icon);
    }

    public void SetCancelable(boolean Cancelable) {
        dialog.setCancelable(Cancelable);
    }

    public void Show() {
        dialog.show();
    }
}

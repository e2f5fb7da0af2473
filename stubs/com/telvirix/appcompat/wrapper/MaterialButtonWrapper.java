// Stand-in for the B4A AppCompat library's MaterialButton (com.telvirix.appcompat.wrapper), written from
// its callers in this project; hands on to material's MaterialButton.
package com.telvirix.appcompat.wrapper;

import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Raises {@code <event>_click} (through ViewWrapper). */
@BA.ShortName("MaterialButton")
public class MaterialButtonWrapper extends ViewWrapper<Button> {
    @Override
    public void Initialize(BA ba, String EventName) {
        // The material button needs a material theme, which the app's AppCompat theme lacks.
        setObject(new MaterialButton(new ContextThemeWrapper(ba.context,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_Bridge)));
        super.Initialize(ba, EventName);
    }

    public void setText(CharSequence Text) {
        getObject().setText(Text);
    }

    public void setTextSize(float Size) {
        getObject().setTextSize(Size);
    }

    public void setTextColor(int Color) {
        getObject().setTextColor(Color);
    }

    public void setTypeface(Typeface Typeface) {
        getObject().setTypeface(Typeface);
    }

    public void setTag(Object Tag) {
        getObject().setTag(Tag);
    }

    public void setGravity(int Gravity) {
        getObject().setGravity(Gravity);
    }
}

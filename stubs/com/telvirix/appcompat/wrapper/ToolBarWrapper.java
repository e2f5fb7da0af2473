// Stand-in for the B4A AppCompat library's ToolBar (com.telvirix.appcompat.wrapper), written from its
// callers in this project; hands on to androidx.appcompat.widget.Toolbar.
package com.telvirix.appcompat.wrapper;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Raises {@code <event>_navigationitemclick} once InitMenuListener has run. */
@BA.ShortName("ToolBar")
public class ToolBarWrapper extends ViewWrapper<Toolbar> {
    private BA ba;
    private String eventName;

    @Override
    public void Initialize(BA ba, String EventName) {
        this.ba = ba;
        this.eventName = EventName.toLowerCase(BA.cul);
        setObject(new Toolbar(ba.context));
    }

    /** The toolbar carries the activity's menu, and its navigation button raises the event. */
    public void InitMenuListener() {
        SetAsActionBar(ba);
        getObject().setNavigationOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_navigationitemclick"));
    }

    public void SetAsActionBar(BA ba) {
        ((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
    }

    public void setTitle(CharSequence Title) {
        getObject().setTitle(Title);
    }

    public void setTitleTypeface(Typeface Typeface) {
        style(getObject().getTitle(), Typeface, 0);
    }

    public void setTitleTextSize(float Size) {
        style(getObject().getTitle(), null, Size);
    }

    public void setSubTitle(CharSequence SubTitle) {
        getObject().setSubtitle(SubTitle);
    }

    public void setSubTitleTypeface(Typeface Typeface) {
        style(getObject().getSubtitle(), Typeface, 0);
    }

    public void setSubTitleTextSize(float Size) {
        style(getObject().getSubtitle(), null, Size);
    }

    /** The toolbar keeps its title views private: find the one showing the text. */
    private void style(CharSequence text, Typeface typeface, float size) {
        for (int i = 0; i < getObject().getChildCount(); i++) {
            View v = getObject().getChildAt(i);
            if (v instanceof TextView && text != null && text.toString().equals(((TextView) v).getText().toString())) {
                if (typeface != null) ((TextView) v).setTypeface(typeface);
                if (size > 0) ((TextView) v).setTextSize(size);
            }
        }
    }
}

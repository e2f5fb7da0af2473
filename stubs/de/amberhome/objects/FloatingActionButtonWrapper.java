// Stand-in for the B4A DesignSupport library's FloatingActionButton (de.amberhome.objects), written from
// its callers in this project; hands on to material's FloatingActionButton.
package de.amberhome.objects;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Raises {@code <event>_click} (through ViewWrapper). */
@BA.ShortName("DSFloatingActionButton")
public class FloatingActionButtonWrapper extends ViewWrapper<FloatingActionButton> {
    @Override
    public void Initialize(BA ba, String EventName) {
        setObject(new FloatingActionButton(ba.context));
        super.Initialize(ba, EventName);
    }

    public void Show() {
        getObject().show();
    }

    public void Hide() {
        getObject().hide();
    }

    public void SetIcon(Drawable Icon) {
        getObject().setImageDrawable(Icon);
    }

    public void setColor(int Color) {
        getObject().setBackgroundTintList(ColorStateList.valueOf(Color));
    }

    public void setRippleColor(int Color) {
        getObject().setRippleColor(Color);
    }
}

// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    public void Initialize(BA ba, String eventName) {
        setObject(new Button(ba.context));
        super.Initialize(ba, eventName);
    }
}

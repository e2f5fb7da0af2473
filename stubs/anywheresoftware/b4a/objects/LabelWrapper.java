// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    public void Initialize(BA ba, String eventName) {
        setObject(new TextView(ba.context));
        super.Initialize(ba, eventName);
    }
}

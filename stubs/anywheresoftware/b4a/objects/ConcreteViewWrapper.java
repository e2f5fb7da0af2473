// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Wraps any View (PanelWrapper.GetView, ConvertToWrapper). */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}

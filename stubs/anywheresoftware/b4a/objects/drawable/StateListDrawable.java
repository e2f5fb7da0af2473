// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A drawable per view state (android.R.attr.state_* values; 0 = any state). */
public class StateListDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    public void AddState(int state, Drawable drawable) {
        ((android.graphics.drawable.StateListDrawable) getObject()).addState(state == 0 ? new int[0] : new int[] {state}, drawable);
    }
}

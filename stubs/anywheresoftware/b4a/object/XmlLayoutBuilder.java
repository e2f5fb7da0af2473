// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.object;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

/** The app's Android resources by name (res/drawable, ids, res/layout). */
public class XmlLayoutBuilder {
    private static int id(String name, String type) {
        return BA.applicationContext.getResources().getIdentifier(name, type, BA.packageName);
    }

    public Drawable GetDrawable(String name) {
        return BA.applicationContext.getResources().getDrawable(id(name, "drawable"));
    }

    /** The view of the activity with the id of that name. */
    public View GetView(BA ba, String idName) {
        return ba.activity.findViewById(id(idName, "id"));
    }

    /** Inflates res/layout/<name>.xml into the parent. */
    public void LoadXmlLayout(BA ba, ViewGroup parent, String layoutName) {
        LayoutInflater.from(ba.context).inflate(id(layoutName, "layout"), parent, true);
    }
}

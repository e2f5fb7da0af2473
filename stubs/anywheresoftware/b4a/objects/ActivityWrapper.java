// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

/**
 * The activity (its root BALayout).
 *
 * LoadLayout(name, ba) reads the text file assets/<name>.bal: one view a line, fields separated by
 * blanks, lines starting with # ignored:
 *
 *   name  type  event  left  top  width  height
 *
 * - name: the view's designer name; the activity's field "_" + lowercased name (if there is one)
 *   is set to the view's wrapper, and the designer script sees it under the lowercased name.
 * - type: the wrapper class, fully qualified (e.g. com.telvirix.appcompat.wrapper.ToolBarWrapper)
 *   or a simple name of anywheresoftware.b4a.objects (PanelWrapper, LabelWrapper, ...).
 * - event: the event name given to the wrapper ("-" for none).
 * - left top width height: px, or N%x / N%y (percent of the layout's width / height), or Ndip.
 *
 * A plain wrapper is built with its no-arg constructor and Initialize(ba, event), then added to the
 * activity at its place. A custom view gets _initialize(ba, null, event), then
 * DesignerCreateView(base, label, props) with a base panel already added at its place, a plain
 * label and an empty props Map. Afterwards <package>.designerscripts.LS_<name>
 * .LS_general(views, width, height, scale) runs.
 */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    /** Finishes the activity; the calling sub goes on. */
    public void Finish() {
        ba.activity.finish();
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Hands the item to the activity (B4AActivity.addMenuItem); its click raises <event>_click. */
    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
        BitmapDrawable icon = bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap);
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, icon, eventName, addToBar));
    }

    /** Builds the views of assets/<name>.bal (format above) and runs the layout's designer script. */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        int width = getObject().getWidth(), height = getObject().getHeight();
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(layoutFile + ".bal"), "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#"))
                    continue;
                String[] t = line.split("\\s+");
                String name = t[0].toLowerCase(BA.cul), type = t[1], event = t[2].equals("-") ? "" : t[2];
                int[] box = new int[4];
                for (int i = 0; i < 4; i++)
                    box[i] = size(t[3 + i], width, height);
                ViewWrapper<?> w = (ViewWrapper<?>) Class.forName(type.contains(".") ? type : "anywheresoftware.b4a.objects." + type).newInstance();
                if (w instanceof Common.DesignerCustomView) {
                    PanelWrapper base = new PanelWrapper();
                    base.Initialize(ba, "");
                    getObject().addView(base.getObject(), new BALayout.LayoutParams(box[0], box[1], box[2], box[3]));
                    LabelWrapper label = new LabelWrapper();
                    label.Initialize(ba, "");
                    Map props = new Map();
                    props.Initialize();
                    ((Common.DesignerCustomView) w)._initialize(ba, null, event);
                    ((Common.DesignerCustomView) w).DesignerCreateView(base, label, props);
                } else {
                    w.Initialize(ba, event);
                    getObject().addView(w.getObject(), new BALayout.LayoutParams(box[0], box[1], box[2], box[3]));
                }
                views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
                setField(ba, "_" + name, w);
            }
        } finally {
            reader.close();
        }
        Class.forName(BA.packageName + ".designerscripts.LS_" + layoutFile)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, Common.Density);
    }

    private static void setField(BA ba, String name, Object wrapper) throws IllegalAccessException {
        for (Class<?> c = ba.activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (f.getType().isInstance(wrapper)) {
                    f.setAccessible(true);
                    f.set(ba.activity, wrapper);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    private static int size(String s, int width, int height) {
        if (s.endsWith("%x"))
            return (int) (Float.parseFloat(s.substring(0, s.length() - 2)) / 100 * width);
        if (s.endsWith("%y"))
            return (int) (Float.parseFloat(s.substring(0, s.length() - 2)) / 100 * height);
        if (s.endsWith("dip"))
            return (int) (Float.parseFloat(s.substring(0, s.length() - 3)) * Common.Density);
        return Integer.parseInt(s);
    }
}

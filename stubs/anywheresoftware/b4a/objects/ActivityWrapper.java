// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity (its root BALayout).
 *
 * LoadLayout(name, ba) reads the text file assets/<name>.bal: one view a line, fields separated by
 * blanks, lines starting with # and blank lines ignored:
 *
 *   name  type  event  left  top  width  height  [parent=<name>] [key=value ...]
 *
 * - name: the view's designer name; the activity's field "_" + lowercased name (if there is one)
 *   is set to the view's wrapper, and the designer script sees it under the lowercased name.
 * - type: the wrapper class, fully qualified (e.g. com.telvirix.appcompat.wrapper.ToolBarWrapper)
 *   or a simple name of anywheresoftware.b4a.objects (PanelWrapper, LabelWrapper, ...).
 * - event: the event name given to the wrapper ("-" for none).
 * - left top width height: px, or N%x / N%y (percent of the layout's width / height), or Ndip.
 * - parent=<name>: an earlier PanelWrapper of the same file that holds the view (default: the activity).
 * - key=value: designer properties, handed to custom views (Common.DesignerCustomView) as the props
 *   Map: true/false become Boolean, 12 Integer, 1.5 Float, anything else (or "quoted text") String.
 *   Text, TextSize and TextColor (#RRGGBB) also style the label handed to DesignerCreateView.
 *
 * A plain wrapper is built with its no-arg constructor and Initialize(ba, event), then added at its
 * place. A custom view gets _initialize(ba, null, event), then DesignerCreateView(base, label, props)
 * with a base panel already added at its place. Afterwards <package>.designerscripts.LS_<name>
 * .LS_general(views, width, height, scale) runs, when the app has it.
 */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private static final Pattern TOKEN = Pattern.compile("\\S*\"[^\"]*\"|\\S+");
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
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                ArrayList<String> t = new ArrayList<String>();
                for (Matcher m = TOKEN.matcher(line); m.find(); )
                    t.add(m.group());
                String name = t.get(0).toLowerCase(BA.cul), type = t.get(1), event = t.get(2).equals("-") ? "" : t.get(2);
                int[] box = new int[4];
                for (int i = 0; i < 4; i++)
                    box[i] = size(t.get(3 + i), width, height);
                ViewGroup parent = getObject();
                Map props = new Map();
                props.Initialize();
                for (String p : t.subList(7, t.size())) {
                    String key = p.substring(0, p.indexOf('=')), value = p.substring(p.indexOf('=') + 1);
                    if (key.equals("parent"))
                        parent = (ViewGroup) views.get(value.toLowerCase(BA.cul)).vw.getObject();
                    else
                        props.Put(key, value(value));
                }
                ViewWrapper<?> w = (ViewWrapper<?>) Class.forName(type.contains(".") ? type : "anywheresoftware.b4a.objects." + type).newInstance();
                if (w instanceof Common.DesignerCustomView) {
                    PanelWrapper base = new PanelWrapper();
                    base.Initialize(ba, "");
                    parent.addView(base.getObject(), new BALayout.LayoutParams(box[0], box[1], box[2], box[3]));
                    LabelWrapper label = new LabelWrapper();
                    label.Initialize(ba, "");
                    if (props.ContainsKey("Text"))
                        label.setText(String.valueOf(props.Get("Text")));
                    if (props.ContainsKey("TextSize"))
                        label.setTextSize(((Number) props.Get("TextSize")).floatValue());
                    if (props.ContainsKey("TextColor"))
                        label.setTextColor(Color.parseColor(String.valueOf(props.Get("TextColor"))));
                    ((Common.DesignerCustomView) w)._initialize(ba, null, event);
                    ((Common.DesignerCustomView) w).DesignerCreateView(base, label, props);
                } else {
                    w.Initialize(ba, event);
                    parent.addView(w.getObject(), new BALayout.LayoutParams(box[0], box[1], box[2], box[3]));
                }
                views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
                setField(ba, "_" + name, w);
            }
        } finally {
            reader.close();
        }
        Class<?> script;
        try {
            script = Class.forName(BA.packageName + ".designerscripts.LS_" + layoutFile);
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, Common.Density);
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

    private static Object value(String s) {
        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 1)
            return s.substring(1, s.length() - 1);
        if (s.equals("true") || s.equals("false"))
            return Boolean.valueOf(s);
        if (s.matches("-?\\d+"))
            return Integer.valueOf(s);
        if (s.matches("-?\\d*\\.\\d+"))
            return Float.valueOf(s);
        return s;
    }
}

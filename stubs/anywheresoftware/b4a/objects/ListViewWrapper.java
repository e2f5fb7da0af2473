// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

/** A ListView of single-line items styled like getSingleLineLayout().Label; a click raises <event>_itemclick(position, value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private final SingleLineLayout singleLine = new SingleLineLayout();
    private BaseAdapter adapter;

    /** The template of the items: its text style is copied to each item. */
    public static class SingleLineLayout {
        public final LabelWrapper Label = new LabelWrapper();
    }

    @Override
    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        setObject(new ListView(ba.context));
        singleLine.Label.Initialize(ba, "");
        adapter = new BaseAdapter() {
            public int getCount() {
                return texts.size();
            }

            public Object getItem(int position) {
                return values.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView template = singleLine.Label.getObject();
                TextView t = new TextView(parent.getContext());
                // Each item's height is fixed here at 50 dip, while B4A's SingleLineLayout has an
                // ItemHeight that sets it.
                t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(50)));
                t.setGravity(template.getGravity());
                t.setTextColor(template.getTextColors());
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
                t.setTypeface(template.getTypeface());
                t.setText(texts.get(position));
                return t;
            }
        };
        getObject().setAdapter(adapter);
        // Only the item click is wired in this stub; B4A's ListView also raises
        // <event>_itemlongclick.
        if (ba.subExists(ev + "_itemclick")) {
            getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(getObject(), ev + "_itemclick", position, values.get(position));
                }
            });
        }
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        texts.add(text);
        values.add(value);
        adapter.notifyDataSetChanged();
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }
}

// Stand-in for the adapter of the B4A library aria.gp.listview.array.adapter, written from its
// callers in this project; cells are an Android layout of the app filled through
// android.widget.BaseAdapter, their images loaded by Glide.
package aria.gp.listview.array.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import anywheresoftware.b4a.BA;

/** Each cell shows Titles(i) in view aria_text and the image at URL Images(i) in view aria_image. */
@BA.ShortName("AriaAdapter")
public class AriaAdapter extends BaseAdapter {
    private Context context;
    private int layout;
    private List<Object> titles, images;
    private Typeface font;

    /** The cell layouts are the app's own res/layout files, found by name in Initialize. */
    public void Layouts() {
    }

    /** Subtitles (null at every caller) are not shown by layout_image_center. */
    public AriaAdapter Initialize(BA ba, String LayoutName, List<Object> Titles, List<Object> Subtitles, List<Object> Images) {
        context = ba.context;
        layout = context.getResources().getIdentifier(LayoutName, "layout", BA.packageName);
        titles = Titles;
        images = Images;
        return this;
    }

    public void ToGridView(GridView Grid) {
        Grid.setAdapter(this);
    }

    public void SetFont1(Typeface Font) {
        font = Font;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cell, ViewGroup parent) {
        if (cell == null) cell = LayoutInflater.from(context).inflate(layout, parent, false);
        TextView text = cell.findViewById(id("aria_text"));
        text.setText(String.valueOf(titles.get(position)));
        text.setTypeface(font);
        ImageView image = cell.findViewById(id("aria_image"));
        Glide.with(context.getApplicationContext()).load(String.valueOf(images.get(position))).into(image);
        return cell;
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", BA.packageName);
    }
}

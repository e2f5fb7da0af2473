/*
 * Feeds a RecyclerView from B4A subs: each adapter callback raises an event on the layout view's
 * object, named from the lowercased prefix. onCreateViewHolder builds an empty panel for the
 * _oncreateviewholder sub to fill. onBindViewHolder registers the holder with the layout view
 * before raising _onbindviewholder. The view type and id callbacks ask subs only when their flags
 * are set. The item count changes only through setUpdateCount, so callers update it before
 * notifying the RecyclerView.
 */
package ir.telvirix.recyclerview.view.recycler;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

@BA.ActivityObject
public class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private BA ba;
    private String EventName;
    private boolean Clickable;
    private final Drawable ItemPressedBackground;
    private int Count;
    private boolean HasViewType;
    private boolean HasItemId;
    private boolean hasClickEvent, hasLongClickEvemt;
    private JK_LayoutView LV;

    public RecyclerAdapter(JK_LayoutView LV, BA ba, String EventName, int ItemCount, final Drawable ItemPressedBackground, boolean IsClick, boolean HasItemId, boolean HasViewType) {
        Count = ItemCount;
        this.ba = ba;
        this.ItemPressedBackground = ItemPressedBackground;
        // Lowercased so the subExists checks and every raised event name use the same form.
        this.EventName = EventName.toLowerCase(BA.cul);
        this.Clickable = IsClick;
        this.LV = LV;
        this.HasViewType = HasViewType;
        this.HasItemId = HasItemId;
        setHasStableIds(HasItemId);
        // Looked up once here, so a listener is attached only if the sub exists when the adapter
        // is built.
        hasClickEvent = ba.subExists(this.EventName + "_itemclick");
        hasLongClickEvemt = ba.subExists(this.EventName + "_itemlongclick");
    }

    public void setUpdateCount(int UpdateCount) {
        this.Count = UpdateCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final JK_PanelWrapper Panel = new JK_PanelWrapper();
        Panel.setObject(new BALayout(parent.getContext()));
        // Default size: left and width come from the layout view, and height is 74 dip scaled to
        // the screen, e.g. 148 px at density 2. The create sub can resize the panel afterwards.
        final BALayout.LayoutParams LP = new BALayout.LayoutParams(LV.getLeft(), 0, LV.getWidth(), Common.DipToCurrent(74));
        Panel.getObject().setLayoutParams(LP);
        ba.raiseEvent(LV.getObject(), EventName + "_oncreateviewholder", Panel, type);
        return new ViewHolder(Panel);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Set before the bind event so the layout view holds the current holder while the sub
        // runs.
        LV.setViewHolder(viewHolder);
        ba.raiseEvent(LV.getObject(), EventName + "_onbindviewholder", viewHolder.Panel, position);
        if (Clickable && ItemPressedBackground != null) {
            StateListDrawable SLD = new StateListDrawable();
            SLD.Initialize();
            SLD.AddState(android.R.attr.state_pressed, ItemPressedBackground);

            viewHolder.Panel.setBackground(SLD.getObject());
        }
        // Listeners are set on every bind, replacing those of the holder's previous item. The
        // position is read through ItemPosition when the click happens, not taken from the
        // position captured here.
        if (Clickable) {
            if (hasClickEvent)
                viewHolder.Panel.getObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ba.raiseEvent(LV.getObject(), EventName + "_itemclick", viewHolder.Panel, LV.ItemPosition(viewHolder));
                    }
                });
            if (hasLongClickEvemt)
                viewHolder.Panel.getObject().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ba.raiseEvent(LV.getObject(), EventName + "_itemlongclick", viewHolder.Panel, LV.ItemPosition(viewHolder));
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
        } else {
            viewHolder.Panel.getObject().setClickable(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The sub's result is unboxed to int, so it must return an Int.
        if (HasViewType)
            return (int) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemviewtype", false, position);
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return Count;
    }

    @Override
    public long getItemId(int position) {
        long i = 0;
        if (HasItemId)
            i = (long) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemid", false, position);
        return i;
    }


}

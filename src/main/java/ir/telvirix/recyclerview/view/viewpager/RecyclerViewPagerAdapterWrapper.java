/*
 * Adapter that hands item creation, binding, view types and clicks to B4A event subs whose names
 * start with the lowercased EventName, e.g. "pager_oncreateviewholder". The item count is fixed at
 * construction and changed only through setUpdateCount. onCreateViewHolder wraps a new BALayout in
 * a PanelWrapper, raises the create event so the sub can fill it, and wraps that layout in a
 * ViewHolder. onBindViewHolder stores the holder on the JK_RecyclerViewPager, raises the bind
 * event and then attaches the click listeners.
 */
package ir.telvirix.recyclerview.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import ir.telvirix.recyclerview.wrapper.JK_RecyclerViewPager;

public class RecyclerViewPagerAdapterWrapper extends RecyclerView.Adapter<ViewHolder> {
    private String EventName;
    private JK_RecyclerViewPager RVP;
    private BA ba;
    private int Count;
    private boolean HasViewType;
    private boolean hasClickEvent;
    private boolean hasLongClickEvemt;
    ViewHolder viewholder;

    public RecyclerViewPagerAdapterWrapper(JK_RecyclerViewPager rvp, BA ba, String EventName, int ItemCount, boolean HasViewType) {
        Count = ItemCount;
        this.ba = ba;
        this.EventName = EventName.toLowerCase(BA.cul);
        RVP = rvp;
        this.HasViewType = HasViewType;
        // Sub existence is checked once here, so a click sub that appears later is never wired.
        hasClickEvent = ba.subExists(this.EventName + "_click");
        hasLongClickEvemt = ba.subExists(this.EventName + "_longclick");
    }

    /**
     * No notify call is made, so the RecyclerView reads the new count only at its next layout or
     * notify.
     */
    public void setUpdateCount(int updateCount) {
        Count = updateCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PanelWrapper panel = new PanelWrapper();
        panel.setObject(new BALayout(parent.getContext()));
        ba.raiseEvent(RVP.getObject(), EventName + "_oncreateviewholder", panel, viewType);
        return new ViewHolder(panel.getObject());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RVP.setViewHolder(holder);
        ba.raiseEvent(RVP.getObject(), EventName + "_onbindviewholder", holder.Panel, position);
        if (hasClickEvent) {
            holder.Panel.getObject().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so an item that has moved since
                    // binding reports its current position.
                    ba.raiseEvent(RVP.getObject(), EventName + "_click", holder.Panel, holder.getAdapterPosition());
                }
            });
        }
        if (hasLongClickEvemt) {
            holder.Panel.getObject().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ba.raiseEvent(RVP.getObject(), EventName + "_longclick", holder.Panel, holder.getAdapterPosition());
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When HasViewType is false, the base adapter returns 0 for every position; otherwise the
        // sub's result is cast to Integer.
        return HasViewType ? (Integer) ba.raiseEvent2(RVP.getObject(), true, EventName + "_getitemviewtype", false, position) : super
                .getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return Count;
    }
}

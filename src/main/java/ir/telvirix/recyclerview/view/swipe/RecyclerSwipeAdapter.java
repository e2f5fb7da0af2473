/*
 * Bridges a RecyclerView to B4A-style events, building each row as a SwipeMenuLayout that holds a
 * content panel and a back panel shown by swiping. onCreateViewHolder builds the row and raises a
 * create event. onBindViewHolder raises a bind event and then wires click handling. All event
 * names start with the lowercased EventName. The item count is stored locally and changes only
 * through setUpdateCount, so callers must update it before notifying the adapter. View types and
 * item ids come from events only when their flags are set; otherwise both are 0.
 */
package ir.telvirix.recyclerview.view.swipe;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import ir.telvirix.recyclerview.view.swipemenu.SwipeMenuLayout;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;

@BA.ActivityObject
public class RecyclerSwipeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private String EventName;
    private BA ba;
    private int Count;
    private boolean Clickable;
    private JK_LayoutView LV;
    private Map SwipeMap;
    private boolean HasViewType;
    private boolean HasItemId;
    private final Drawable ItemPressedBackground;

    public RecyclerSwipeAdapter(JK_LayoutView LV, BA ba, String EventName,
                                int count, Drawable ItemPressedBackground,
                                boolean clickable, Map SwipeMap,
                                boolean HasItemId, boolean HasViewType) {

        Count = count;
        this.ba = ba;
        this.ItemPressedBackground = ItemPressedBackground;
        // Lowercasing here means every event, such as "<name>_itemclick", is raised under the
        // lowercase name.
        this.EventName = EventName.toLowerCase(BA.cul);
        Clickable = clickable;
        this.LV = LV;
        this.SwipeMap = SwipeMap;
        this.HasViewType = HasViewType;
        this.HasItemId = HasItemId;
        // RecyclerView rejects this call once observers are registered, so it belongs in the
        // constructor, before the adapter is attached.
        setHasStableIds(HasItemId);
    }

    /**
     * This is the only way to change what getItemCount returns, and it sends no change
     * notification itself.
     */
    public void setUpdateCount(int count) {
        Count = count;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(viewGroup.getContext());
        // SwipeMap must hold Boolean values under these three keys, or the cast fails.
        swipeMenuLayout.setSwipeEnable((Boolean) SwipeMap.Get("SwipeEnable"));
        swipeMenuLayout.setLeftSwipe((Boolean) SwipeMap.Get("LeftSwipe"));
        swipeMenuLayout.setIos((Boolean) SwipeMap.Get("Ios"));
        PanelWrapper CreatePanel = new PanelWrapper();
        PanelWrapper BackPanel = new PanelWrapper();

        CreatePanel.Initialize(ba, "");
        BackPanel.Initialize(ba, "");
        // first child is the item content, second child is the panel revealed by swiping
        swipeMenuLayout.addView(CreatePanel.getObject(), Common.PerXToCurrent(100, ba),
                Common.DipToCurrent(74));
        swipeMenuLayout.addView(BackPanel.getObject());

        // The row takes LV's width and a fixed 74dip height, the same height given to the content
        // panel above.
        swipeMenuLayout.setLayoutParams(new BALayout.LayoutParams(LV.getLeft(), 0, LV.getWidth(), Common.DipToCurrent(74)));

        // LV receives the back panel before the create event, so the handler can reach and fill it
        // through LV.
        LV.setBackPanel(BackPanel);
        ba.raiseEvent(LV.getObject(), EventName + "_oncreateviewholder", CreatePanel, viewType);
        return new ViewHolder(swipeMenuLayout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // As in onCreateViewHolder, LV receives the holder before the event so the bind handler
        // can use it.
        LV.setViewHolder(viewHolder);
        ba.raiseEvent(LV.getObject(), EventName + "_onbindviewholder", viewHolder.CreatePanel, position);

        if (Clickable) {
            if (ItemPressedBackground != null) {
                StateListDrawable drawable = new StateListDrawable();
                drawable.Initialize();
                drawable.AddState(android.R.attr.state_pressed, ItemPressedBackground);
                viewHolder.CreatePanel.setBackground(drawable.getObject());
            }
        }
        // The sizing runs after the bind event, so any height the handler gives the content panel
        // carries over to the back panel.
        viewHolder.BackPanel.setHeight(viewHolder.CreatePanel.getHeight());

        // Listeners are set again on each bind. The loop index is copied for the callback, and the
        // position is read at click time, so it stays current after items move.
        for (int l = 0; l < viewHolder.BackPanel.getNumberOfViews(); l++) {
            final int childIndex = l;
            viewHolder.BackPanel.getObject().getChildAt(l).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ba.raiseEvent(view, EventName + "_swipecontentpanelonclick", childIndex, LV.ItemPosition(viewHolder));
                }
            });
        }

        if (Clickable) {
            viewHolder.CreatePanel.getObject().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ba.raiseEvent2(LV.getObject(), false, EventName + "_itemclick", false,
                            viewHolder.CreatePanel, LV.ItemPosition(viewHolder));

                }
            });
            // A long-click handler is attached only when the event sub exists. Returning true
            // consumes the long press.
            if (ba.subExists(EventName + "_itemlongclick")) {

                viewHolder.CreatePanel.getObject().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ba.raiseEvent(LV.getObject(), EventName + "_itemlongclick", viewHolder.CreatePanel, LV.ItemPosition(viewHolder));
                        return true;
                    }
                });
            }

        } else {

            // Without this, a recycled content panel could be left clickable.
            viewHolder.CreatePanel.getObject().setClickable(false);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (HasViewType) {

            // The handler's result is cast to int, so it must return an integer.
            viewType = (int) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemviewtype", false, position);
        }
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        long l = 0;
        if (HasItemId) {

            // The result is cast to long, so the handler must return a long value.
            l = (long) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemid", false, position);
        }
        return l;
    }

    @Override
    public int getItemCount() {
        return Count;
    }


    public interface setOnBackPanelListenner {
        void setViewHolder(RecyclerView.ViewHolder viewHolder);

        void setBackPanel(PanelWrapper BackPanel);
    }

}

/*
 * Backs a RecyclerView of Count items, each a panel inside a CardView styled from an options Map,
 * with B4A event subs filling the panels. The constructor reads the options, checks which subs
 * exist and fills in defaults. Each new card raises _oncreateviewholder. Each bind raises
 * _onbindviewholder, then applies margins and click listeners. View types and ids come from the
 * _getitemviewtype and _getitemid subs. setUpdateCount raises no change notification.
 */
package ir.telvirix.recyclerview.view.card;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
@BA.ActivityObject
public class RecyclerCardAdapter extends RecyclerView.Adapter<ViewHolder> {
    private BA ba;
    private JK_LayoutView LV;
    private String EventName;
    private int Count;
    private boolean hasClickEvent;
    private boolean hasLongClickEvemt;
    private boolean HasViewType;
    private boolean HasItemId;


    /**
     * -1 means "not given" and is replaced by a default in the constructor. A BackgroundColor not
     * given is 0xFFFAFAFA; any colour given, white (-1) too, is kept.
     */
    private float Radius = -1;
    private float MaxElevation = -1;
    private float CardElevation = -1;
    private  int[] Margins=new int[]{Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5)};
    private boolean HasMargins=false;
    private boolean UseCompatPadding;
    private boolean PreventCornerOverlap;
    private int BackgroundColor = 0xFFFAFAFA;

    private boolean Clickable;

    public RecyclerCardAdapter(JK_LayoutView lv, BA ba, String eventname,int count,boolean clickenable,Map Options,
                               boolean hasItemId, boolean hasViewType) {
        Count=count;
        this.ba = ba;

        // Lowercased because B4A looks subs up by lowercase name. "MyList" gives
        // "mylist_itemclick".
        this.EventName = eventname.toLowerCase(BA.cul);
        LV = lv;
        Clickable = clickenable;
        HasViewType = hasViewType;
        HasItemId = hasItemId;
        // Set in the constructor, before any observer is registered, because RecyclerView refuses
        // to change stable ids after that.
        setHasStableIds(hasItemId);
        // Checked once here. A true flag is what lets onBindViewHolder attach the matching
        // listener.
        hasClickEvent = ba.subExists(EventName + "_itemclick");
        hasLongClickEvemt = ba.subExists(EventName + "_itemlongclick");
        // The values are cast directly. Radius and both elevations must be Float, the two flags
        // Boolean, and BackgroundColor an Integer. Margins must be an int array of at least four
        // entries: left, top, right, bottom.
        if (Options.ContainsKey("Radius"))
            Radius = (Float) Options.Get("Radius");
        if (Options.ContainsKey("MaxElevation"))
            MaxElevation = (Float) Options.Get("MaxElevation");
            if (Options.ContainsKey("CardElevation"))
                CardElevation = (Float) Options.Get("CardElevation");
        if (Options.ContainsKey("UseCompatPadding"))
            UseCompatPadding = (boolean) Options.Get("UseCompatPadding");
        if (Options.ContainsKey("PreventCornerOverlap"))
            PreventCornerOverlap = (boolean) Options.Get("PreventCornerOverlap");
        if (Options.ContainsKey("BackgroundColor"))
            BackgroundColor = (int) Options.Get("BackgroundColor");
        if (Options.ContainsKey("Margins")){
            Margins=(int[])Options.Get("Margins");
            HasMargins=true;
        }


        // Defaults for options that were not given
        if (Radius == -1)
            Radius = Common.DipToCurrent(10);
        if (CardElevation == -1)
            CardElevation = Common.DipToCurrent(4);
        if (MaxElevation == -1)
            MaxElevation = Common.DipToCurrent(8);

    }

    public void setUpdateCount(int count) {
        Count = count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each card copies the styling fields set in the constructor.
        CardView ContainerView=new CardView(parent.getContext());
        ContainerView.setCardBackgroundColor(BackgroundColor);
        ContainerView.setRadius(Radius);
        ContainerView.setCardElevation(CardElevation);
        ContainerView.setMaxCardElevation(MaxElevation);
        ContainerView.setUseCompatPadding(UseCompatPadding);
        ContainerView.setPreventCornerOverlap(PreventCornerOverlap);
        JK_PanelWrapper cvw = new JK_PanelWrapper();
        cvw.Initialize(ba, "");

        // "ListView" panels are the view width minus 11dip by 74dip. Other types use wrap-content
        // width and 105dip height.
        if(LV.RecyclerType.equals("ListView")){
            // With a 720 px wide view at density 2, the panel is 698 by 148 px. The width is read
            // only when the holder is made.
            ContainerView.addView(cvw.getObject(), LV.getWidth() - Common.DipToCurrent(11), Common.DipToCurrent(74));
        }
        else{
            ContainerView.addView(cvw.getObject(), ViewGroup.LayoutParams.WRAP_CONTENT, Common.DipToCurrent(105));

        }
        // viewType is the value getItemViewType returned, so a handler can build a different panel
        // for each type.
        ba.raiseEvent(LV.getObject(), EventName + "_oncreateviewholder", cvw, viewType);

        return new ViewHolder(ContainerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LV.setViewHolder(holder);
        ba.raiseEvent(LV.getObject(), EventName + "_onbindviewholder", holder.Panel, position);
        if (HasMargins)
        {
            // The card takes the panel's size as the bind handler left it. The four Margins are
            // applied as left, top, right, bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(holder.Panel.getWidth(), holder.Panel.getHeight());
            params.setMargins(Margins[0],Margins[1],Margins[2],Margins[3]);
            holder.cardView.setLayoutParams(params);

        }
        // Listeners are set again on each bind. Each set call replaces the one the recycled panel
        // had before.
        if (Clickable) {
            if (hasClickEvent)
                holder.Panel.getObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        // The position is asked from LV when the click happens, because the
                        // bind-time position can be stale after items move.
                        ba.raiseEvent(LV.getObject(), EventName + "_itemclick", holder.Panel, LV.ItemPosition(holder));
                    }
                });
            if (hasLongClickEvemt)
                holder.Panel.getObject().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p1) {

                        ba.raiseEvent(LV.getObject(), EventName + "_itemlongclick", holder.Panel, LV.ItemPosition(holder));
                        // Returning true marks the long press as handled, so no click follows on
                        // release.
                        return true;
                    }
                });
        } else {
            holder.Panel.getObject().setClickable(false);
        }
    }


    @Override
    public int getItemViewType(final int Position) {

        // When enabled, the sub's return value, unboxed to int, is the type. Otherwise the base
        // adapter gives 0 for every item.
        if (HasViewType) {

            return (int) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemviewtype", false, Position);
        } else
            return super.getItemViewType(Position);
    }

    @Override
    public long getItemId(int position) {
        // Without HasItemId stable ids are off and every id is 0. With it, the sub must return a
        // Long.
        if (HasItemId)

            return (Long) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemid", false, position);
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        return Count;
    }


}

/*
 * Works like the plain recycler adapter but wraps each item panel in a MaterialRippleLayout, whose
 * look is read from an optional parameter map. onCreateViewHolder raises _oncreateviewholder on a
 * fresh panel and then wraps it, so the ripple settings in force at that moment apply to the
 * holder. onBindViewHolder raises _onbindviewholder, fills in a missing size, and sets the pressed
 * background and click listeners. Event names use the prefix exactly as passed, and the count
 * changes only through setUpdateCount.
 */
package ir.telvirix.recyclerview.view.ripple;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import ir.telvirix.recyclerview.view.ripplecard.MaterialRippleLayout;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

@BA.ActivityObject
public class RecyclerRippleAdapter extends RecyclerView.Adapter<ViewHolder> {
    private BA ba;
    private String EventName;
    private boolean Clickable;
    private final Drawable ItemPressedBackground;
    private int Count;
    private boolean HasViewType;
    private boolean HasItemId;
    /**
     * These are ripple defaults, each replaced only when its key is present in rippleParams.
     */
    private boolean Overlay = true;
    private boolean Hover = true;
    private boolean Persistent = false;
    private boolean DelayClick = true;
    private int Color = 0xFF000000;
    private int Background = 0;
    private int Duration = 350;
    private int FadeDuration = 75;
    private int DiameterDp = 35;
    private float Alpha = 0.08f;
    /**
     * No default is given, so it stays 0 unless the map supplies RoundedCorners.
     */
    private int RoundedCorners;

    private boolean hasClickEvent, hasLongClickEvemt;


    private JK_LayoutView LV;

    public RecyclerRippleAdapter(JK_LayoutView LV, BA ba, String EventName, int ItemCount, final Drawable ItemPressedBackground, boolean IsClick, Map rippleParams, boolean HasItemId, boolean HasViewType) {
        Count = ItemCount;
        this.ba = ba;
        this.ItemPressedBackground = ItemPressedBackground;
        this.EventName = EventName;
        this.Clickable = IsClick;
        this.LV = LV;
        this.HasViewType = HasViewType;
        this.HasItemId = HasItemId;
        setHasStableIds(HasItemId);

        // Values are cast by key type: Alpha must be a Float and the boolean keys must be
        // Booleans, so a Double for Alpha throws ClassCastException.
        if (rippleParams.ContainsKey("Alpha")) Alpha = (float) rippleParams.Get("Alpha");

        if (rippleParams.ContainsKey("Overlay")) Overlay = (boolean) rippleParams.Get("Overlay");

        if (rippleParams.ContainsKey("Hover")) Hover = (boolean) rippleParams.Get("Hover");

        if (rippleParams.ContainsKey("Persistent")) Persistent = (boolean) rippleParams.Get("Persistent");

        if (rippleParams.ContainsKey("DelayClick")) DelayClick = (boolean) rippleParams.Get("DelayClick");

        // Integer keys must hold Integer values for these casts to unbox.
        if (rippleParams.ContainsKey("Color")) Color = (int) rippleParams.Get("Color");

        if (rippleParams.ContainsKey("Background")) Background = (int) rippleParams.Get("Background");

        if (rippleParams.ContainsKey("Duration")) Duration = (int) rippleParams.Get("Duration");

        if (rippleParams.ContainsKey("FadeDuration"))
            FadeDuration = (int) rippleParams.Get("FadeDuration");

        if (rippleParams.ContainsKey("DiameterDp"))
            DiameterDp = (int) rippleParams.Get("DiameterDp");

        if (rippleParams.ContainsKey("RoundedCorners"))
            RoundedCorners = (int) rippleParams.Get("RoundedCorners");
        // A non-clickable list gets zero ripple alpha and never looks up the click subs, so both
        // event flags stay false and no listeners are set.
        if (!IsClick) {
            Alpha = 0.0F;
        } else {
            hasClickEvent = ba.subExists(EventName + "_itemclick");
            hasLongClickEvemt = ba.subExists(EventName + "_itemlongclick");
        }

    }

    public void setUpdateCount(int UpdateCount) {
        this.Count = UpdateCount;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    private ViewHolder newMaterialRippViewHolder(PanelWrapper PW) {
        // create() returns the wrapping layout, which becomes the holder's item view and which the
        // holder casts back to reach the panel.
        return new ViewHolder(MaterialRippleLayout.on(PW.getObject())
                .rippleOverlay(Overlay)
                .rippleAlpha(Alpha)
                .rippleColor(Color)
                .rippleHover(Hover)
                .rippleBackground(Background)
                .rippleDelayClick(DelayClick)
                .ripplePersistent(Persistent)
                .rippleRoundedCorners(RoundedCorners)
                .rippleDuration(Duration)
                .rippleFadeDuration(FadeDuration)
                .rippleDiameterDp(DiameterDp)
                .create());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final JK_PanelWrapper Panel = new JK_PanelWrapper();
        Panel.setObject(new BALayout(parent.getContext()));

        // When a pressed background is supplied, the ripple is hidden and clicks are not delayed,
        // so the drawable alone shows the press. This must run before the holder is built to take
        // effect.
        if (Clickable && ItemPressedBackground != null) {
            Alpha = 0.0F;
            DelayClick = false;
        }

        ba.raiseEvent(LV.getObject(), EventName + "_oncreateviewholder", Panel, type);
        // Ripple settings are passed into the layout here, after the create sub has filled the
        // panel.
        return newMaterialRippViewHolder(Panel);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        LV.setViewHolder(viewHolder);
        ba.raiseEvent(LV.getObject(), EventName + "_onbindviewholder", viewHolder.Panel, position);
        // After the bind sub runs, a height of -1 becomes 74 dip and a width of -1 becomes the
        // layout view's width, e.g. 148 px high at density 2.
        if (viewHolder.Panel.getHeight() == -1)
            viewHolder.Panel.setHeight(Common.DipToCurrent(74));
        if (viewHolder.Panel.getWidth() == -1) {
            viewHolder.Panel.setWidth(LV.getWidth());
        }
        if (Clickable && ItemPressedBackground != null) {
            Alpha = 0.0F;
            StateListDrawable SLD = new StateListDrawable();
            SLD.Initialize();
            SLD.AddState(android.R.attr.state_pressed, ItemPressedBackground);
            viewHolder.Panel.setBackground(SLD.getObject());
        }
        // Listeners replace those from the holder's previous bind. The reported position is
        // fetched through ItemPosition at click time.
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
                        // Returning true consumes the long press, so no click event follows it.
                        return true;
                    }
                });
        } else {
            viewHolder.Panel.getObject().setClickable(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int i = 0;
        // Without view types, every position reports type 0, so all holders are interchangeable.
        if (HasViewType)
            i = (int) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemviewtype", false, position);
        return i;
    }


    @Override
    public long getItemId(int position) {
        long i = 0;
        if (HasItemId)
            i = (long) ba.raiseEvent2(LV.getObject(), true, EventName + "_getitemid", false, position);
        return i;
    }
    @Override
    public int getItemCount() {
        return Count;
    }


}

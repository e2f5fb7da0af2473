/*
 * Binds a list of ItemModel rows to RecyclerView rows, each with a title and a collapsible
 * description, and forwards open, close and click actions to B4A event subs named from EventName.
 * The constructor copies styling options into static fields that ViewHolder reads when it is
 * built, so an adapter must be constructed before any of its holders. Open rows are tracked in
 * expandState, so rebinding restores each row's open state and arrow angle.
 */
package ir.telvirix.recyclerview.view.expandable;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import ir.telvirix.recyclerview.R;
import ir.telvirix.recyclerview.wrapper.JK_ExpandableView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerExpandableAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly.
     */
    private final List<ItemModel> data;
    private final BA ba;
    private final String EventName;
    private final JK_ExpandableView Ex;
    /**
     * Set once in the constructor so that each event is raised only when its sub, e.g. EventName +
     * "_onpreopen", exists.
     */
    private boolean hasPreOpenEvent, hasPreCloseEvent, hasTitleClickEvent, hasDescriptionClickEvent;
    /**
     * These are static and shared by every adapter instance: a later constructor's options
     * overwrite them, and keys it leaves out keep whatever value was last set.
     */
    static Typeface TitleTypeface, DescriptionTypeface;
    static int TitleTextColor = Color.WHITE, DescriptionTextColor = Color.WHITE, Duration = 400, TitleGravity = Gravity.CENTER, DescriptionGravity = Gravity.CENTER;
    static float TitleTextSize = 12, DescriptionTextSize = 16;
    static TimeInterpolator InterPolator;
    /**
     * Items that are currently open; membership uses ItemModel's equals and hashCode, so two equal
     * items share one open state.
     */
    private final Set<ItemModel> expandState = new HashSet<>();
    /**
     * Default title height of 48 dip, converted to pixels for the current screen.
     */
    private int TitleHeight = Common.DipToCurrent(48);

    public RecyclerExpandableAdapter(BA ba, String EventName, JK_ExpandableView ex, List<ItemModel> data, Map Options) {
        this.data = data;
        this.ba = ba;
        this.Ex = ex;
        this.EventName = EventName;
        hasPreOpenEvent = ba.subExists(EventName + "_onpreopen");
        hasPreCloseEvent = ba.subExists(EventName + "_onpreclose");
        hasTitleClickEvent = ba.subExists(EventName + "_ontitleclick");
        hasDescriptionClickEvent = ba.subExists(EventName + "_ondescriptionclick");
        // Each option is applied only if its key is present; the casts unbox, so int options need
        // an Integer and the two text sizes need a Float, or a ClassCastException is thrown.
        if (Options.ContainsKey("TitleTypeface")) {
            TitleTypeface = (Typeface) Options.Get("TitleTypeface");
        }
        if (Options.ContainsKey("DescriptionTypeface")) {
            DescriptionTypeface = (Typeface) Options.Get("DescriptionTypeface");
        }
        if (Options.ContainsKey("InterPolator")) {
            InterPolator = (TimeInterpolator) Options.Get("InterPolator");
        }
        if (Options.ContainsKey("TitleTextColor")) {
            TitleTextColor = (int) Options.Get("TitleTextColor");
        }
        if (Options.ContainsKey("DescriptionTextColor")) {
            DescriptionTextColor = (int) Options.Get("DescriptionTextColor");
        }
        if (Options.ContainsKey("TitleTextSize")) {
            TitleTextSize = (float) Options.Get("TitleTextSize");
        }
        if (Options.ContainsKey("DescriptionTextSize")) {
            DescriptionTextSize = (float) Options.Get("DescriptionTextSize");
        }
        if (Options.ContainsKey("Duration")) {
            Duration = (int) Options.Get("Duration");
        }
        if (Options.ContainsKey("TitleGravity")) {
            TitleGravity = (int) Options.Get("TitleGravity");
        }
        if (Options.ContainsKey("DescriptionGravity")) {
            DescriptionGravity = (int) Options.Get("DescriptionGravity");
        }
        // Unlike the default, an option value is used as given, in pixels, with no dip conversion.
        if (Options.ContainsKey("TitleHeight")) {
            TitleHeight = (int) Options.Get("TitleHeight");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_expandable, viewGroup, false));

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemModel item = data.get(position);

        // Holders are never reused. The listeners below capture this holder and item, so reuse
        // would tie them to a different item. Events report the row's position at the time.
        holder.setIsRecyclable(false);

        holder.Title.setText(item.Title);
        holder.Title.getLayoutParams().height = TitleHeight;
        holder.Description.setText(item.Description);
        holder.itemView.setBackgroundColor(item.TitleBackgroundColor);
        holder.expandableLayout.setBackgroundColor(item.DescriptionBackgroundColor);
        // Restores the saved open state so that a row scrolled back into view keeps it.
        holder.expandableLayout.setExpanded(expandState.contains(item));
        holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                // The arrow turns from 0 to 90 degrees; recording the item keeps the row open when
                // it is bound again.
                createRotateAnimator(holder.buttonLayout, 0f, 90f).start();
                expandState.add(item);
                if (hasPreOpenEvent)
                    ba.raiseEvent(Ex.getObject(), EventName + "_onpreopen", holder.getAdapterPosition());
            }

            @Override
            public void onPreClose() {
                // Reverse of onPreOpen: the arrow returns to 0 degrees and the item is dropped so
                // it binds closed.
                createRotateAnimator(holder.buttonLayout, 90f, 0f).start();
                expandState.remove(item);
                if (hasPreCloseEvent)
                    ba.raiseEvent(Ex.getObject(), EventName + "_onpreclose", holder.getAdapterPosition());
            }
        });

        // Sets the arrow straight to the angle the animators end at, 90 when open or 0 when
        // closed, without animating.
        holder.buttonLayout.setRotation(expandState.contains(item) ? 90f : 0f);
        holder.Title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only a title tap toggles the row, and the title-click event is raised after
                // toggle has been called.
                onClickButton(holder.expandableLayout);

                if (hasTitleClickEvent)
                    ba.raiseEvent(Ex.getObject(), EventName + "_ontitleclick", holder.getAdapterPosition());
            }
        });

        // A description tap raises its event but never toggles the row.
        holder.Description.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (hasDescriptionClickEvent)
                    ba.raiseEvent(Ex.getObject(), EventName + "_ondescriptionclick", holder.getAdapterPosition());
            }
        });

    }

    /**
     * The single place that toggles a row's layout, used by the title click handler.
     */
    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        // Animates the View "rotation" property, in degrees, between the two angles.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        // A fixed 300 ms, separate from the Duration option, which goes only to the expandable
        // layout.
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

}

/*
 * Wraps a RecyclerViewPager for B4A code. Initialize creates the view. Show checks that the
 * GetItemCount, onCreateViewHolder and onBindViewHolder subs exist, then installs a linear layout
 * manager in the chosen orientation and a RecyclerViewPagerAdapterWrapper, and hooks up scroll and
 * page events. The item count comes from the GetItemCount sub, raised synchronously, and the
 * notify methods that change the total read it again so the adapter's stored count follows the
 * data. setViewHolder, a callback of the swipe adapter listener interface, keeps the latest holder
 * for getViewHolder. Orientation must be set before Show.
 */
package ir.telvirix.recyclerview.wrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import ir.telvirix.recyclerview.view.swipe.RecyclerSwipeAdapter;
import ir.telvirix.recyclerview.view.viewpager.LinePagerIndicatorDecoration;
import ir.telvirix.recyclerview.view.viewpager.RecyclerViewPager;
import ir.telvirix.recyclerview.view.viewpager.RecyclerViewPagerAdapterWrapper;

@BA.ShortName("JK_RecyclerViewPager")
@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
@BA.ActivityObject()
public class JK_RecyclerViewPager extends ViewWrapper<RecyclerViewPager> implements Common.DesignerCustomView, RecyclerSwipeAdapter.setOnBackPanelListenner {
    @BA.Hide
    public BA ba;
    /**
     * Copies of RecyclerView's scroll state constants for B4A code, filled in _initialize. Compare
     * them with the newState passed to the OnScrollStateChanged event.
     */
    public int SCROLL_STATE_IDLE;
    public int SCROLL_STATE_DRAGGING;
    public int SCROLL_STATE_SETTLING;
    public int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public int VERTICAL = LinearLayoutManager.VERTICAL;
    /**
     * Most recent holder passed to setViewHolder. It stays null until the first call, and
     * getViewHolder reports that case as an error.
     */
    private JK_ViewHolder holder;
    /**
     * HORIZONTAL is declared above this field, so Java's textual initialization order gives
     * Orientation a horizontal default.
     */
    private int Orientation = HORIZONTAL;
    private String EventName;
    /**
     * Keeps the caller's casing and is used only in the error messages of Show.
     */
    private String PureEventPrefix;
    private RecyclerViewPagerAdapterWrapper adapter;
    /**
     * Set by Show. Once it is true, setOrientation refuses changes because the layout manager has
     * already been built with the stored orientation.
     */
    private boolean Shown;

    @Override
    public void Initialize(BA ba, String EventName) {
        // No Activity object is needed, so null is passed on.
        _initialize(ba, null, EventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map Properties) {
        // Swaps the designer's placeholder panel for the pager view held by this wrapper.
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @BA.Hide
    public void _initialize(BA ba, Object Activity, String EventName) {
        this.ba = ba;
        // Sub lookups and raised events use lower-case names, so the prefix is normalized once
        // here.
        this.EventName = EventName.toLowerCase(BA.cul);
        this.PureEventPrefix = EventName;
        setObject(new RecyclerViewPager(ba.context));
        SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE;
        SCROLL_STATE_DRAGGING = RecyclerView.SCROLL_STATE_DRAGGING;
        SCROLL_STATE_SETTLING = RecyclerView.SCROLL_STATE_SETTLING;

    }

    /**
     * Called from Show after the adapter is set. Each listener is attached only when its sub
     * exists, so no event is raised for a sub the app does not define. Scroll and scroll-state
     * events use two separate listeners, each overriding one callback.
     */
    private void Listener() {
        if (ba.subExists(EventName + "_onscrolled"))
            getObject().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dx and dy are the pixel deltas of this scroll step and are passed on
                    // unchanged.
                    ba.raiseEvent(getObject(), EventName + "_onscrolled", dx, dy);
                }
            });

        if (ba.subExists(EventName + "_onpagechanged")) getObject().addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                ba.raiseEvent(getObject(), EventName + "_onpagechanged", oldPosition, newPosition);
            }
        });
        if (ba.subExists(EventName + "_onscrollstatechanged"))
            getObject().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    ba.raiseEvent(getObject(), EventName + "_onscrollstatechanged", newState);
                }

            });
    }

    /**
     * The position must have a holder currently attached to the RecyclerView. Its item view is
     * treated as a ViewGroup and wrapped in a new PanelWrapper on each call.
     */
    public PanelWrapper GetParentByPosition(int position) {
        PanelWrapper p = new PanelWrapper();
        RecyclerView.ViewHolder h = getObject().findViewHolderForAdapterPosition(position);
        p.setObject((ViewGroup) h.itemView);
        return p;
    }

    public void AddPagerIndicator() {
        // Each call adds another decoration instance.
        getObject().addItemDecoration(new LinePagerIndicatorDecoration(ba));
    }

    public int getComputeScrollOffset() {
        // Reads the stored Orientation instead of the layout manager, which matches what Show
        // installed.
        return IsVertical() ? getObject().computeVerticalScrollOffset() : getObject().computeHorizontalScrollOffset();
    }

    public void setOrientation(int Orientation) {
        if (Shown) throw new IllegalStateException("Just call 'Orientation' before 'Show' method.");
        this.Orientation = Orientation;
    }

    private boolean IsVertical() {
        return Orientation == LinearLayoutManager.VERTICAL;
    }

    @BA.RaisesSynchronousEvents
    public void Show() {
        // The three required subs are checked before anything is built, so a missing one fails
        // without leaving a half-configured view.
        if (!ba.subExists(EventName + "_getitemcount")) {
            throw new IllegalStateException("You forgot to create Sub '" + PureEventPrefix + "_GetItemCount'");
        }
        if (!ba.subExists(EventName + "_oncreateviewholder")) {
            throw new IllegalStateException("You forgot to create Sub '" + PureEventPrefix + "_onCreateViewHolder'");
        }
        if (!ba.subExists(EventName + "_onbindviewholder")) {
            throw new IllegalStateException("You forgot to create Sub '" + PureEventPrefix + "_onBindViewHolder'");
        }
        // Raises GetItemCount synchronously. The result becomes the adapter's starting size.
        int count = getItemCount();
        // GetItemViewType is optional, and the adapter is told whether it may call it.
        boolean hasViewType = ba.subExists(EventName + "_getitemviewtype");
        getObject().setLayoutManager(new SpeedyLinearLayoutManager(ba.context, Orientation, false));
        adapter = new RecyclerViewPagerAdapterWrapper(this, ba, EventName, count, hasViewType);
        getObject().setAdapter(adapter);
        // Shown is set before the listeners attach. From here on, setOrientation throws.
        Shown = true;
        Listener();
    }

    public void setLayoutDirection(String Dir) {
        // Matching ignores case, and any value other than ltr or rtl leaves the direction
        // unchanged. Below API 17 nothing changes, because View.setLayoutDirection only exists
        // from that level.
        switch (Dir.toLowerCase()) {
            case "ltr":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getObject().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                break;
            case "rtl":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getObject().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                break;
        }
    }

    public void setTriggerOffset(float TriggerOffset) {
        getObject().setTriggerOffset(TriggerOffset);
    }

    public void setSinglePageFling(boolean Enable) {
        getObject().setSinglePageFling(Enable);
        // invalidate asks for a redraw once the setting has changed.
        getObject().invalidate();
    }

    public void setClipToPadding(boolean Clip) {
        getObject().setClipToPadding(Clip);
        getObject().invalidate();
    }

    public void GotoPage(int Position, boolean Smooth) {
        // When the smooth request reaches the layout manager, SpeedyLinearLayoutManager paces it.
        // scrollToPosition jumps without animation.
        if (Smooth) getObject().smoothScrollToPosition(Position);
        else getObject().scrollToPosition(Position);
    }

    public void setHasFixedSize(boolean iS) {
        getObject().setHasFixedSize(iS);
        getObject().invalidate();
    }

    @BA.RaisesSynchronousEvents
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
        adapter.setUpdateCount(getItemCount());
    }

    @BA.RaisesSynchronousEvents
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        adapter.setUpdateCount(getItemCount());
    }

    @BA.RaisesSynchronousEvents
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
        adapter.setUpdateCount(getItemCount());
    }

    /**
     * Moves and single-item changes keep the total the same, so the count is not read again here
     * or in notifyItemChanged and notifyItemRangeChanged.
     */
    public void notifyItemMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The insertion is signalled at the last index of the count GetItemCount returns now. If the
     * sub reports 5, the new item is notified at position 4.
     */
    @BA.RaisesSynchronousEvents
    public void notifyItemAdded() {
        adapter.notifyItemInserted(getItemCount() - 1);
        // GetItemCount is raised twice in this method: once to find the position and once for the
        // stored count.
        adapter.setUpdateCount(getItemCount());
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @BA.RaisesSynchronousEvents
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @BA.RaisesSynchronousEvents
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
        adapter.setUpdateCount(getItemCount());
    }

    @BA.RaisesSynchronousEvents
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
        adapter.setUpdateCount(getItemCount());
    }

    public int getCurrentPosition() {
        return getObject().getCurrentPosition();
    }

    public void setFlingFactor(float flingFactor) {
        getObject().setFlingFactor(flingFactor);
    }


    /**
     * LinearLayoutManager whose smooth scrolls move at a fixed rate of 3000 ms per inch of screen.
     * Show builds it with the three-argument constructor.
     */
    private class SpeedyLinearLayoutManager extends LinearLayoutManager {

        private static final float MILLISECONDS_PER_INCH = 3000.0F;

        public SpeedyLinearLayoutManager(Context context) {
            super(context);
        }

        SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // Delegates so the scroller knows which way the target lies relative
                            // to the current layout.
                            return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                        }

                        //This returns the milliseconds it takes to
                        //scroll one pixel.
                        @Override
                        protected float calculateSpeedPerPixel
                        (DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel. At 480 dpi this is 3000 / 480 = 6.25 ms, so
                            // a 400-pixel scroll is given about 2500 ms. densityDpi is promoted to
                            // float, so the division does not truncate.
                            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                        }
                    };
            // The target must be set before startSmoothScroll begins moving toward it.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

    }

    @BA.RaisesSynchronousEvents
    public int getItemCount() {
        // The pager view is the sender, and the returned object is cast to int. Show has already
        // checked that this sub exists.
        return (int) ba.raiseEvent2(getObject(), true, EventName + "_getitemcount", false);
    }

    /**
     * Required by the listener interface. This wrapper ignores the panel.
     */
    @Override
    @BA.Hide
    public void setBackPanel(PanelWrapper backPanel) {

    }

    @Override
    @BA.Hide
    public void setViewHolder(RecyclerView.ViewHolder hl) {
        // A new wrapper replaces the previous one on every call, so only the latest holder is
        // kept.
        JK_ViewHolder vh = new JK_ViewHolder();
        vh.setObject(hl);
        holder = vh;
    }

    public JK_ViewHolder getViewHolder() {
        // Null until setViewHolder has run at least once, so calling this before any item has been
        // bound throws.
        if (holder == null) {
            throw new IllegalStateException("RVP.ViewHolder must be used in 'OnBindViewHolder' Sub");
        }
        return holder;
    }
}

/*
 * Wraps a RecyclerView as a B4A custom view, created either in the designer or from code, with
 * list, grid or staggered-grid layouts and plain, ripple, card, ripple-card or swipe item
 * adapters. Setup runs in this order: _initialize, then InnerInitialize (called directly or
 * through DesignerCreateView), which inflates the layout, picks the layout manager and hooks
 * scroll events. The mode and click setters must come before Show, which builds the adapter and
 * throws unless subs exist for the item count and for creating and binding view holders. Shown and
 * the mode flags are shared state: getAdapter and UpdateCount repeat Show's card, then ripple,
 * then swipe choice, and the notify methods push a freshly raised item count into that adapter.
 * Every adapter is wrapped in a SmartRecyclerAdapter, which is installed only when a header or
 * footer is on, and that moves item positions by one header row.
 */
package ir.telvirix.recyclerview.wrapper;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BA.ActivityObject;
import anywheresoftware.b4a.BA.DesignerName;
import anywheresoftware.b4a.BA.RaisesSynchronousEvents;
import anywheresoftware.b4a.BA.ShortName;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import ir.telvirix.recyclerview.R;
import ir.telvirix.recyclerview.utils.GridSpacingItemDecoration;
import ir.telvirix.recyclerview.utils.SpacesItemDecoration;
import ir.telvirix.recyclerview.utils.StaggeredGridSpacingItemDecoration;
import ir.telvirix.recyclerview.view.JK_GridLayout;
import ir.telvirix.recyclerview.view.JK_LinearLayout;
import ir.telvirix.recyclerview.view.card.RecyclerCardAdapter;
import ir.telvirix.recyclerview.view.headerfooter.SmartRecyclerAdapter;
import ir.telvirix.recyclerview.view.recycler.RecyclerAdapter;
import ir.telvirix.recyclerview.view.refresh.SwipyRefreshLayout;
import ir.telvirix.recyclerview.view.ripple.RecyclerRippleAdapter;
import ir.telvirix.recyclerview.view.ripplecard.MaterialRippleLayout;
import ir.telvirix.recyclerview.view.ripplecard.RecyclerRippleCardAdapter;
import ir.telvirix.recyclerview.view.swipe.RecyclerSwipeAdapter;
import ir.telvirix.recyclerview.view.swipemenu.SwipeMenuLayout;

/**
 * The wrapped object is the RelativeLayout that holds the RecyclerView, plus the refresh layout
 * when it is enabled. Through the listener interface it implements, this class receives the swipe
 * back panel and the latest bound view holder.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@BA.Version(1.10f)
@ActivityObject
@ShortName("JK_LayoutView")
@DesignerName("JK_LayoutView")
public class JK_LayoutView extends ViewWrapper<RelativeLayout> implements Common.DesignerCustomView, RecyclerSwipeAdapter.setOnBackPanelListenner {
    /**
     * Set in _initialize. Every event raise and every inflation goes through it, so no other
     * method may run before _initialize.
     */
    @BA.Hide
    public BA ba;
    /**
     * The RecyclerView scroll-state constants, exposed so B4A code can compare them with the
     * newState value passed to its _onScrollStateChanged sub.
     */
    public int SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE;
    public int SCROLL_STATE_DRAGGING = RecyclerView.SCROLL_STATE_DRAGGING;
    public int SCROLL_STATE_SETTLING = RecyclerView.SCROLL_STATE_SETTLING;
    /**
     * Holds "ListView", "GridView" or "StaggeredGridView". InnerInitialize and
     * SpacingItemDecoration switch on it, and any other string matches none of their cases.
     */
    @BA.Hide
    public String RecyclerType;
    @SuppressWarnings("CanBeFinal")
    @BA.Hide
    public RecyclerView recyclerView;
    /**
     * Defaults to 2.0 unless the designer or the options map overrides it. Only the list and grid
     * layout managers receive it.
     */
    private float SmoothScrollSpeedFactor = 2.0f;
    private Drawable ItemPressedBackground;
    /**
     * The options map given to InnerInitialize. It is kept so StaggeredGridLayoutBuilder can read
     * "GapStrategy" again when ChangeTo rebuilds the layout.
     */
    private Map Map;
    /**
     * Show assigns only the adapter that matches the current mode, and getAdapter and UpdateCount
     * pick it again from the same flags. Those flags must therefore not change after Show, which
     * is why their setters throw once Shown is true.
     */
    private RecyclerAdapter Adapter;
    private RecyclerCardAdapter cardAdapter;
    private RecyclerRippleAdapter RippleAdapter;
    private RecyclerRippleCardAdapter RippleCardAdapter;
    private RecyclerSwipeAdapter SwipeItemAdapter;
    private JK_ViewHolder holder;
    /**
     * Rebuilt around the chosen adapter on every Show. It is installed on the RecyclerView only
     * when a header or footer is on, and HeaderRows compares the installed adapter against it.
     */
    private SmartRecyclerAdapter smartRecyclerAdapter;
    private RelativeLayout relative;
    private SwipyRefreshLayout refreshlayout;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private String EventName;
    private String PureEventPrefix;
    private boolean Header;
    private boolean Footer;
    /**
     * Show and IsInitialized depend on Created. Shown becomes true at the end of Show, and from
     * then on the mode and Clickable setters refuse to run.
     */
    private boolean Created;
    private boolean Clickable = true;
    private boolean Shown;
    private boolean StackFromEnd;
    private boolean ReverseLayout;
    private boolean SpacingDecorationEnabled;
    private boolean SpacingItemDecorationIncludeEdge;
    private boolean Vertical = true;
    private boolean RefreshLayout;
    private boolean SwipeItem;
    /**
     * These maps are handed to JK_Swipeable, JK_Ripple and JK_CardLayoutView, so settings written
     * there reach the adapters when Show runs. The "Initialized" key that Ripple() puts into
     * RippleMap is never removed, and it also turns the card adapter into the ripple-card one.
     */
    private Map SwipeMap = new Map();
    private Map RippleMap = new Map();
    private Map CardMap = new Map();
    @SuppressWarnings("FieldCanBeLocal")
    private boolean Ripple = false;
    /**
     * Replaced through setBackPanel. Until that happens, getSwipePanel returns the empty panel
     * initialized in _initialize.
     */
    private PanelWrapper BackPanel = new PanelWrapper();
    private int Orientation;
    private int ViewType;
    private int SpanCounts;
    private int SpacingItemDecorationSize;
    private int mPosition;
    /**
     * Both heights are passed to the SmartRecyclerAdapter when Show sets the header and footer
     * views.
     */
    private int HeaderHeight;
    private int FooterHeight;
    /**
     * When true, InnerInitialize adds emptyPanel over the list, and UpdateCount updates its
     * visibility through getEmptyView.
     */
    private boolean EmptyView;
    private PanelWrapper emptyPanel;
    private boolean useCardView;
    private boolean RTL;

    /**
     * Left empty and hidden from B4A; setup goes through Initializer or the designer instead.
     */
    @BA.Hide
    public void Initialize() {
    }

    /**
     * Created is false here, and Show throws until it is true. On this path it can only become
     * true through the "Created" key passed to InnerInitialize. A list shown before is built anew,
     * so its item chrome and Show may be called again.
     */
    public JK_RecyclerType Initializer(final BA BA, String EventName) {
        // Resets the layout type, orientation, header, footer and ripple flags to their code-path
        // defaults. useCardView, SwipeItem, Clickable, EmptyView and RefreshLayout keep whatever
        // values they already had.
        RTL = false;
        Vertical = true;
        RecyclerType = "ListView";
        Header = false;
        Footer = false;
        Created = false;
        Ripple = false;
        Shown = false;
        // The parent is null because no designer base exists on this path. The header and footer
        // panels are initialized here, so the lazy initialization in getHeaderPanel and
        // getFooterPanel is skipped.
        _initialize(BA, null, EventName);
        footerView.Initialize(BA, "");
        headerView.Initialize(BA, "");
        return new JK_RecyclerType(this);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Each designer property is cast straight to its type, so every key read here must hold a
        // value of that type.
        RefreshLayout = (boolean) props.Get("Refresh");
        RecyclerType = (String) props.Get("RecyclerType");
        String Orientation = (String) props.Get("Orientation");
        // Lowercased with BA.cul so "Vertical" in any casing matches the equals check below.
        Orientation = Orientation.toLowerCase(BA.cul);
        Header = (boolean) props.Get("Header");
        Footer = (boolean) props.Get("Footer");
        HeaderHeight = (int) props.Get("HeaderHeight");
        FooterHeight = (int) props.Get("FooterHeight");
        SpanCounts = (int) props.Get("SpanCount");
        ReverseLayout = (boolean) props.Get("ReverseLayout");
        StackFromEnd = (boolean) props.Get("StackFromEnd");
        // The designer path needs no Build step, so Created is set directly and Show can run.
        Created = true;
        SmoothScrollSpeedFactor = (float) props.Get("SmoothScrollSpeedFactor");
        SpacingDecorationEnabled = (boolean) props.Get("SpacingItemDecorationEnabled");
        SpacingItemDecorationSize = (int) props.Get("SpacingItemDecorationSize");
        SpacingItemDecorationIncludeEdge = (boolean) props.Get("SpacingItemDecorationIncludeEdge");
        RTL = (boolean) props.Get("RTL");
        Vertical = Orientation.equals("vertical");
        // InnerInitialize reads the same props again. Their "Refresh" and "RecyclerType" keys
        // differ from the "RefreshLayout" and "RecycleType" it looks for, so the values already
        // set above decide the inflated layout and the layout manager.
        InnerInitialize(props);
        // This must follow InnerInitialize, because only then does getObject return the inflated
        // layout that replaces the designer base.
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    /**
     * Only a SimpleItemAnimator has this switch. With any other animator, or none, the call
     * changes nothing.
     */
    public void setSupportsChangeAnimations(boolean v) {
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(v);
        }
    }

    /**
     * The event name is lowercased because subExists and raiseEvent look subs up in lowercase.
     * PureEventPrefix keeps the caller's casing for error messages. SwipeMap starts with swipe
     * enabled, left swipe and the "Ios" option all set to true.
     */
    @Override
    @BA.Hide
    public void _initialize(final BA BA, Object Parent, String EventName) {
        this.ba = BA;
        this.EventName = EventName.toLowerCase(BA.cul);
        this.PureEventPrefix = EventName;
        // A placeholder. InnerInitialize inflates the real layout and calls setObject again,
        // replacing it.
        relative = new RelativeLayout(BA.context);
        // The maps must be initialized before Ripple(), CardView() or Swipeable() write into them,
        // so those methods must come after _initialize.
        RippleMap.Initialize();
        CardMap.Initialize();
        SwipeMap.Initialize();
        SwipeMap.Put("SwipeEnable", true);
        SwipeMap.Put("LeftSwipe", true);
        SwipeMap.Put("Ios", true);
        BackPanel.Initialize(BA, "");
        this.setObject(relative);
    }

    @BA.Hide
    public void InnerInitialize(Map Map) {
        // Each key overrides its field only when present, so absent keys keep the values from the
        // designer or from Initializer. "SpanCount", "HeaderHeight" and "FooterHeight" must be
        // Integers.
        this.Map = Map;
        if (this.Map.ContainsKey("SpanCount")) {
            this.SpanCounts = (Integer) this.Map.Get("SpanCount");
        }
        if (this.Map.ContainsKey("Created")) {
            this.Created = (boolean) this.Map.Get("Created");
        }
        if (this.Map.ContainsKey("ReverseLayout")) {
            this.ReverseLayout = (boolean) this.Map.Get("ReverseLayout");
        }
        if (this.Map.ContainsKey("StackFromEnd")) {
            this.StackFromEnd = (boolean) this.Map.Get("StackFromEnd");
        }
        if (this.Map.ContainsKey("RTL")) {
            this.RTL = (boolean) this.Map.Get("RTL");
        }
        if (this.Map.ContainsKey("Header")) {
            this.Header = (boolean) this.Map.Get("Header");
        }
        if (this.Map.ContainsKey("SmoothScrollSpeedFactor")) {
            this.SmoothScrollSpeedFactor = (float) this.Map.Get("SmoothScrollSpeedFactor");
        }
        if (this.Map.ContainsKey("HeaderHeight")) {
            this.HeaderHeight = (Integer) this.Map.Get("HeaderHeight");
        }
        if (this.Map.ContainsKey("Footer")) {
            this.Footer = (boolean) this.Map.Get("Footer");
        }
        if (this.Map.ContainsKey("FooterHeight")) {
            this.FooterHeight = (Integer) this.Map.Get("FooterHeight");
        }
        if (this.Map.ContainsKey("EmptyView")) {
            this.EmptyView = (boolean) this.Map.Get("EmptyView");
        }
        if (this.Map.ContainsKey("RefreshLayout")) {
            this.RefreshLayout = (boolean) this.Map.Get("RefreshLayout");
        }
        // refreshlayout is assigned only in the refresh variant. Otherwise it stays null, and
        // getRefParent returns null.
        if (RefreshLayout) {
            relative = (RelativeLayout) LayoutInflater.from(ba.context).inflate(R.layout.recycler_refreshlayout, null);
            refreshlayout = relative.findViewById(R.id.refresh);
        } else {
            relative = (RelativeLayout) LayoutInflater.from(ba.context).inflate(R.layout.recycler, null);
        }
        // Every other method reaches the RecyclerView through getRecyclerView, so none of them may
        // be called before this lookup.
        recyclerView = relative.findViewById(R.id.recyclerview);
        this.setObject(relative);

        // The value under "Horizontal" is stored into Vertical as it stands, and Orientation is
        // then derived from it. For example, with no key and a designer orientation of
        // "Horizontal", Vertical is false and Orientation becomes RecyclerView.HORIZONTAL.
        if (this.Map.ContainsKey("Horizontal")) {
            this.Vertical = (boolean) this.Map.Get("Horizontal");
        }
        this.Orientation = Vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;

        if (this.Map.ContainsKey("RecycleType")) {
            RecyclerType = (String) this.Map.Get("RecycleType");
        }
        // A type outside these three leaves the RecyclerView with no layout manager.
        switch (RecyclerType) {
            case "ListView":
                LinearLayoutBuilder();
                break;
            case "GridView":
                GridLayoutBuilder(SpanCounts);
                break;
            case "StaggeredGridView":
                StaggeredGridLayoutBuilder(SpanCounts);
                break;
        }

        //region OnScrollStateChanged
        if (ba.subExists(EventName + "_onscrollstatechanged")) {
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    ba.raiseEvent(getObject(), EventName + "_onscrollstatechanged", newState);
                }
            });
        }
        //endregion
        //region OnScrolled
        if (ba.subExists(EventName + "_onscrolled")) {
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    ba.raiseEvent(getObject(), EventName + "_onscrolled", dx, dy);
                }
            });
        }
        //endregion
        if (EmptyView) {
            emptyPanel = new PanelWrapper();
            emptyPanel.Initialize(ba, "");
            this.getObject().addView(emptyPanel.getObject());
        }
        // Fixed size is on by default. Call setHasFixedSize(false) if adapter changes should
        // re-measure the RecyclerView itself.
        setHasFixedSize(true);

    }

    /**
     * Each builder replaces the layout manager using the current Orientation, ReverseLayout,
     * SmoothScrollSpeedFactor and RTL fields, so those fields must be set before it runs.
     */
    private void LinearLayoutBuilder() {
        JK_LinearLayout ll = new JK_LinearLayout(ba.context, Orientation, ReverseLayout, SmoothScrollSpeedFactor, RTL);
        ll.setStackFromEnd(StackFromEnd);
        getRecyclerView().setLayoutManager(ll);
    }

    private void GridLayoutBuilder(int SpanCount) {
        JK_GridLayout gl = new JK_GridLayout(ba.context, SpanCount, Orientation, ReverseLayout, SmoothScrollSpeedFactor, RTL);
        gl.setStackFromEnd(StackFromEnd);
        getRecyclerView().setLayoutManager(gl);
        // The span lookup is installed only when the sub exists. Without it, the manager's default
        // lookup applies.
        if (ba.subExists(EventName + "_getspansize")) {
            gl.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return JK_LayoutView.this.getSpanSize(i);
                }
            });
        }
    }

    @RaisesSynchronousEvents
    private int getSpanSize(int i) {
        // The span size comes from a synchronous event. A null result gives 0, and a non-integer
        // result fails the cast.
        Object result = ba.raiseEvent2(getObject(), true, EventName + "_getspansize", false, i);
        return result != null ? ((int) result) : 0;
    }

    private void StaggeredGridLayoutBuilder(int SpanCount) {
        // Only span count, orientation, reverse layout and gap strategy are applied here.
        // StackFromEnd, RTL and the scroll speed factor are not passed to this manager.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(SpanCount, Orientation);
        staggeredGridLayoutManager.setOrientation(Orientation);
        staggeredGridLayoutManager.setReverseLayout(ReverseLayout);
        // Read from this.Map, so InnerInitialize must have stored a map before ChangeTo asks for a
        // staggered layout. Values other than 0, 1 and 2 leave the manager's default gap strategy
        // in place.
        if (this.Map.ContainsKey("GapStrategy")) {
            int GapStrategy = (Integer) this.Map.Get("GapStrategy");
            switch (GapStrategy) {
                case 0:
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    break;
                case 1:
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                    break;
                case 2:
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_LAZY);
                    break;
            }

        }
        getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
    }

    public void setHasFixedSize(boolean val) {
        getRecyclerView().setHasFixedSize(val);
    }

    public boolean getHasFixedSize() {
        return getRecyclerView().hasFixedSize();
    }

    /**
     * The divider is built for the current orientation, so create it after any orientation change.
     */
    public JK_FlexibleDivider Divider() {
        return new JK_FlexibleDivider(ba.context, getRecyclerView(), IsVertical());
    }

    /**
     * Horizontal movement is checked first. For example, dx=3 and dy=-5 gives "Scrolled Right",
     * and dx=0 with dy=0 reaches the dy==0 branch and gives "No Vertical Scrolled".
     */
    public String DetectScrollDirection(int dx, int dy) {
        if (dx > 0) {
            return "Scrolled Right";
        } else if (dx < 0) {
            return "Scrolled Left";
        } else if (dy > 0) {
            return "Scrolled Downwards";
        } else if (dy < 0) {
            return "Scrolled Upwards";
        } else if (dy == 0) {
            return "No Vertical Scrolled";
        } else if (dx == 0) {
            return "No Horizontal Scrolled";
        }
        return null;
    }

    /**
     * In card, ripple and swipe modes the item view is a wrapper whose first child is the user's
     * panel (in ripple-card mode the card holds the ripple layout, which holds the panel). In
     * plain mode the item view itself is the panel. findViewHolderForAdapterPosition returns null
     * for positions not currently laid out, so only on-screen positions can be passed. Positions
     * count the items only, as the events do, whatever header comes first.
     */
    public PanelWrapper GetParentByPosition(int position) {
        PanelWrapper pnl = new PanelWrapper();
        // For example, with a header row shown, item 0 is looked up at adapter position 1.
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position + HeaderRows());
        if (useCardView) {
            View card = ((CardView) holder.itemView).getChildAt(0);
            pnl.setObject((ViewGroup) (card instanceof MaterialRippleLayout ? ((ViewGroup) card).getChildAt(0) : card));
        } else if (Ripple) {
            pnl.setObject((ViewGroup) ((MaterialRippleLayout) holder.itemView).getChildAt(0));
        } else if (SwipeItem) {
            pnl.setObject((ViewGroup) ((SwipeMenuLayout) holder.itemView).getChildAt(0));
        } else {
            pnl.setObject((BALayout) holder.itemView);
        }
        return pnl;
    }

    /**
     * Looks the holder up by stable item id. A holder is found only when the adapter reports
     * stable ids and the item is laid out. No header shift applies here.
     */
    public PanelWrapper GetParentById(long id) {
        PanelWrapper pnl = new PanelWrapper();
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForItemId(id);
        if (useCardView) {
            View card = ((CardView) holder.itemView).getChildAt(0);
            pnl.setObject((ViewGroup) (card instanceof MaterialRippleLayout ? ((ViewGroup) card).getChildAt(0) : card));
        } else if (Ripple) {
            pnl.setObject((ViewGroup) ((MaterialRippleLayout) holder.itemView).getChildAt(0));
        } else if (SwipeItem) {
            pnl.setObject((ViewGroup) ((SwipeMenuLayout) holder.itemView).getChildAt(0));
        } else {
            pnl.setObject((ViewGroup) holder.itemView);
        }
        return pnl;
    }

    /**
     * A staggered grid answers for its first or last column (span).
     * @param First true for the first visible item, false for the last
     * @param Completely only an item shown completely counts
     * @return int pos
     */
    public int GetVisibleItemPosition(boolean First, boolean Completely) {
        // Passing null makes each find call allocate a new array with one entry per span.
        if (getMyLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sg = (StaggeredGridLayoutManager) getMyLayoutManager();
            int[] p = First ? (Completely ? sg.findFirstCompletelyVisibleItemPositions(null) : sg.findFirstVisibleItemPositions(null))
                    : (Completely ? sg.findLastCompletelyVisibleItemPositions(null) : sg.findLastVisibleItemPositions(null));
            return First ? p[0] : p[p.length - 1];
        }
        // Any other manager is cast to LinearLayoutManager. The positions come straight from the
        // layout manager, so a shown header row is counted, unlike in ItemPosition, and
        // RecyclerView.NO_POSITION comes back when no item qualifies.
        if (First && !Completely) {
            return ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        } else if (First) {
            return ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else {
            if (!Completely) {
                return ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
            } else {
                return ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }
        }
    }

    /**
     * @return get scroll offset.
     */
    public int getComputeScrollOffset() {
        // Chooses the axis from Vertical, so the offset follows the orientation set at
        // initialization.
        return Vertical ? getRecyclerView().computeVerticalScrollOffset() : getRecyclerView().computeHorizontalScrollOffset();
    }

    public void setItemPressedBackground(Drawable Drawable) {
        // The drawable is read only when Show builds the adapter, so it must be set before Show.
        // The plain card adapter never receives it.
        if (Clickable) {
            this.ItemPressedBackground = Drawable;
        } else {
            throw new IllegalStateException("for use 'ItemPressedBackground' , 'Clickable' must be true.");
        }
    }

    /**
     * @return created by designer or by code
     */
    @Override
    public boolean IsInitialized() {
        // True after designer creation, or after InnerInitialize receives "Created" as true.
        return Created;
    }

    /**
     * stop all scrolls.
     */
    public void StopScroll() {
        this.getRecyclerView().stopScroll();
    }

    /**
     * implement the Adapter
     */
    @RaisesSynchronousEvents
    public void Show() {
        // The checks run in a fixed order (Build, then the _GetItemCount, _onCreateViewHolder and
        // _onBindViewHolder subs), so the exception names the first one that is missing.
        if (Created) {
            // Whether the optional id and view-type subs exist is checked once and passed into the
            // adapter's constructor.
            boolean GetItemId = ba.subExists(EventName + "_getitemid");
            boolean GetItemViewType = ba.subExists(EventName + "_getitemviewtype");
            if (ba.subExists(EventName + "_getitemcount")) {
                if (ba.subExists(EventName + "_oncreateviewholder")) {
                    if (ba.subExists(EventName + "_onbindviewholder")) {
                        // The count is raised once and given to the adapter. After that, it
                        // changes only when UpdateCount runs inside the notify methods.
                        int ItemCount = getItemCount();
                        // Card mode wins over ripple, and ripple wins over swipe. For example,
                        // calling Ripple() and then CardView() leaves useCardView true with the
                        // RippleMap key set, so the ripple-card adapter is built.
                        if (useCardView) {
                            if (RippleMap.ContainsKey("Initialized")) {
                                RippleCardAdapter = new RecyclerRippleCardAdapter(this, ba, EventName, ItemCount, ItemPressedBackground, Clickable, RippleMap, CardMap, GetItemId, GetItemViewType);
                                smartRecyclerAdapter = new SmartRecyclerAdapter(RippleCardAdapter);
                            } else {
                                cardAdapter = new RecyclerCardAdapter(this, ba, EventName, ItemCount, Clickable, CardMap, GetItemId, GetItemViewType);
                                smartRecyclerAdapter = new SmartRecyclerAdapter(cardAdapter);
                            }
                        } else {
                            if (Ripple) {
                                RippleAdapter = new RecyclerRippleAdapter(this, ba, EventName, ItemCount, ItemPressedBackground, Clickable, RippleMap, GetItemId, GetItemViewType);
                                smartRecyclerAdapter = new SmartRecyclerAdapter(RippleAdapter);
                            } else {
                                if (SwipeItem) {
                                    SwipeItemAdapter = new RecyclerSwipeAdapter(this, ba, EventName, ItemCount, ItemPressedBackground, Clickable, SwipeMap, GetItemId, GetItemViewType);
                                    smartRecyclerAdapter = new SmartRecyclerAdapter(SwipeItemAdapter);
                                } else {
                                    Adapter = new RecyclerAdapter(this, ba, EventName, ItemCount, ItemPressedBackground, Clickable, GetItemId, GetItemViewType);
                                    smartRecyclerAdapter = new SmartRecyclerAdapter(Adapter);
                                }
                            }
                        }
                        if (Header) {
                            smartRecyclerAdapter.setHeaderView(getHeaderPanel(), this, HeaderHeight);
                        }
                        if (Footer) {
                            smartRecyclerAdapter.setFooterView(getFooterPanel(), this, FooterHeight);
                        }
                        // With neither a header nor a footer, the bare adapter is installed and
                        // HeaderRows returns 0. The smart wrapper is still built for the header
                        // and footer removers.
                        if (Header || Footer)
                            getRecyclerView().setAdapter(smartRecyclerAdapter);
                        else getRecyclerView().setAdapter(getAdapter());
                        // The decoration comes from the designer settings and is added on every
                        // Show that runs with spacing enabled.
                        if (SpacingDecorationEnabled)
                            SpacingItemDecoration(SpacingItemDecorationSize, SpacingItemDecorationIncludeEdge);
                        Shown = true;
                    } else {
                        throw new IllegalStateException("You forgot to create Sub '" + PureEventPrefix + "_onBindViewHolder'");
                    }
                } else {
                    throw new IllegalStateException("You forgot to create Sub '" + PureEventPrefix + "_onCreateViewHolder'");
                }
            } else {
                throw new IllegalStateException("You forgot to create Sub '" + PureEventPrefix + "_GetItemCount'");
            }
        } else {
            throw new IllegalStateException("You forgot to call 'Build' in Initializer");
        }
    }

    public PanelWrapper getEmptyView() {
        // Counts the inner adapter, so header and footer rows are ignored. For example, zero items
        // with a header shown still makes the panel visible.
        if (EmptyView && Shown && getAdapter() != null) {
            if (getAdapterItemCount() == 0) {
                emptyPanel.setVisible(true);
            } else {
                emptyPanel.setVisible(false);
            }
        } else {
            throw new IllegalStateException("You forgot to call 'EmptyView' in Initializer.");
        }
        return emptyPanel;
    }

    /**
     * Clickable goes into the adapter constructors in Show, so changing it afterwards is refused.
     */
    public void setClickable(boolean val) {
        if (!Shown) {
            Clickable = val;
        } else {
            throw new IllegalStateException("Just call 'Clickable' before 'Show' method.");
        }
    }

    /**
     * Selecting card mode clears the ripple and swipe flags. Any "Initialized" key left by an
     * earlier Ripple() call still makes Show build the ripple-card adapter.
     */
    public JK_CardLayoutView CardView() {
        if (!Shown) {
            Ripple = false;
            useCardView = true;
            SwipeItem = false;
            return new JK_CardLayoutView(CardMap);
        }
        throw new IllegalStateException("Just call 'CardView' before 'Show' method.");
    }

    /**
     * The same panel instances are returned on every call and handed to the SmartRecyclerAdapter
     * in Show.
     */
    private JK_PanelWrapper footerView = new JK_PanelWrapper();
    private JK_PanelWrapper headerView = new JK_PanelWrapper();

    public JK_PanelWrapper getHeaderPanel() {
        if (Header) {
            if (!headerView.IsInitialized()) {
                headerView.Initialize(ba, "");
            }
        } else {
            throw new IllegalStateException("You forgot to call 'Header' in Initializer or checked that in 'Designer'");
        }
        return headerView;
    }

    public JK_PanelWrapper getFooterPanel() {
        if (Footer) {
            if (!footerView.IsInitialized()) {
                footerView.Initialize(ba, "");
            }
        } else {
            throw new IllegalStateException("You forgot to call 'Footer' in Initializer or checked that in 'Designer'");
        }
        return footerView;
    }

    /**
     * Both removers go through smartRecyclerAdapter, so Show must already have built it.
     */
    public void HeaderRemoveView() {
        if (Header)
            smartRecyclerAdapter.removeHeaderView();
        else {
            throw new IllegalStateException("You forgot to call 'Header' in Initializer");
        }
    }

    public void FooterRemoveView() {
        if (Footer)
            smartRecyclerAdapter.removeFooterView();
        else {
            throw new IllegalStateException("You forgot to call 'Footer' in Initializer");
        }
    }

    @RaisesSynchronousEvents
    public int getItemCount() {
        // Each call raises the sub synchronously. A null result counts as 0 items.
        Object count = ba.raiseEvent2(getObject(), true, EventName + "_getitemcount", false);
        return count != null ? ((int) count) : 0;
    }

    /**
     * Needs the adapter built by Show. It counts items only, without the header or footer.
     */
    private int getAdapterItemCount() {
        return getAdapter().getItemCount();
    }

    @RaisesSynchronousEvents
    public void notifyItemInserted(int i) {
        // All notify calls go to the inner adapter, so positions are item positions, not
        // RecyclerView positions.
        getAdapter().notifyItemInserted(i);
        // Pushes the new count raised from the sub into the adapter and refreshes the empty view.
        UpdateCount();
    }

    @RaisesSynchronousEvents
    public void notifyItemRangeChanged(int i, int i1) {
        getAdapter().notifyItemRangeChanged(i, i1);
    }

    @RaisesSynchronousEvents
    public void notifyItemRangeInserted(int i, int i1) {
        getAdapter().notifyItemRangeInserted(i, i1);
        UpdateCount();
    }

    @RaisesSynchronousEvents
    public void notifyItemRangeRemoved(int i, int i1) {
        getAdapter().notifyItemRangeRemoved(i, i1);
        UpdateCount();
    }

    @RaisesSynchronousEvents
    private void UpdateCount() {
        // Uses the same mode priority as Show and getAdapter, so it updates the adapter that Show
        // built.
        if (useCardView) {
            if (RippleMap.ContainsKey("Initialized")) {
                RippleCardAdapter.setUpdateCount(getItemCount());
            } else {
                cardAdapter.setUpdateCount(getItemCount());
            }
        } else {
            if (Ripple) {
                RippleAdapter.setUpdateCount(getItemCount());
            } else {
                if (SwipeItem) {
                    SwipeItemAdapter.setUpdateCount(getItemCount());
                } else {
                    Adapter.setUpdateCount(getItemCount());
                }
            }
        }
        // getEmptyView throws unless Show has run, which the notify callers already require.
        if (EmptyView) {
            getEmptyView();
        }
    }

    @RaisesSynchronousEvents
    public void notifyItemAdded() {
        // The sub's data must already include the new item. For example, a count of 5 notifies an
        // insertion at position 4.
        getAdapter().notifyItemInserted(getItemCount() - 1);
        UpdateCount();
    }

    public void notifyItemMoved(int i, int i1) {
        getAdapter().notifyItemMoved(i, i1);
    }

    public void notifyItemChanged(int i) {
        getAdapter().notifyItemChanged(i);
    }

    @RaisesSynchronousEvents
    public void notifyItemRemoved(int i) {
        // Here the count is refreshed before the removal is notified, the reverse of the order
        // used by the insert methods.
        UpdateCount();
        getAdapter().notifyItemRemoved(i);
    }

    @RaisesSynchronousEvents
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
        UpdateCount();
    }

    private RecyclerView.LayoutManager getMyLayoutManager() {
        return this.getRecyclerView().getLayoutManager();
    }

    /**
     * An offset of 0 places the item at the start edge. The position is used as it is, with no
     * header shift.
     */
    public void ScrollToPosition(int i) {
        if (getMyLayoutManager() instanceof StaggeredGridLayoutManager)
            ((StaggeredGridLayoutManager) getMyLayoutManager()).scrollToPositionWithOffset(i, 0);
        else ((LinearLayoutManager) getMyLayoutManager()).scrollToPositionWithOffset(i, 0);
    }

    public void SmoothScrollToPosition(int i) {
        getRecyclerView().smoothScrollToPosition(i);
    }

    /**
     * Null unless the refresh variant was inflated.
     */
    @BA.Hide
    public SwipyRefreshLayout getRefParent() {
        return refreshlayout;
    }

    @Override
    @BA.Hide
    public void setBackPanel(PanelWrapper pnl) {
        BackPanel = pnl;
    }

    @Override
    @BA.Hide
    public void setViewHolder(RecyclerView.ViewHolder holder) {
        // Each call wraps the holder anew, so getViewHolder returns the holder from the most
        // recent call.
        JK_ViewHolder h = new JK_ViewHolder();
        h.setObject(holder);
        this.holder = h;
    }

    /**
     * Throws until setViewHolder has been called at least once.
     */
    public JK_ViewHolder getViewHolder() {
        if (this.holder != null) {
            return holder;
        } else {
            throw new IllegalStateException("LV.ViewHolder must be used in 'OnBindViewHolder' Sub");
        }
    }

    /**
     * The holder's position among the items, as the adapters raise it in click events: the list's
     * position less the header row shown before them. NO_POSITION stays as it is.
     */
    @BA.Hide
    public int ItemPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? position : position - HeaderRows();
    }

    private int HeaderRows() {
        // Returns 1 only while the smart wrapper is installed and has a header. For example, once
        // HeaderRemoveView has run, or with the bare adapter installed, the shift is 0.
        return getRecyclerView().getAdapter() == smartRecyclerAdapter && smartRecyclerAdapter.hasHeader() ? 1 : 0;
    }

    /**
     * The "Initialized" key stays in RippleMap even after CardView() or Swipeable() is called.
     */
    public JK_Ripple Ripple() {
        if (!Shown) {
            Ripple = true;
            useCardView = false;
            SwipeItem = false;
            RippleMap.Put("Initialized", true);
            return new JK_Ripple(RippleMap);
        } else {
            throw new IllegalStateException("Just call 'Ripple' before 'Show' method.");
        }
    }

    public JK_Swipeable Swipeable() {
        if (!Shown) {
            Ripple = false;
            useCardView = false;
            SwipeItem = true;
            return new JK_Swipeable(SwipeMap);
        } else {
            throw new IllegalStateException("Just call '" + this.EventName + ".Swipeable' before 'Show' method.");
        }
    }

    /**
     * Returns the back panel last delivered through setBackPanel. It requires swipe mode and a
     * completed Show.
     */
    public PanelWrapper getSwipePanel() {
        if (SwipeItem) {
            if (Shown) {
                return BackPanel;
            } else {
                throw new IllegalStateException("Just call 'getSwipePanel' in 'onCreateViewHolder Sub' .");
            }
        } else {
            throw new IllegalStateException("Call '" + this.EventName + ".Swipeable' before 'Show' method first.");
        }
    }

    /**
     * The position is a raw adapter position with no header shift. The item must be on screen, or
     * no holder is found.
     */
    public void SwipeOpen(int position) {
        if (SwipeItem) {
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
            SwipeMenuLayout SwipeItemLayout = (SwipeMenuLayout) holder.itemView;
            SwipeItemLayout.smoothExpand();
        } else {
            throw new IllegalStateException("Call '" + this.EventName + ".Swipeable' before 'Show' method first.");
        }
    }

    public void SwipeClose(int position, boolean anim) {
        if (SwipeItem) {
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
            SwipeMenuLayout SwipeItemLayout = (SwipeMenuLayout) holder.itemView;
            if (anim) {
                SwipeItemLayout.smoothClose();
            } else {
                SwipeItemLayout.quickClose();
            }
        } else {
            throw new IllegalStateException("Call '" + this.EventName + ".Swipeable' before 'Show' method first.");
        }
    }

    public void setMotionEventSplitting(boolean val) {
        this.getRecyclerView().setMotionEventSplittingEnabled(val);
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns the inner adapter, not the smart wrapper, and gives null before Show.
     */
    private RecyclerView.Adapter getAdapter() {
        if (useCardView) {
            if (RippleMap.ContainsKey("Initialized")) {
                return RippleCardAdapter;
            } else {
                return cardAdapter;
            }
        } else {
            if (Ripple) {
                return RippleAdapter;
            } else {
                if (SwipeItem) {
                    return SwipeItemAdapter;
                } else {
                    return Adapter;
                }
            }
        }
    }

    @BA.Hide
    private boolean IsVertical() {
        return Vertical;
    }

    /**
     * IncludeEdge is ignored for the staggered grid. Each call adds one more decoration on top of
     * those already added, including the one Show adds.
     */
    public void SpacingItemDecoration(int Spacing, boolean IncludeEdge) {
        switch (RecyclerType) {
            case "ListView":
                getRecyclerView().addItemDecoration(new SpacesItemDecoration(Spacing, IncludeEdge));
                break;
            case "GridView":
                getRecyclerView().addItemDecoration(new GridSpacingItemDecoration.Builder().spacing(Spacing).includeEdge(IncludeEdge).build());
                break;
            case "StaggeredGridView":
                getRecyclerView().addItemDecoration(new StaggeredGridSpacingItemDecoration(Spacing));
                break;
        }
    }

    @Override
    @BA.Hide
    public boolean RequestFocus() {
        getRecyclerView().requestFocus();
        return getRecyclerView().requestFocus();
    }

    /**
     * The returned helper is bound to this wrapper.
     */
    public JK_SwitchRecyclerType SwitchTo() {
        return new JK_SwitchRecyclerType(this);
    }

    /**
     * Type 0 is list, 1 is grid and 2 is staggered, and any other value changes nothing.
     * RecyclerType is left as is, so methods that switch on it keep following the earlier type.
     * A header and footer are set up again for the new layout manager.
     */
    @BA.Hide
    public void ChangeTo(int Type, int spanCount) {
        switch (Type) {
            case 0:
                LinearLayoutBuilder();
                break;
            case 1:
                GridLayoutBuilder(spanCount);
                break;
            case 2:
                StaggeredGridLayoutBuilder(spanCount);
                break;
        }
        // Only the installed smart wrapper is re-attached. With the bare adapter there is no
        // header or footer to set up again.
        if (getRecyclerView().getAdapter() == smartRecyclerAdapter)
            smartRecyclerAdapter.onAttachedToRecyclerView(getRecyclerView());
    }
}

/*
 * Shows a B4A list as a RecyclerView in which each item is a B4A panel wrapped in a ripple layout
 * inside a card. The constructor reads ripple and card settings from two option maps into fields
 * and fills in defaults. onCreateViewHolder lets the B4A code build each panel through an event
 * and then wraps it. onBindViewHolder raises a bind event, then applies margins, a pressed
 * background and click listeners. Item count comes from the count passed in, and view types and
 * ids come from optional B4A events; ViewHolder reads the card fields directly while styling each
 * card.
 */
package ir.telvirix.recyclerview.view.ripplecard;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
@BA.ActivityObject
public class RecyclerRippleCardAdapter extends RecyclerView.Adapter<ViewHolder>{

	private BA ba;
	private String EventName;
	private final Drawable ItemPressedBackground;
	
	/**
	 * Each option is read only when its key is present, and its value must already be the boxed
	 * type it is cast to, or a ClassCastException is thrown; "Alpha", for example, must be a Float
	 * such as 0.2f, not a Double. Stable ids are switched on exactly when hasItemId is true.
	 */
	public RecyclerRippleCardAdapter(JK_LayoutView layoutview,final BA _ba, final String EventName,  
			int updateCount,Drawable pressedBackground,boolean clickable,Map rippleOptions,Map cardOptions,boolean hasItemId,boolean hasViewType) {
		this.Count = updateCount;
    	ba = _ba;
    	this.EventName = EventName;
    	ItemPressedBackground = pressedBackground;
    	LV = layoutview;
    	Clickable = clickable;
    	HasViewType = hasViewType;
    	HasItemId = hasItemId;
    	setHasStableIds(hasItemId);
    	
    	if (rippleOptions.ContainsKey("Alpha"))
    		Alpha = (Float)rippleOptions.Get("Alpha");
    	
    	if (rippleOptions.ContainsKey("Overlay"))
    		Overlay = (Boolean)rippleOptions.Get("Overlay");
    	
    	if (rippleOptions.ContainsKey("Hover"))
    		Hover = (Boolean)rippleOptions.Get("Hover");
    	
    	if (rippleOptions.ContainsKey("Persistent"))
    		Persistent = (Boolean)rippleOptions.Get("Persistent");
    	
    	if (rippleOptions.ContainsKey("DelayClick"))
    		DelayClick = (Boolean)rippleOptions.Get("DelayClick");
    	
    	if (rippleOptions.ContainsKey("Color"))
    		Color = (Integer)rippleOptions.Get("Color");
    	
    	if (rippleOptions.ContainsKey("Background"))
    		Background = (Integer)rippleOptions.Get("Background");
    	
    	if (rippleOptions.ContainsKey("Duration"))
    		Duration = (Integer)rippleOptions.Get("Duration");
    	
    	if (rippleOptions.ContainsKey("FadeDuration"))
    		FadeDuration = (Integer)rippleOptions.Get("FadeDuration");
    	
    	if (rippleOptions.ContainsKey("DiameterDp"))
    		DiameterDp = (Integer)rippleOptions.Get("DiameterDp");
    	
    	if (rippleOptions.ContainsKey("RoundedCorners"))
    		RoundedCorners = (Integer)rippleOptions.Get("RoundedCorners");
    	

    	// A list that is not clickable gets a ripple of zero opacity, and the click subs are never
    	// looked up, so both event flags stay false.
    	if (!clickable)
    		Alpha = 0;
    	else
    	{
    		// With EventName "rv", this looks for rv_itemclick and rv_itemlongclick;
    		// onBindViewHolder attaches a listener only for a sub found here.
    		hasClickEvent = ba.subExists(EventName+"_itemclick");
        	hasLongClickEvemt = ba.subExists(EventName+"_itemlongclick");
    	}
    	
    	if (cardOptions.ContainsKey("Radius"))
    		Radius = (Float)cardOptions.Get("Radius");
    	
    	if (cardOptions.ContainsKey("MaxElevation"))
    		MaxElevation = (Float)cardOptions.Get("MaxElevation");
    	
    	if (cardOptions.ContainsKey("CardElevation"))
    		CardElevation = (Float)cardOptions.Get("CardElevation");
    	
    	if (cardOptions.ContainsKey("UseCompatPadding"))
    		UseCompatPadding = (Boolean)cardOptions.Get("UseCompatPadding");
    	
    	if (cardOptions.ContainsKey("PreventCornerOverlap"))
    		PreventCornerOverlap = (Boolean)cardOptions.Get("PreventCornerOverlap");
    	
    	if (cardOptions.ContainsKey("BackgroundColor"))
    		BackgroundColor = (Integer)cardOptions.Get("BackgroundColor");
    	
    	// The array is read as left, top, right, bottom, the order setMargins uses in
    	// onBindViewHolder, and must have at least four entries; only this key turns on
    	// HasMargins.
    	if (cardOptions.ContainsKey("Margins"))
    	{
    		Margins  =(int[])cardOptions.Get("Margins");
    		HasMargins = true;
    	}
    	
    	// -1 means "not given": Radius becomes 10dp, card elevation 4dp, max elevation 8dp. A
    	// BackgroundColor not given is 0xfffafafa; any colour given, white (-1) too, is kept.
    	if (Radius==-1)
    		Radius = Common.DipToCurrent(10);
    	
    	if (CardElevation==-1)
    		CardElevation = Common.DipToCurrent(4);
    	
    	if (MaxElevation==-1)
    		MaxElevation = Common.DipToCurrent(8);
    }	
    
    /**
     * Changes only what getItemCount returns; nothing here tells the RecyclerView to refresh.
     */
    public void setUpdateCount(int updateCount) {
    	Count = updateCount;
    }
   
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	private ViewHolder newMaterialRippViewHolder(JK_PanelWrapper panelWrapper) {
    	
        // The ripple settings are read from the fields at each call, so a change made in
        // onCreateViewHolder applies to this holder and to every later one.
        return new ViewHolder(MaterialRippleLayout
        		.on(panelWrapper.getObject())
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
        		.createCard()
        		, this);
    }
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		JK_PanelWrapper panelWrapper = new JK_PanelWrapper();
		panelWrapper.setObject(new BALayout(parent.getContext()));
		// A custom pressed drawable takes the place of the ripple: opacity drops to zero and
		// clicks are no longer delayed. These writes change adapter fields, so they last for all
		// holders created afterwards.
		if (Clickable && ItemPressedBackground != null){
    		Alpha = 0;
    		DelayClick = false;
    	}
		
    	// The event fires before wrapping, so the B4A sub builds the panel's views first.
    	ba.raiseEvent(LV.getObject(), EventName+"_oncreateviewholder", panelWrapper,viewType);
		return newMaterialRippViewHolder(panelWrapper);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		
		LV.setViewHolder(holder);
		// The B4A sub fills the panel for this position before margins, backgrounds and listeners
		// are applied.
		ba.raiseEvent(LV.getObject(), EventName+"_onbindviewholder", holder.Panel,position);
		if (HasMargins){
			// The card gets new FrameLayout params on every bind, sized from the panel's width and
			// height at that moment.
			FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(holder.Panel.getWidth(),holder.Panel.getHeight());
			para.setMargins(Margins[0], Margins[1], Margins[2], Margins[3]);
			holder.cardView.setLayoutParams(para);
		}
		if (Clickable && ItemPressedBackground != null) {
			// A fresh drawable is built on each bind, and it shows ItemPressedBackground only
			// while the panel is pressed.
			StateListDrawable SLD = new StateListDrawable();
			SLD.Initialize();
			SLD.AddState(android.R.attr.state_pressed, ItemPressedBackground);
			holder.Panel.setBackground(SLD.getObject());
		}
		
		if (Clickable)
		{
			if (hasClickEvent)
				holder.Panel.getObject().setOnClickListener(new View.OnClickListener() {
		        	@Override
		        	public void onClick(View view) {
		        		ba.raiseEvent(LV.getObject(), EventName+"_itemclick", holder.Panel, LV.ItemPosition(holder));
		        	}
		        });
			if(hasLongClickEvemt)
				holder.Panel.getObject().setOnLongClickListener(new View.OnLongClickListener() {
		        	@Override
		        	public boolean onLongClick(View view) {
		        		ba.raiseEvent(LV.getObject(), EventName+"_itemlongclick", holder.Panel, LV.ItemPosition(holder));
		        		
		        		// Returning true consumes the long press, so the click listener does not
		        		// also fire for it.
		        		return true;
		        	}
		        });
		}
		else
			holder.Panel.getObject().setClickable(false);
	}

	@Override
	public int getItemViewType(int position) {
		// Without HasViewType every item is type 0; with it, the _getitemviewtype sub is called
		// for each position and its result is unboxed to int.
		if (HasViewType)
			return (int)ba.raiseEvent2(LV.getObject(), true, EventName+"_getitemviewtype", false, position);
		else return 0;
	}

	@Override
	public long getItemId(int position) {
		// The cast to long unboxes a Long, so the _getitemid sub must return that type; with ids
		// off, every item reports 0.
		if (HasItemId)
			return (long) ba.raiseEvent2(LV.getObject(), true, EventName+"_getitemid", false, position);
		else return 0;
	}

	@Override
	public int getItemCount() {
		return Count;
	}
	
	/**
	 * The constructor replaces this with updateCount before getItemCount can be called.
	 */
	private int Count = 2;
	private int[] Margins= new int[]{Common.DipToCurrent(5),Common.DipToCurrent(5),
			Common.DipToCurrent(5),Common.DipToCurrent(5)};
	private boolean HasMargins = false;
	private boolean HasViewType,HasItemId;
	private JK_LayoutView LV;
	private boolean Clickable;
	private boolean hasClickEvent,hasLongClickEvemt;
    
    /**
     * Whether the ripple is drawn over the child views.
     */
    private boolean Overlay = true;
    /**
     * Whether the ripple shows a hover effect.
     */
    private boolean Hover = true;
    /**
     * Whether a ripple persists after being clicked.
     */
    private boolean Persistent = false;
    /**
     * Whether the click is delayed until the ripple animation finishes.
     */
    private boolean DelayClick = true;
    /**
     * The color of the ripple.
     */
    private int Color = 0xff000000;
    
    /**
     * The ripple's background color.
     */
    private int Background = 0;
    /**
     * The ripple's diameter in dp.
     */
    private int DiameterDp = 35;
    /**
     * The duration of the ripple's entrance animation.
     */
    private int Duration = 350;
    /**
     * The duration of the ripple's exit animation.
     */
    private int FadeDuration = 75;
    /**
     * The corner radius of the ripple.
     */
    private int RoundedCorners;
    /**
     * The ripple's maximum opacity.
     */
    private float Alpha = 0.08f;
    
    
    
    /**
     * Read by the ViewHolders of this adapter, so each list keeps its own card settings.
     */
    float Radius = -1;
    /**
     * These card fields are package-private so that ViewHolder can read them. Only the -1 defaults
     * are converted from dp, and values given in cardOptions are used exactly as passed.
     */
    float MaxElevation = -1;
    float CardElevation = -1;
    int BackgroundColor = 0xfffafafa;
    /**
     * Both stay false unless cardOptions sets them.
     */
    boolean UseCompatPadding,PreventCornerOverlap;
}

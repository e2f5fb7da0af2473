/*
 * Wraps a RecyclerView that shows expandable title and description rows with dividers in a
 * vertical linear layout. Items collect in data and style options collect in Map until Show builds
 * a RecyclerExpandableAdapter over both, optionally wrapped in a SmartRecyclerAdapter that adds a
 * footer. Positional edits after Show change data and then notify that adapter. The per-position
 * accessors reach into a row's view tree by child index, so they work only for rows that currently
 * have a view holder.
 */
package ir.telvirix.recyclerview.wrapper;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import ir.telvirix.recyclerview.view.expandable.CallbackItemTouch;
import ir.telvirix.recyclerview.view.expandable.DividerItemDecoration;
import ir.telvirix.recyclerview.view.expandable.ExpandableLinearLayout;
import ir.telvirix.recyclerview.view.expandable.ItemModel;
import ir.telvirix.recyclerview.view.expandable.MyItemTouchHelperCallback;
import ir.telvirix.recyclerview.view.expandable.RecyclerExpandableAdapter;
import ir.telvirix.recyclerview.view.expandable.Utils;
import ir.telvirix.recyclerview.view.headerfooter.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@BA.ShortName("JK_ExpandableView")
@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
@BA.ActivityObject
public class JK_ExpandableView extends ViewWrapper<RecyclerView> implements
		Common.DesignerCustomView,CallbackItemTouch {
	private String EventName;
	/**
	 * The same list is handed to the adapter in Show, so later edits here are what the adapter
	 * displays once notified.
	 */
	private List<ItemModel> data;
	private RecyclerExpandableAdapter adapter;
	private JavaObject JO = new JavaObject();
	private Map Map = new Map();

	@BA.Hide
	public BA ba;
	/**
	 * Created only in Show; it is null before then.
	 */
	private SmartRecyclerAdapter smartRecyclerAdapter;
	private JK_PanelWrapper footerView = new JK_PanelWrapper();
	private boolean Footer;
	private int FooterHeight;

	@Override
	public void Initialize(BA ba, String EventName) {
		_initialize(ba, null, EventName);
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
			Map Properties) {
		CustomViewWrapper.replaceBaseWithView2(base, getObject());

	}

	@Override
	@BA.Hide
	public void _initialize(BA ba, Object activityClass, String EventName) {
		this.ba = ba;
		this.EventName = EventName.toLowerCase(BA.cul);
		setObject(new RecyclerView(ba.context));
		getObject().addItemDecoration(new DividerItemDecoration(ba.context));
		getObject().setLayoutManager(new LinearLayoutManager(ba.context));
		data = new ArrayList<ItemModel>();
		Map.Initialize();
		// The footer panel gets an empty event name, so it raises no events of its own.
		footerView.Initialize(ba, "");

	}

	public void setExpand(int Position) {
		// Position must be a row that is currently laid out, because
		// findViewHolderForAdapterPosition returns null otherwise.
		RecyclerView.ViewHolder viewHolder = getObject().findViewHolderForAdapterPosition(
				Position);
		// Row layout as read here: child 1 is the title TextView and child 2 is the
		// ExpandableLinearLayout, whose child 0 is the description.
		ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) ((RelativeLayout) viewHolder.itemView)
				.getChildAt(2);
		expandableLayout.expand();

	}

	public boolean IsExpanded(int Position) {

		RecyclerView.ViewHolder viewHolder = getObject().findViewHolderForAdapterPosition(
				Position);
		ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) ((RelativeLayout) viewHolder.itemView)
				.getChildAt(2);
		return expandableLayout.isExpanded();

	}

	public void setCollapse(int Position) {
		RecyclerView.ViewHolder viewHolder = getObject().findViewHolderForAdapterPosition(
				Position);
		ExpandableLinearLayout expandableLayout = (ExpandableLinearLayout) ((RelativeLayout) viewHolder.itemView)
				.getChildAt(2);
		expandableLayout.collapse();
	}

	public LabelWrapper GetLabelDescription(int Position) {
		LabelWrapper text = new LabelWrapper();
		RecyclerView.ViewHolder viewHolder = getObject().findViewHolderForAdapterPosition(
				Position);
		TextView textView = (TextView) ((ExpandableLinearLayout) ((RelativeLayout) viewHolder.itemView)
				.getChildAt(2)).getChildAt(0);
		text.setObject(textView);
		return text;

	}

	public LabelWrapper GetLabelTitle(int Position) {
		LabelWrapper text = new LabelWrapper();
		RecyclerView.ViewHolder viewHolder = getObject().findViewHolderForAdapterPosition(
				Position);
		TextView textView = (TextView) ((RelativeLayout) viewHolder.itemView)
				.getChildAt(1);
		text.setObject(textView);
		return text;
	}

	public void AddItemAt(String title, String description, int titleBackgroundColor,
			int descriptionBackgroundColor, int Position) {
		// Position may range from 0 to the current size. adapter is created in Show, so this and
		// the other notifying edits need Show to have run.
		data.add(Position, new ItemModel(title, description, titleBackgroundColor, descriptionBackgroundColor));
		adapter.notifyItemInserted(Position);

	}

	public void RemoveItemAt(int Position) {
		data.remove(Position);
		adapter.notifyItemRemoved(Position);
	}

	public void ChangeItemAt(String title, String description, int titleBackgroundColor,
			int descriptionBackgroundColor, int Position) {
		ItemModel item = new ItemModel(title, description, titleBackgroundColor, descriptionBackgroundColor);
		data.set(Position, item);
		adapter.notifyItemChanged(Position);
	}

	/**
	 * Takes the entry out and puts it back at toPosition, so the items between shift by one.
	 */
	public void MoveItemTo(int fromPosition, int toPosition) {
		data.add(toPosition, data.remove(fromPosition));
		// Example: data [A, B, C, D] with MoveItemTo(0, 2) gives [B, C, D] after the remove, then
		// [B, C, A, D] after the insert.
		adapter.notifyItemMoved(fromPosition, toPosition);
	}

	/**
	 * No notify call is made, so this is for filling the list before Show builds the adapter.
	 */
	public void AddItem(String title, String description, int titleBackgroundColor,
			int descriptionBackgroundColor) {
		data.add(new ItemModel(title, description, titleBackgroundColor, descriptionBackgroundColor));
	}

	public void setTitleTypeface(TypefaceWrapper tf) {
		Map.Put("TitleTypeface", tf.getObject());

	}

	public void setDescriptionTypeface(TypefaceWrapper tf) {
		Map.Put("DescriptionTypeface", tf.getObject());
	}

	public void setTitleGravity(int Gravity) {
		Map.Put("TitleGravity", Gravity);

	}

	public void setDescriptionGravity(int Gravity) {
		Map.Put("DescriptionGravity", Gravity);
	}

	public void setTitleHeight(int Height) {
		Map.Put("TitleHeight", Height);

	}

	public void setInterPolator(int Code) {
		// The int code becomes an interpolator through Utils.createInterpolator, and the map
		// stores the interpolator object.
		Map.Put("InterPolator", Utils.createInterpolator(Code));
	}

	public void setTitleTextColor(int Color) {
		Map.Put("TitleTextColor", Color);
	}

	public void setDescriptionTextColor(int Color) {
		Map.Put("DescriptionTextColor", Color);
	}

	public void setDuration(int Value) {
		Map.Put("Duration", Value);
	}

	public void setTitleTextSize(float Size) {
		Map.Put("TitleTextSize", Size);
	}

	public void setDescriptionTextSize(float Size) {
		Map.Put("DescriptionTextSize", Size);
	}

	/**
	 * Each call attaches another ItemTouchHelper; its callback reports drags back through
	 * itemTouchOnMove.
	 */
	public void ItemTouchOnMove() {
		MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(this);
		ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(getObject());
	}

	public JavaObject getRecyclerView() {
		// The same JavaObject instance is reused and repointed on each call.
		JO.setObject(getObject());
		return JO;
	}

	@Override
	@BA.Hide
	public void itemTouchOnMove(int oldPosition, int newPosition) {
		// Same remove-then-insert reorder as MoveItemTo, invoked by the touch callback as a row is
		// dragged.
		data.add(newPosition, data.remove(oldPosition));
		adapter.notifyItemMoved(oldPosition, newPosition);
	}

	@BA.RaisesSynchronousEvents
	public int getItemCount() {
		// Counts through the inner adapter, so a footer is not included, and it requires Show to
		// have run.
		return adapter.getItemCount();
	}

	public void Show() {
		adapter = new RecyclerExpandableAdapter(ba, EventName, this, data, Map);
		smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);

		// Footer is read only here, so FooterEnabled has to be called before Show to have any
		// effect.
		if (Footer) {
			smartRecyclerAdapter.setFooterView(getFooterPanel(), this, FooterHeight);
		}
		if (Footer) {
			getObject().setAdapter(smartRecyclerAdapter);
		} else {
			getObject().setAdapter(adapter);
		}
	}

	/**
	 * Only records the flag and the height; the footer is attached when Show runs.
	 */
	public void FooterEnabled(@BA.Pixel int Height) {
		Footer = true;
		FooterHeight = Height;
	}

	public JK_PanelWrapper getFooterPanel() {
		if (Footer)
			return footerView;
		else
			throw new IllegalStateException("You forgot to call 'setFooterEnabled'");
	}

	/**
	 * Also needs Show, since smartRecyclerAdapter is created there.
	 */
	public void FooterRemoveView() {
		if (Footer)
			smartRecyclerAdapter.removeFooterView();
		else
			throw new IllegalStateException("You forgot to call 'setFooterEnabled' in Initializer");
	}

	/**
	 * Background setting is hidden from B4A and ignored, and getBackground always returns null.
	 */
	@Override
	@BA.Hide
	public void setBackground(Drawable drawable) {

	}

	@Override
	@BA.Hide
	public Drawable getBackground() {
		return null;
	}

	@BA.Hide
	public void SetBackgroundImage() {
	}

	@Override
	@BA.Hide
	public boolean RequestFocus() {
		return false;
	}
}

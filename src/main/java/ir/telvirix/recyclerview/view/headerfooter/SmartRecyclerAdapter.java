/*
 * Wraps another RecyclerView adapter to add an optional header row at position 0 and an optional
 * footer row at the last position. The setters store a panel, its height and the left and width of
 * a layout, then notify the wrapped adapter. getItemCount, getItemViewType and onBindViewHolder
 * shift positions by one while a header exists, so wrapped items keep their own indices.
 * onCreateViewHolder returns the stored panel itself for the two reserved types, sized for the
 * layout manager captured on attach, where grids also get a full-row span lookup.
 */
package ir.telvirix.recyclerview.view.headerfooter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BALayout;

import ir.telvirix.recyclerview.wrapper.JK_ExpandableView;
import ir.telvirix.recyclerview.wrapper.JK_LayoutView;
import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {
    private int headerHeight;
    private int footerHeight;
    /**
     * Header and footer share Left and Width, so whichever setter runs last decides the horizontal
     * placement of both rows.
     */
    private int Left;
    private int Width;

    /**
     * Captured in onAttachedToRecyclerView; while null, onCreateViewHolder takes the BALayout
     * branch.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Reserved view types, checked in onCreateViewHolder and onBindViewHolder to pick out the two
     * extra rows.
     */
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;

    private JK_PanelWrapper headerView;
    private JK_PanelWrapper footerView;

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void setHeaderView(final JK_PanelWrapper headerView, final JK_LayoutView layout, int height) {
        this.Left = layout.getLeft();
        this.Width = layout.getWidth();
        this.headerView = headerView;
        this.headerHeight = height;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void removeHeaderView() {
        // Only the reference is dropped; headerHeight stays until a new header is set.
        headerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void setFooterView(final JK_PanelWrapper footerView, final JK_LayoutView layout, int height) {
        this.Left = layout.getLeft();
        this.Width = layout.getWidth();
        this.footerView = footerView;
        this.footerHeight = height;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void setFooterView(final JK_PanelWrapper footerView, final JK_ExpandableView layout, int height) {
        this.Left = layout.getLeft();
        this.Width = layout.getWidth();
        this.footerView = footerView;
        this.footerHeight = height;
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void removeFooterView() {
        footerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }

    /**
     * Installs a span lookup over the one the grid already has. Header and footer rows take a full
     * row; every other row keeps the span the grid's own lookup gives its wrapped position.
     */
    private void setGridHeaderFooter(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is saved before it is replaced, so ordinary rows still get their
            // original span sizes.
            final GridLayoutManager.SpanSizeLookup wrappedLookup = gridLayoutManager.getSpanSizeLookup();
            // Header and footer take the whole row in a grid
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeader = position == 0 && hasHeader();
                    boolean isFooter = position == getItemCount() - 1 && hasFooter();
                    // Example: span count 3 with a header, position 2 asks the saved lookup for
                    // position 1, while position 0 spans all 3 columns.
                    return (isHeader || isFooter) ? gridLayoutManager.getSpanCount() : wrappedLookup.getSpanSize(hasHeader() ? position - 1 : position);
                }
            });
        }
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
        // Only grids are handled here; staggered grids get full-span params per holder in
        // onCreateViewHolder.
        setGridHeaderFooter(layoutManager);
    }

    @Override
    public int getItemCount() {
        // Example: 3 wrapped items plus header and footer give 5 rows, header at 0 and footer at
        // 4.
        int count = super.getItemCount();
        count += hasHeader() ? 1 : 0;
        count += hasFooter() ? 1 : 0;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        } else if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            // With a header, rows 1 to 3 map back to wrapped positions 0 to 2.
            position = hasHeader() ? position - 1 : position;
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        final JK_PanelWrapper view;
        int height = 0;
        if (viewType == TYPE_HEADER) {
            view = this.headerView;
            height = headerHeight;
        } else if (viewType == TYPE_FOOTER) {
            view = this.footerView;
            height = footerHeight;
        } else {
            view = null;
        }
        // Null for ordinary types, and also for a reserved type whose panel was removed, which
        // then falls through to the wrapped adapter.
        if (view != null) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams params = view.getObject().getLayoutParams();
                ViewGroup.LayoutParams layoutParams;
                // Existing params keep their height and stretch to full width; otherwise the
                // stored Width and the row's height are used.
                if (params != null) {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
                } else {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(Width, height);
                }
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                view.getObject().setLayoutParams(layoutParams);
            } else {
                // Places the panel at the stored left offset and top 0, with the stored width and
                // the row's height.
                BALayout.LayoutParams layoutParams = new BALayout.LayoutParams(Left, 0, Width, height);
                view.getObject().setLayoutParams(layoutParams);
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the panel.
            viewHolder = new RecyclerView.ViewHolder(view.getObject()) {
            };
        } else {
            viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer panels are shown as supplied and never rebound; other rows are bound
        // at their shifted wrapped position.
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(viewHolder, hasHeader() ? position - 1 : position);
        }
    }
}

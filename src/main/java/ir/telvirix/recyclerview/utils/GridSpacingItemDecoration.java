package ir.telvirix.recyclerview.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the columns and rows of a grid, with the span count and each item's column
 * taken from the GridLayoutManager. With includeEdge the outer edges get the gap too. A first or
 * last row that takes the full width (a header or footer) gets no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    private GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spans = grid.getSpanCount(), column = lp.getSpanIndex(), size = lp.getSpanSize();
        int position = parent.getChildAdapterPosition(view);
        if (size == spans && (position == 0 || position == state.getItemCount() - 1) || position == RecyclerView.NO_POSITION)
            return;
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int row = lookup.getSpanGroupIndex(position, spans);
        boolean firstRow = row == 0 || row == 1 && lookup.getSpanSize(0) == spans;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spans;
            outRect.right = (column + size) * spacing / spans;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spans;
            outRect.right = spacing - (column + size) * spacing / spans;
            outRect.top = firstRow ? 0 : spacing;
        }
    }

    public static class Builder {
        private int spacing;
        private boolean includeEdge;

        public Builder spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(spacing, includeEdge);
        }
    }
}

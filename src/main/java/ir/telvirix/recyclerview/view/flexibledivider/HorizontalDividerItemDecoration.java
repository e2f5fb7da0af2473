/*
 * Draws a divider of a set pixel size after each item but the last: below it, or to its right when
 * betweenColumns is set. getItemOffsets reserves the room and onDraw paints the drawable into it.
 * Builder sets colour or drawable, size and margins on one instance.
 */
package ir.telvirix.recyclerview.view.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given size drawn below every item but the last, across the item less the start
 * and end margins; for the rows of a vertical list.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only VerticalDividerItemDecoration's constructor sets this to true.
     */
    private final boolean betweenColumns;
    private Drawable drawable = new ColorDrawable(Color.BLACK);
    private int size = 1, marginStart, marginEnd;

    HorizontalDividerItemDecoration(boolean betweenColumns) {
        this.betweenColumns = betweenColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item is found by adapter position, so it gets no reserved space.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) return;
        if (betweenColumns) outRect.right = size;
        else outRect.bottom = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(v);
            // Views leaving the list have no adapter position and are skipped, as is the last
            // item.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            if (betweenColumns)
                drawable.setBounds(v.getRight(), v.getTop() + marginStart, v.getRight() + size, v.getBottom() - marginEnd);
            else
                drawable.setBounds(v.getLeft() + marginStart, v.getBottom(), v.getRight() - marginEnd, v.getBottom() + size);
            drawable.draw(c);
        }
    }

    public static class Builder {
        final HorizontalDividerItemDecoration decoration;

        public Builder(Context context) {
            this(new HorizontalDividerItemDecoration(false));
        }

        /**
         * Lets VerticalDividerItemDecoration.Builder supply its own decoration, so every setter
         * below serves both kinds.
         */
        Builder(HorizontalDividerItemDecoration decoration) {
            this.decoration = decoration;
        }

        public Builder color(int color) {
            // Replaces any drawable set before; the last of color and drawable wins.
            decoration.drawable = new ColorDrawable(color);
            return this;
        }

        public Builder drawable(Drawable drawable) {
            decoration.drawable = drawable;
            return this;
        }

        public Builder size(int size) {
            decoration.size = size;
            return this;
        }

        /**
         * For rows these shorten the line at left and right; for columns, at top and bottom.
         */
        public Builder margin(int start, int end) {
            decoration.marginStart = start;
            decoration.marginEnd = end;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // Returns the instance the builder changes, so builder calls after build still change
            // the decoration.
            return decoration;
        }
    }
}

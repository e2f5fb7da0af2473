package ir.telvirix.recyclerview.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Half the spacing on every side of every item, so neighbouring items of a staggered grid stand
 * one spacing apart.
 */
public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public StaggeredGridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}

/*
 * Gives every RecyclerView item a gap of space pixels below it, and the same gap left and right
 * when includeEdge is set. The top offset is never set, so items are spaced only below.
 */
package ir.telvirix.recyclerview.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;

        if (includeEdge) {
            outRect.left = space;
            outRect.right = space;
        }
    }
}

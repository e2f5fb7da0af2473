/*
 * A GridLayoutManager whose smooth scrolls bring the target item to the start edge, at a speed
 * scaled by factor. Its right-to-left direction comes from the constructor, not from the view.
 * Each smoothScrollToPosition call builds a new inner scroller, which reads factor and asks this
 * manager for the scroll direction.
 */
package ir.telvirix.recyclerview.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class JK_GridLayout extends GridLayoutManager {
    private float factor;
    private boolean Rtl;
    public JK_GridLayout(Context context, int spanCount, int orientation, boolean reverseLayout,float speedFactor,boolean rtl) {
        super(context, spanCount, orientation, reverseLayout);
        factor=speedFactor;
        Rtl=rtl;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TopSnappedSmoothScroller topSnappedSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        topSnappedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSnappedSmoothScroller);
    }

    @Override
    protected boolean isLayoutRTL() {
        return Rtl;
    }
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return JK_GridLayout.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The base value is milliseconds per pixel, so a larger factor is slower. At 160 dpi
            // the base 25 ms per inch gives 0.15625 ms per pixel, and 0.3125 with factor 2. Factor
            // 0 makes the scroll jump at once.
            return super.calculateSpeedPerPixel(displayMetrics)*factor;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}

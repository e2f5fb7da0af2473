// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

/** Root view of the activities and of panels: children are placed absolutely by LayoutParams (px). */
public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }

    /** Children get their LayoutParams size (MATCH_PARENT: the panel's); the panel wraps them unless its size is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams own = getLayoutParams();
        int availW = avail(widthMeasureSpec, own == null ? -1 : own.width);
        int availH = avail(heightMeasureSpec, own == null ? -1 : own.height);
        int right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.measure(spec(lp.width, availW), spec(lp.height, availH));
                right = Math.max(right, lp.left + child.getMeasuredWidth());
                bottom = Math.max(bottom, lp.top + child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(size(widthMeasureSpec, availW, right), size(heightMeasureSpec, availH, bottom));
    }

    private static int avail(int spec, int ownSize) {
        return MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(spec) : Math.max(0, ownSize);
    }

    private static int size(int spec, int avail, int extent) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.EXACTLY)
            return MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.AT_MOST)
            return Math.min(extent, avail);
        return avail > 0 ? avail : extent;
    }

    private static int spec(int size, int parent) {
        if (size == LayoutParams.MATCH_PARENT)
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        if (size == LayoutParams.WRAP_CONTENT)
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(getContext(), attrs);
        return new LayoutParams(0, 0, p.width, p.height);
    }

    /** Position (left, top) and size of a child, in px. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left;
        public int top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}

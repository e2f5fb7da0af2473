/*
 * A row that scrolls sideways to reveal its menu. onMeasure sizes the row from child 0 and adds up
 * the menu widths, and onLayout places the menu just past the content's right edge or just before
 * its left edge. A swipe scrolls the whole layout with scrollTo, between 0 and plus or minus
 * menuWidth. onInterceptTouchEvent starts a drag on a mostly horizontal move past the slop, and
 * onTouchEvent follows the finger and on release snaps open or shut. The static openMenu, shared
 * by every instance, makes a down on any other row close it.
 */
package ir.telvirix.recyclerview.view.swipemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose child 0 is the content and whose other children form a menu beside it: swiping the
 * content sideways reveals the menu on the right (LeftSwipe) or on the left. In Ios mode, while one
 * row's menu is open, a touch on another row only closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by every instance: the row recorded as open, or null.
     */
    private static SwipeMenuLayout openMenu;
    private final int touchSlop;
    /**
     * blocked is set on each down; while it is true the row swallows the whole gesture.
     */
    private boolean swipeEnable = true, leftSwipe = true, ios = true, dragging, blocked;
    /**
     * Sum of the widths of children 1 and up, recomputed on each measure.
     */
    private int menuWidth;
    /**
     * lastX is the previous move's X, so each move scrolls only by its own step.
     */
    private float downX, downY, lastX;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
    }

    public void setIos(boolean ios) {
        this.ios = ios;
    }

    /**
     * The row takes the content's size; the menu children are as tall as the content unless they
     * set a height, and as wide as they ask.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The content is measured with the parent's specs and no padding or used space.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int h = menu.getLayoutParams().height;
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(h >= 0 ? h : height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // Menus 80 and 120 wide give a menuWidth of 200: with LeftSwipe and a content width of 400
        // they sit at 400 to 480 and 480 to 600; otherwise at -200 to -120 and -120 to 0.
        int x = leftSwipe ? content.getMeasuredWidth() : -menuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Any other open row is closed on every down, but only Ios mode also blocks this row's
            // gesture.
            blocked = openMenu != null && openMenu != this;
            if (blocked) openMenu.smoothClose();
            blocked &= ios;
        }
        // Returning true consumes the events without passing them to the children.
        return blocked || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Checked again on each move: the travel must pass the slop and be more horizontal
                // than vertical. Once this is true, intercepting sends later events to
                // onTouchEvent.
                dragging = swipeEnable && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
                // Keeps the parent, such as a vertical list, from taking over the drag.
                if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the menu instead of clicking.
                if (getScrollX() != 0 && ev.getX() + getScrollX() < getChildAt(0).getRight() && ev.getX() + getScrollX() >= 0) {
                    smoothClose();
                    return true;
                }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = leftSwipe ? menuWidth : 0, min = leftSwipe ? 0 : -menuWidth;
                // Moving the finger left raises the scroll. With LeftSwipe and a 200 menu, a
                // scroll of 150 plus an 80 step gives 230, which is clamped to 200.
                scrollTo(Math.max(min, Math.min(max, (int) (getScrollX() + lastX - ev.getX()))), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half opens the menu: with a 200 menu, a scroll of 101 expands and a
                // scroll of 100 closes.
                if (Math.abs(getScrollX()) > menuWidth / 2) smoothExpand();
                else smoothClose();
                break;
        }
        return true;
    }

    public void smoothExpand() {
        // Recorded before the animation, so a down on another row during it already closes this
        // one.
        openMenu = this;
        scrollSmoothlyTo(leftSwipe ? menuWidth : -menuWidth);
    }

    public void smoothClose() {
        // Cleared only when this row is the recorded one, so closing a row never clears another's
        // record.
        if (openMenu == this) openMenu = null;
        scrollSmoothlyTo(0);
    }

    public void quickClose() {
        if (openMenu == this) openMenu = null;
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
    }

    private void scrollSmoothlyTo(int x) {
        if (animator != null) animator.cancel();
        // A 300 ms animation from the current scroll; a new call cancels any one still running.
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                scrollTo((int) a.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    /**
     * Children are added without layout params, so they get margin params.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // WRAP_CONTENT margin params; a menu child added this way takes the content height in
        // onMeasure.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are replaced through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}

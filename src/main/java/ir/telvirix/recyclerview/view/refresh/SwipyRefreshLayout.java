/*
 * Turns a vertical drag on the single child into a refresh gesture. track serves both intercept
 * and touch handling: it records where the finger went down, lets edge pick the pulled edge once
 * the drag passes the slop, grows the spinner arc with the pull, and on release either starts
 * refreshing and calls the listener or hides the spinner. setRefreshing, show and edge set the
 * fields that dispatchDraw reads, namely showing, the arc trim and shownAt, so the spinner is
 * painted over the children near the top or the bottom.
 */
package ir.telvirix.recyclerview.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import ir.telvirix.recyclerview.R;

/**
 * Pull-to-refresh around one scrolling child (child 0): it is pulled down at its top or up at its
 * end, as the direction allows, and the listener is told which edge was pulled. The spinner is
 * androidx's CircularProgressDrawable, drawn at that edge.
 */
public class SwipyRefreshLayout extends FrameLayout {
    /**
     * Spinner drawable; its callback is this layout, and verifyDrawable accepts it, so its
     * animation frames redraw the layout.
     */
    private final CircularProgressDrawable progress;
    private final int touchSlop;
    private final int spinnerSize;
    /**
     * Which edges may be pulled: TOP or BOTTOM limits edge() to that edge, and any other value
     * allows both.
     */
    private SwipyRefreshLayoutDirection direction;
    /**
     * The edge being pulled, or null while no pull is under way.
     */
    private SwipyRefreshLayoutDirection pulled;
    /**
     * Edge where dispatchDraw places the spinner; it keeps its value after a pull ends.
     */
    private SwipyRefreshLayoutDirection shownAt = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    /**
     * Pull distance in pixels that a release must reach; 64 dp by default, so 128 px at density 2.
     */
    private int distanceToTriggerSync;
    /**
     * Y of the last ACTION_DOWN; every move and release measures dy from it.
     */
    private float downY;
    /**
     * refreshing makes track ignore all touches; showing decides whether dispatchDraw paints the
     * spinner.
     */
    private boolean refreshing, showing;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
        // An unset attribute reads as 0 and goes through getFromInt like any other value.
        direction = SwipyRefreshLayoutDirection.getFromInt(a.getInt(R.styleable.SwipyRefreshLayout_srl_direction, 0));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        distanceToTriggerSync = (int) (64 * density);
        // Spinner side of 40 dp, which is also its gap from the top edge and from the bottom
        // margin it keeps.
        spinnerSize = (int) (40 * density);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setCallback(this);
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return direction;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Set from code, the spinner shows at the edge last pulled, or at the bottom for BOTTOM.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Set from code with no pull under way. When called from a release in track, pulled still
        // holds the pulled edge, so shownAt keeps that edge.
        if (pulled == null && refreshing)
            shownAt = direction == SwipyRefreshLayoutDirection.BOTTOM ? direction : SwipyRefreshLayoutDirection.TOP;
        // While refreshing, show draws the full 0.8 arc whatever the amount; setRefreshing(false)
        // hides the spinner.
        show(refreshing, 1f);
        if (refreshing) progress.start();
        else progress.stop();
    }

    public void setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
    }

    public void setDistanceToTriggerSync(int distance) {
        distanceToTriggerSync = distance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once track returns true, the parent takes over the gesture and later events arrive
        // through onTouchEvent.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Always consumed, so this view keeps receiving the moves and the release of the pull.
        return true;
    }

    /**
     * A pull starts once the finger has moved past the touch slop towards an edge the child cannot
     * scroll any further to; releasing it past the trigger distance starts a refresh.
     */
    private boolean track(MotionEvent ev) {
        // During a refresh no new pull can begin; returning false leaves touches to the child.
        if (!isEnabled() || refreshing || getChildCount() == 0) return false;
        // Computed before the switch, so on ACTION_DOWN it uses the old downY and is not read.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until an edge is chosen, each move tests again; after that the arc follows the
                // distance: with a dy of 96 px and a trigger of 128 px, the amount is 0.75, so the
                // trim end is 0.6.
                if (pulled == null) pulled = edge(getChildAt(0), dy);
                else show(true, Math.min(1f, Math.abs(dy) / distanceToTriggerSync));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipyRefreshLayoutDirection edge = pulled;
                // Only ACTION_UP, not a cancel, can start a refresh. setRefreshing runs before the
                // listener, so isRefreshing is already true inside onRefresh.
                if (edge != null && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= distanceToTriggerSync) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh(edge);
                } else show(false, 0f);
                pulled = null;
                // The release counts as consumed only if a pull was under way.
                return edge != null;
        }
        return pulled != null;
    }

    private SwipyRefreshLayoutDirection edge(View child, float dy) {
        // A downward drag past the slop is a top pull only when the child cannot scroll up any
        // more; the bottom case mirrors it with an upward drag.
        if (dy > touchSlop && direction != SwipyRefreshLayoutDirection.BOTTOM && !child.canScrollVertically(-1))
            shownAt = SwipyRefreshLayoutDirection.TOP;
        else if (dy < -touchSlop && direction != SwipyRefreshLayoutDirection.TOP && !child.canScrollVertically(1))
            shownAt = SwipyRefreshLayoutDirection.BOTTOM;
        else return null;
        return shownAt;
    }

    private void show(boolean show, float amount) {
        showing = show;
        // The arc trim runs from 0 to 0.8 of the circle as the pull grows.
        progress.setStartEndTrim(0f, refreshing ? 0.8f : 0.8f * amount);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Painted after the children, so the spinner sits on top of them.
        if (!showing) return;
        int left = (getWidth() - spinnerSize) / 2;
        // With a height of 1000 and a spinner of 80, TOP spans 80 to 160 and BOTTOM spans 840 to
        // 920.
        int top = shownAt == SwipyRefreshLayoutDirection.BOTTOM ? getHeight() - 2 * spinnerSize : spinnerSize;
        progress.setBounds(left, top, left + spinnerSize, top + spinnerSize);
        progress.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the drawable lets its invalidateSelf calls reach this view.
        return who == progress || super.verifyDrawable(who);
    }
}

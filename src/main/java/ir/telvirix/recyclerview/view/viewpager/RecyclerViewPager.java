package ir.telvirix.recyclerview.view.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView whose items are pages as large as the view: a scroll always comes to rest on one
 * page. A drag released slowly moves one page once it has covered TriggerOffset of a page; a fling
 * moves by its speed times FlingFactor in pages, or by one page with SinglePageFling. Listeners
 * hear of each change of the page at rest.
 */
public class RecyclerViewPager extends RecyclerView {
    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private float triggerOffset = 0.25f, flingFactor = 0.15f;
    private boolean singlePageFling;
    private int current, lastState;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }

    /**
     * The page the pager last came to rest on.
     */
    public int getCurrentPosition() {
        return current;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pageChanged(position);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int v = getLayoutManager().canScrollHorizontally() ? velocityX : velocityY;
        if (Math.abs(v) < getMinFlingVelocity()) return false;
        int pages = singlePageFling ? 1 : Math.max(1, Math.round(Math.abs(v) * flingFactor / pageSize()));
        smoothScrollToPosition(page(current + forward(v) * pages));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View view = getLayoutManager().findViewByPosition(current);
            int offset = view == null ? 0 : getLayoutManager().canScrollHorizontally()
                    ? view.getLeft() - getPaddingLeft() : view.getTop() - getPaddingTop();
            if (lastState == SCROLL_STATE_DRAGGING && (view == null || offset != 0)) {
                // A drag let go without a fling: on to the next page past the trigger, else back.
                float moved = -forward(offset) * Math.abs(offset) / (float) pageSize();
                smoothScrollToPosition(page(view == null ? centerPosition()
                        : moved > triggerOffset ? current + 1 : moved < -triggerOffset ? current - 1 : current));
            } else pageChanged(centerPosition());
        }
        lastState = state;
    }

    /**
     * +1 where a positive scroll amount moves on to later pages, -1 where it moves back.
     */
    private int forward(int amount) {
        boolean rtl = getLayoutManager().canScrollHorizontally() && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        return Integer.signum(amount) * (rtl ? -1 : 1);
    }

    private int pageSize() {
        return getLayoutManager().canScrollHorizontally() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int page(int position) {
        return Math.max(0, Math.min(getAdapter().getItemCount() - 1, position));
    }

    private int centerPosition() {
        int best = current;
        float distance = Float.MAX_VALUE;
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float d = Math.abs(horizontal ? child.getLeft() + child.getWidth() / 2f - getWidth() / 2f
                    : child.getTop() + child.getHeight() / 2f - getHeight() / 2f);
            if (d < distance) {
                distance = d;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private void pageChanged(int position) {
        if (position == current || position == NO_POSITION) return;
        int old = current;
        current = position;
        for (OnPageChangedListener listener : listeners) listener.OnPageChanged(old, position);
    }
}

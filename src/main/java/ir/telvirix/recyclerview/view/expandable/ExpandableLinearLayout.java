package ir.telvirix.recyclerview.view.expandable;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that opens to the full size of its children and closes to nothing, animated
 * along its orientation. The listener hears when it begins to open or close.
 */
public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {
    private int duration;
    private TimeInterpolator interpolator;
    private ExpandableLayoutListenerAdapter listener;
    private boolean expanded;
    /**
     * The part of the full size shown: 0 closed, 1 open.
     */
    private float shown;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.expandableLayout);
        duration = a.getInt(R.styleable.expandableLayout_ael_duration, 300);
        setExpanded(a.getBoolean(R.styleable.expandableLayout_ael_expanded, false));
        interpolator = Utils.createInterpolator(a.getInt(R.styleable.expandableLayout_ael_interpolator, 8));
        setOrientation(a.getInt(R.styleable.expandableLayout_ael_orientation, getOrientation()));
        a.recycle();
    }

    /**
     * The children are measured at their full size, which the layout then shows the current part
     * of.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(vertical ? widthMeasureSpec : unspecified, vertical ? unspecified : heightMeasureSpec);
        int size = Math.round((vertical ? getMeasuredHeight() : getMeasuredWidth()) * shown);
        setMeasuredDimension(vertical ? getMeasuredWidth() : size, vertical ? size : getMeasuredHeight());
    }

    public void expand() {
        if (expanded) return;
        expanded = true;
        if (listener != null) listener.onPreOpen();
        animateTo(1f);
    }

    public void collapse() {
        if (!expanded) return;
        expanded = false;
        if (listener != null) listener.onPreClose();
        animateTo(0f);
    }

    @Override
    public void toggle() {
        if (expanded) collapse();
        else expand();
    }

    private void animateTo(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(shown, to).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                shown = (float) a.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Opens or closes at once, without telling the listener.
     */
    public void setExpanded(boolean expanded) {
        if (animator != null) animator.cancel();
        this.expanded = expanded;
        shown = expanded ? 1f : 0f;
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The size is measured again on every layout, so a layout inside a recycled row needs nothing
     * more.
     */
    public void setInRecyclerView(boolean inRecyclerView) {
    }
}

/*
 * Wraps the view passed to on(...). RippleBuilder writes the layout's settings fields, which
 * nothing else in the class writes, and then adds the view as child 0. onInterceptTouchEvent
 * claims every touch except those over a clickable descendant. onTouchEvent tracks the press,
 * posts a long-press runnable, and on release starts ripple, which animates the radius and alpha
 * fields. draw then paints the ripple through drawRipple, before or after the children. The click
 * reaches the child either at once or from the end of the grow animation.
 */
package ir.telvirix.recyclerview.view.ripplecard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

/**
 * Wraps one view (child 0) and draws a material ripple where it is tapped. The tap then reaches
 * the view through performClick, after the ripple has spread when DelayClick is on, and a long
 * press through performLongClick. A disabled view gets neither. Touches on a clickable view
 * inside the wrapped one are left to that view.
 */
public class MaterialRippleLayout extends FrameLayout {
    /**
     * Shared by the hover rectangle and the ripple circle; drawRipple resets its colour and alpha
     * each time.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw instead of allocating a new path.
     */
    private final Path clip = new Path();
    private boolean overlay, hover, delayClick, persistent, pressed, longPressed;
    private int color, background, duration, fadeDuration, diameterDp, roundedCorners;
    /**
     * Current ripple alpha from 0 to 255; the circle is drawn only while it is above zero.
     */
    private int shownAlpha;
    /**
     * x and y hold the last down point, which is the ripple's centre; radius is the current
     * animated size.
     */
    private float rippleAlpha, x, y, radius;
    private ValueAnimator animator;
    /**
     * Posted on down; if it runs, it records whether the child handled the long click, which stops
     * the release from also clicking.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = getChildAt(0).performLongClick();
        }
    };

    public MaterialRippleLayout(Context context) {
        super(context);
        // Without this, the layout could skip draw and the rounded clip, background and ripple
        // would not be painted.
        setWillNotDraw(false);
    }

    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View child = getChildAt(0);
        // The point is shifted into the child's coordinates. If the child is not a ViewGroup,
        // including when there is no child, every touch is claimed.
        return !(child instanceof ViewGroup && clickableAt((ViewGroup) child, event.getX() - child.getLeft(), event.getY() - child.getTop()));
    }

    /**
     * A view counts if it is visible, contains the point, and is clickable itself or has such a
     * descendant under the point; each level shifts the point by that view's left and top.
     */
    private boolean clickableAt(ViewGroup group, float x, float y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getVisibility() == VISIBLE && x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()
                    && (v.isClickable() || v instanceof ViewGroup && clickableAt((ViewGroup) v, x - v.getLeft(), y - v.getTop())))
                return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final View child = getChildAt(0);
        // A disabled layout or child returns false, so there is no ripple and no click.
        if (child == null || !isEnabled() || !child.isEnabled()) return false;
        boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() < getWidth() && event.getY() < getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                // The child's pressed state mirrors this layout's pressed flag.
                child.setPressed(pressed = true);
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inside) return true;
                // Leaving the layout cancels the press.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                child.setPressed(pressed = false);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                // A click needs the press to have survived any move outside, no long press to have
                // handled it, and the release to fall inside the layout.
                boolean click = pressed && !longPressed && inside;
                child.setPressed(pressed = false);
                // Every release starts a ripple; clickAfter is true only for a click that is
                // delayed until the grow animation ends.
                ripple(click && delayClick);
                if (click && !delayClick) child.performClick();
                return true;
        }
        return true;
    }

    /**
     * The circle grows from DiameterDp to the farthest corner over Duration, then fades out over
     * FadeDuration unless Persistent.
     */
    private void ripple(final boolean clickAfter) {
        // Cancelling still calls the old animator's onAnimationEnd, so a pending delayed click
        // fires at that moment and its fade starts.
        if (animator != null) animator.cancel();
        // Half the diameter converted to pixels: 20 dp at density 2 gives a starting radius of 20
        // px.
        float start = diameterDp * getResources().getDisplayMetrics().density / 2;
        // Distance to the farthest corner: a tap at (30, 40) in a 200 by 100 layout gives
        // hypot(170, 60), about 180.3.
        float end = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                radius = (float) a.getAnimatedValue();
                // Each frame holds the alpha at rippleAlpha; 0.2 gives 51.
                shownAlpha = (int) (255 * rippleAlpha);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // The enabled state is checked again because it may change while the ripple grows.
                if (clickAfter && getChildAt(0).isEnabled()) getChildAt(0).performClick();
                // A persistent ripple stays at full alpha until the next one starts.
                if (persistent) return;
                // Fades from the current alpha to 0, after which drawRipple stops painting the
                // circle.
                ValueAnimator fade = ValueAnimator.ofInt(shownAlpha, 0).setDuration(fadeDuration);
                fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator f) {
                        shownAlpha = (int) f.getAnimatedValue();
                        invalidate();
                    }
                });
                fade.start();
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is set before the background and the children, so both get rounded corners.
        if (roundedCorners > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundedCorners, roundedCorners, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // A value of 0 means no background fill.
        if (background != 0) canvas.drawColor(background);
        // With overlay on, the ripple is painted above the children; otherwise it is painted
        // beneath them.
        if (overlay) {
            super.draw(canvas);
            drawRipple(canvas);
        } else {
            drawRipple(canvas);
            super.draw(canvas);
        }
    }

    private void drawRipple(Canvas canvas) {
        paint.setColor(color);
        // With hover on, a held press tints the whole layout instead of drawing the circle.
        if (pressed && hover) {
            paint.setAlpha((int) (255 * rippleAlpha));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else if (shownAlpha > 0) {
            paint.setAlpha(shownAlpha);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    /**
     * Collects the ripple settings for one view; create and createCard wrap the view.
     */
    public static class RippleBuilder {
        private final View child;
        /**
         * Created with the builder, so each setter writes straight into the layout's fields.
         */
        private final MaterialRippleLayout layout;

        RippleBuilder(View child) {
            this.child = child;
            layout = new MaterialRippleLayout(child.getContext());
        }

        public RippleBuilder rippleOverlay(boolean overlay) {
            layout.overlay = overlay;
            return this;
        }

        public RippleBuilder rippleAlpha(float alpha) {
            layout.rippleAlpha = alpha;
            return this;
        }

        public RippleBuilder rippleColor(int color) {
            layout.color = color;
            return this;
        }

        public RippleBuilder rippleHover(boolean hover) {
            layout.hover = hover;
            return this;
        }

        public RippleBuilder rippleBackground(int color) {
            layout.background = color;
            return this;
        }

        public RippleBuilder rippleDelayClick(boolean delayClick) {
            layout.delayClick = delayClick;
            return this;
        }

        public RippleBuilder ripplePersistent(boolean persistent) {
            layout.persistent = persistent;
            return this;
        }

        public RippleBuilder rippleRoundedCorners(int radius) {
            layout.roundedCorners = radius;
            return this;
        }

        public RippleBuilder rippleDuration(int duration) {
            layout.duration = duration;
            return this;
        }

        public RippleBuilder rippleFadeDuration(int fadeDuration) {
            layout.fadeDuration = fadeDuration;
            return this;
        }

        public RippleBuilder rippleDiameterDp(int diameterDp) {
            layout.diameterDp = diameterDp;
            return this;
        }

        /**
         * The view becomes child 0, filling the ripple layout.
         */
        public MaterialRippleLayout create() {
            // The view must not already have a parent, or addView throws.
            layout.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return layout;
        }

        /**
         * A CardView holding the ripple layout, which holds the view.
         */
        public CardView createCard() {
            CardView card = new CardView(child.getContext());
            // The ripple layout goes into the card with the card's default layout params.
            card.addView(create());
            return card;
        }
    }
}

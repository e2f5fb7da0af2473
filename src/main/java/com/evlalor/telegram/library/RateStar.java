package com.evlalor.telegram.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of rateCount stars drawn from one image: every star is drawn faintly (bgAlpha), then the
 * rated part over it at full strength. A touch, when clickable, sets the rate from the star under
 * the finger (a half star with enableHalf) and reports it to the RateCallback.
 */
public class RateStar extends View {
    public interface RateCallback {
        void onClick(RateStar rateStar);
    }

    private Drawable starImage;
    private float space;
    private int rateCount = 5;
    private float bgAlpha = 0.3f;
    private float rate;
    private boolean enableHalf = true;
    private boolean clickable = true;
    private RateCallback callback;

    public RateStar(Context context) {
        super(context);
    }

    public void setStarImage(Drawable img) {
        starImage = img;
        invalidate();
    }

    /** The gap between stars, as a fraction of one star's width. */
    public void setSpace(float s) {
        space = s;
        invalidate();
    }

    public void setRateCount(int t) {
        rateCount = t;
        invalidate();
    }

    public void setBgAlpha(float a) {
        bgAlpha = a;
        invalidate();
    }

    public void setRateStar(float r) {
        rate = Math.max(0, Math.min(r, rateCount));
        invalidate();
    }

    public float getRateStar() {
        return rate;
    }

    public void setEnableHalf(boolean e) {
        enableHalf = e;
    }

    public void Clickable(boolean e) {
        clickable = e;
    }

    public void onClick(RateCallback c) {
        callback = c;
    }

    private float starSize() {
        return Math.min(getHeight(), getWidth() / (rateCount + space * (rateCount - 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starImage == null || rateCount <= 0)
            return;
        float size = starSize(), step = size * (1 + space);
        int top = (int) ((getHeight() - size) / 2);
        for (int i = 0; i < rateCount; i++) {
            int left = (int) (i * step);
            starImage.setBounds(left, top, (int) (left + size), (int) (top + size));
            starImage.setAlpha((int) (255 * bgAlpha));
            starImage.draw(canvas);
            float filled = Math.min(1, rate - i);
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * filled, top + size);
                starImage.setAlpha(255);
                starImage.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize(), step = size * (1 + space);
            int index = (int) (event.getX() / step);
            boolean half = enableHalf && event.getX() - index * step < size / 2;
            setRateStar(index + (half ? 0.5f : 1));
            if (callback != null)
                callback.onClick(this);
        }
        return true;
    }
}

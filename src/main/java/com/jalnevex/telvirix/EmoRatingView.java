/*
 * Draws five face drawables in a row and turns touches into a rating from 1 to 5, with 0 meaning
 * that no face is picked. The constructor reads the sizes, the spacing, the enabled flag, the
 * starting rating and ten drawables from the emoRate attributes. onDraw and onTouchEvent both
 * place faces through faceWidth and faceLeft, so the drawn faces and the touch zones line up. A
 * listener, if one is set, hears pending changes while the finger is down, the final value when it
 * lifts, and a cancel.
 */
package com.jalnevex.telvirix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five faces in a row, from 1 (worst) to 5 (best). The face of the current rating shows its Rate
 * image, the others their Default image. Touching a face makes it the rating: the rating is pending
 * while the finger is down and final when it lifts.
 */
public class EmoRatingView extends View {
    /**
     * Index i holds face i+1; rates[i] is drawn in place of defaults[i] only when the rating
     * equals i+1.
     */
    private final Drawable[] defaults = new Drawable[5];
    private final Drawable[] rates = new Drawable[5];
    private final int smileWidth, smileHeight;
    private int horizontalSpace;
    private final boolean enabled;
    private int rating;
    private IEmoRatingListener listener;

    public EmoRatingView(Context context) {
        super(context);
        // With no attribute set, each value comes from the theme or from the fallback given here:
        // size 0, spacing 0, enabled true, rating 0 and the bundled drawables.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.emoRate);
        smileWidth = a.getDimensionPixelSize(R.styleable.emoRate_smileWidth, 0);
        smileHeight = a.getDimensionPixelSize(R.styleable.emoRate_smileHeight, 0);
        horizontalSpace = a.getDimensionPixelSize(R.styleable.emoRate_horizontalSpace, 0);
        enabled = a.getBoolean(R.styleable.emoRate_enabled, true);
        rating = a.getInt(R.styleable.emoRate_rating, 0);
        int[] defaultIndex = {R.styleable.emoRate_Default1, R.styleable.emoRate_Default2, R.styleable.emoRate_Default3,
                R.styleable.emoRate_Default4, R.styleable.emoRate_Default5};
        int[] rateIndex = {R.styleable.emoRate_Rate1, R.styleable.emoRate_Rate2, R.styleable.emoRate_Rate3,
                R.styleable.emoRate_Rate4, R.styleable.emoRate_Rate5};
        int[] defaultIds = {R.drawable.default_rate1, R.drawable.default_rate2, R.drawable.default_rate3,
                R.drawable.default_rate4, R.drawable.default_rate5};
        int[] rateIds = {R.drawable.rate1, R.drawable.rate2, R.drawable.rate3, R.drawable.rate4, R.drawable.rate5};
        for (int i = 0; i < 5; i++) {
            defaults[i] = context.getResources().getDrawable(a.getResourceId(defaultIndex[i], defaultIds[i]), null);
            rates[i] = context.getResources().getDrawable(a.getResourceId(rateIndex[i], rateIds[i]), null);
        }
        a.recycle();
    }

    public void setOnRatingSliderChangeListener(IEmoRatingListener l) {
        listener = l;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int r) {
        // Clamps to the range 0 to 5; 7 becomes 5, -2 becomes 0, and 0 highlights no face.
        rating = Math.max(0, Math.min(r, 5));
        invalidate();
    }

    public void setHorizontalSpacing(int p) {
        horizontalSpace = p;
        invalidate();
    }

    private int faceWidth() {
        // A positive smileWidth is used as is. Otherwise, with a width of 500, spacing 10 and
        // height 80, the result is min(80, (500 - 40) / 5 = 92) = 80.
        return smileWidth > 0 ? smileWidth : Math.min(getHeight(), (getWidth() - 4 * horizontalSpace) / 5);
    }

    private int faceLeft(int i) {
        int w = faceWidth();
        // Centres the row, then steps by one face plus one gap. With width 500, face 80 and
        // spacing 10, the margin is (500 - 440) / 2 = 30, so face 0 starts at 30 and face 1 at
        // 120.
        return (getWidth() - (5 * w + 4 * horizontalSpace)) / 2 + i * (w + horizontalSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no smileHeight the faces are square, and top centres them vertically.
        int w = faceWidth(), h = smileHeight > 0 ? smileHeight : w, top = (getHeight() - h) / 2;
        for (int i = 0; i < 5; i++) {
            Drawable d = i + 1 == rating ? rates[i] : defaults[i];
            d.setBounds(faceLeft(i), top, faceLeft(i) + w, top + h);
            d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so a disabled view never changes its rating
        // by touch.
        if (!enabled)
            return false;
        int face = 1;
        // Counts the faces whose left edge is at or before x. With the numbers above, x = 150
        // passes faceLeft(1) = 120 but not faceLeft(2) = 210, giving rating 2; a gap belongs to
        // the face on its left, and anything left of the row gives 1.
        while (face < 5 && event.getX() >= faceLeft(face))
            face++;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // DOWN always reports pending. MOVE reports only when the face changes, so the
                // listener is not repeated while the finger stays on one face.
                if (face != rating || event.getAction() == MotionEvent.ACTION_DOWN) {
                    setRating(face);
                    if (listener != null)
                        listener.onRatingPending(face);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setRating(face);
                if (listener != null)
                    listener.onRatingFinal(face);
                return true;
            // Cancel does not change the rating; it stays at the last value set by DOWN or MOVE.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null)
                    listener.onRatingCancel();
                return true;
        }
        return true;
    }
}

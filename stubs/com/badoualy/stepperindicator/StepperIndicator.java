// Stand-in for the StepperIndicator view (com.badoualy.stepperindicator) in the form the B4A
// EM_MaterialStepper wrapper calls, written from that wrapper and its caller: no registry serves it.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of step circles joined by lines: the steps before the current one are done, the indicator
 * dot marks the current one and follows a pager as it scrolls.
 */
public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint circlePaint = paint(Color.LTGRAY, true), circleDonePaint = paint(0xff607d8b, false);
    private final Paint linePaint = paint(Color.LTGRAY, true), lineDonePaint = paint(0xff607d8b, true);
    private final Paint indicatorPaint = paint(0xff607d8b, false);
    private float circleRadius, indicatorRadius, lineMargin;
    private int stepCount, currentStep;
    private float offset;

    public StepperIndicator(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        circleRadius = 10 * dp;
        indicatorRadius = 4 * dp;
        lineMargin = 4 * dp;
        circlePaint.setStrokeWidth(2 * dp);
        linePaint.setStrokeWidth(2 * dp);
        lineDonePaint.setStrokeWidth(2 * dp);
    }

    private static Paint paint(int color, boolean stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        return paint;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        offset = 0;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * This stub accepts any step count, while the published StepperIndicator throws an
     * IllegalArgumentException for fewer than two steps.
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    /** Follows the pager: one step a page. */
    public void setViewPager(ViewPager pager) {
        setStepCount(pager.getAdapter().getCount());
        setCurrentStep(pager.getCurrentItem());
        pager.addOnPageChangeListener(this);
    }

    public void reset() {
        setCurrentStep(0);
    }

    /** Marks every step done. */
    public void complete() {
        setCurrentStep(stepCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentStep = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentStep(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setCirclePaint(int color) {
        circlePaint.setColor(color);
    }

    public void setCircleDonePaint(int color) {
        circleDonePaint.setColor(color);
    }

    public void setLinePaint(int color) {
        linePaint.setColor(color);
    }

    public void setLineDonePaint(int color) {
        lineDonePaint.setColor(color);
    }

    public void setIndicatorPaint(int color) {
        indicatorPaint.setColor(color);
    }

    public void setcircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setindicatorRadius(float indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
    }

    public void setlineMargin(float lineMargin) {
        this.lineMargin = lineMargin;
    }

    private float centerX(float step) {
        float gap = stepCount > 1 ? (getWidth() - 2 * circleRadius) / (stepCount - 1) : 0;
        return stepCount > 1 ? circleRadius + step * gap : getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < stepCount; i++) {
            if (i + 1 < stepCount)
                canvas.drawLine(centerX(i) + circleRadius + lineMargin, y, centerX(i + 1) - circleRadius - lineMargin, y,
                        i < currentStep ? lineDonePaint : linePaint);
            canvas.drawCircle(centerX(i), y, circleRadius, i < currentStep ? circleDonePaint : circlePaint);
        }
        if (currentStep < stepCount)
            canvas.drawCircle(centerX(currentStep + offset), y, indicatorRadius, indicatorPaint);
    }
}

/*
 * Exposes a StepperIndicator as a B4A custom view. Code calls Initialize, while the designer calls
 * _initialize and then DesignerCreateView, which puts the indicator where the placeholder panel
 * was. The position and size accessors work on the indicator's BALayout layout params, so the
 * indicator must first be added through AddToParent. The step and paint setters forward to the
 * indicator and then invalidate it so it redraws.
 */
package ir.taldarex.MaterialStepper;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.badoualy.stepperindicator.StepperIndicator;

@BA.Version(1.0f)
@BA.ShortName("EM_MaterialStepper")
@BA.Author("JohnRoe")
public class EM_MaterialStepper extends ViewWrapper<StepperIndicator> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    /**
     * The same view that setObject stores as the wrapper's object.
     */
    private StepperIndicator indicator;

    @Override
    public void Initialize(BA ba, String EventName) {
        // No designer properties exist on this path, so prop is null; _initialize does not read
        // it.
        _initialize(ba, null, EventName);
    }

    @BA.Hide
    @Override
    public void _initialize(BA ba, Object prop, String refName) {
        eventName = refName.toLowerCase(BA.cul);
        this.ba = ba;
        indicator = new StepperIndicator(ba.context);
        this.setObject(indicator);
    }

    @Override
    public void DesignerCreateView(PanelWrapper parent, LabelWrapper label, Map props) {
        // Takes the placeholder's parent, left, top, width and height, then removes the
        // placeholder; label and props are not read.
        AddToParent((ViewGroup) parent.getObject().getParent(), parent.getLeft(), parent.getTop(), parent.getWidth(), parent.getHeight());
        parent.RemoveView();
    }

    @BA.Hide
    public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
        // The indicator gets BALayout params here, and every position getter and setter below
        // casts back to that type. A view added another way makes those casts fail.
        Parent.addView(indicator, new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public void setLeft(int i) {
        ((BALayout.LayoutParams) indicator.getLayoutParams()).left = i;
        // The field is changed in place, so the parent must be asked to lay out again for the move
        // to show.
        indicator.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored value, not the measured one: after setLeft(40) this returns 40 even
        // before the next layout pass.
        return ((BALayout.LayoutParams) indicator.getLayoutParams()).left;
    }

    @Override
    public void setTop(int i) {
        ((BALayout.LayoutParams) indicator.getLayoutParams()).top = i;
        indicator.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) indicator.getLayoutParams()).top;
    }

    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams) indicator.getLayoutParams()).width = width;
        indicator.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams) indicator.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams) indicator.getLayoutParams()).height = height;
        indicator.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams) indicator.getLayoutParams()).height;
    }

    public void setCurrentStep(int CurrentStep) {
        indicator.setCurrentStep(CurrentStep);
        // invalidate forces a redraw with the new step.
        indicator.invalidate();
    }

    public int getCurrentStep() {
        return indicator.getCurrentStep();
    }

    public void setStepCount(int StepCount) {
        indicator.setStepCount(StepCount);
        indicator.invalidate();
    }

    public int getStepCount() {
        return indicator.getStepCount();
    }

    public void SetViewPager(ViewPager viewPager) {
        indicator.setViewPager(viewPager);
        indicator.invalidate();
    }

    /**
     * Reset and Complete change the whole progress at once and then redraw.
     */
    public void Reset() {
        indicator.reset();
        indicator.invalidate();
    }

    public void Complete() {
        indicator.complete();
        indicator.invalidate();
    }

    /**
     * Forwards the pager's scroll callback to the indicator and redraws it.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
        indicator.invalidate();
    }

    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
        indicator.invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
        indicator.invalidate();
    }

    public void setCirclePaint(int CirclePaint) {
        // The paint setters take an int and pass it straight on; what it encodes is set by the
        // library.
        indicator.setCirclePaint(CirclePaint);
        indicator.invalidate();
    }
    public void setCircleDonePaint(int CircleDonePaint){
        indicator.setCircleDonePaint(CircleDonePaint);
    }
    public void setLinePaint(int LinePaint){
        indicator.setLinePaint(LinePaint);
        indicator.invalidate();
    }
    public void setLineDonePaint(int LineDonePaint) {
        indicator.setLineDonePaint(LineDonePaint);
        indicator.invalidate();
    }
    public void setIndicatorPaint(int IndicatorPaint) {
        indicator.setIndicatorPaint(IndicatorPaint);
        indicator.invalidate();
    }
    public void setcircleRadius(float circleRadius) {
        // The lowercase setter names copy the library's method names.
        indicator.setcircleRadius(circleRadius);
        indicator.invalidate();
    }
    public void setindicatorRadius(float indicatorRadius) {
        indicator.setindicatorRadius(indicatorRadius);
        indicator.invalidate();
    }
    public void setlineMargin(float lineMargin) {
        indicator.setlineMargin(lineMargin);
        indicator.invalidate();
    }
}

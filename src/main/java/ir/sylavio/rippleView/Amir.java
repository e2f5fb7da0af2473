/*
 * Wraps a RippleView so B4A code can build, style and listen to it. Initialize must come first: it
 * creates the view, keeps the lowercased event name and picks the simple ripple type, and every
 * other method dereferences that view. Children go in through the addView variants. getView hands
 * the view to layouts as a standard wrapper. The listener methods turn ripple, click and
 * long-click callbacks into B4A events named after the event name.
 */
package ir.sylavio.rippleView;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.andexert.library.RippleView;

@BA.ShortName("Amir_RippleView")
@BA.Version(1.31f)
@BA.Author("JaneRoe")
public class Amir {
    private String eventName;
    private BA ba;
    /**
     * Package-private so the completion listener can point a fresh Amir at the view that finished.
     */
    RippleView rippleView;

    public void Initialize(final BA ba, String EventName) {
        rippleView = new RippleView(ba.context, null);
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        setRippleType(0);
    }

    public static String About() {
        return "Jane Roe";
    }
    /**
     * Each call makes a new Parent around the same RippleView, so wrappers are not cached.
     */
    public Parent getView() {
        Parent parent = new Parent();
        parent.Initialize(rippleView);
        return parent;
    }

    public void addView(View childView) {
        rippleView.addView(childView);
    }
    /**
     * FILL_PARENT and MATCH_PARENT both return MATCH_PARENT, which is Android's -1, while
     * WRAP_CONTENT is -2.
     */
    public int LayoutParams_FILL_PARENT() { return ViewGroup.LayoutParams.MATCH_PARENT; }
    public int LayoutParams_WRAP_CONTENT() { return ViewGroup.LayoutParams.WRAP_CONTENT; }
    public int LayoutParams_MATCH_PARENT() { return ViewGroup.LayoutParams.MATCH_PARENT; }

    /**
     * @param childView The child that will be placed inside the ripple view
     * @param left The view's Left property
     * @param top The view's Top property
     * @param width The view's width
     * @param height The view's height
     */
    public void addView3(View childView, int left, int top, int width, int height) {
        rippleView.addView(childView, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * @param childView The child that will be placed inside the ripple view
     * @param width The view's width
     * @param height The view's height
     */
    public void addView2(View childView, int width, int height) {
        rippleView.addView(childView, width, height);
    }
    public int getRippleColor(){
        return rippleView.getRippleColor();
    }
    public void setRippleColor(int RippleColor){
        // The served setter takes a colour resource id, so the colour goes into its field.
        try {
            // The lookup needs the library's private field to be named rippleColor; if it is not,
            // the NoSuchFieldException is rethrown unchecked.
            java.lang.reflect.Field field = RippleView.class.getDeclaredField("rippleColor");
            field.setAccessible(true);
            field.setInt(rippleView, RippleColor);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
    //setRippleType: 1 = DOUBLE, 2 = RECTANGLE, anything else = SIMPLE
    public int getRippleType(){
        // Returns the enum's declaration position, which equals the setter's code only if the
        // library declares SIMPLE, DOUBLE, RECTANGLE in that order.
        return rippleView.getRippleType().ordinal();
    }
    public void setRippleType(int RippleType){
        // Codes such as 0, -1 or 7 all fall through to SIMPLE.
        if(RippleType == 1)
            rippleView.setRippleType(RippleView.RippleType.DOUBLE);
        else if(RippleType ==2)
            rippleView.setRippleType(RippleView.RippleType.RECTANGLE);
        else
            rippleView.setRippleType(RippleView.RippleType.SIMPLE);
    }
    public Boolean getCentered(){
        return rippleView.isCentered();
    }
    public void setCentered(Boolean Centered){
        rippleView.setCentered(Centered);
    }
    public int getRipplePadding(){
        return rippleView.getRipplePadding();
    }
    public void setRipplePadding(int RipplePadding){
        rippleView.setRipplePadding(RipplePadding);
    }
    public Boolean getZooming(){
        return rippleView.isZooming();
    }
    public void setZooming(Boolean Zooming){
        rippleView.setZooming(Zooming);
    }
    public float getZoomScale(){
        return rippleView.getZoomScale();
    }
    public void setZoomScale(float ZoomScale){
        rippleView.setZoomScale(ZoomScale);
    }
    public int getZoomDuration(){
        return rippleView.getZoomDuration();
    }
    public void setZoomDuration(int ZoomDuration){
        rippleView.setZoomDuration(ZoomDuration);
    }
    public int getRippleDuration(){
        return rippleView.getRippleDuration();
    }
    public void setRippleDuration(int RippleDuration){
        rippleView.setRippleDuration(RippleDuration);
    }
    public int getFrameRate(){
        return rippleView.getFrameRate();
    }
    public void setFrameRate(int FrameRate){
        rippleView.setFrameRate(FrameRate);
    }
    public int getRippleAlpha(){
        return rippleView.getRippleAlpha();
    }
    public void setRippleAlpha(int RippleAlpha){
        rippleView.setRippleAlpha(RippleAlpha);
    }
    public void animateRipple(float x,float y){
        rippleView.animateRipple(x,y);
    }

    /**
     * Sender becomes the event's sender. With the event name rv the handler is rv_oncomplete,
     * since eventName was lowercased in Initialize and the suffix is lowercased here.
     */
    public void OnRippleCompleteListener(final Object Sender) {
        rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The handler's argument is a new Amir wrapping only the finished view; its other
                // fields stay unset.
                Amir amir = new Amir();
                amir.rippleView = rippleView;
                ba.raiseEvent(Sender, eventName + "_onComplete".toLowerCase(BA.cul), amir);
            }
        });
    }
    public void OnClickListener() {
        rippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised as eventname_onclick with the clicked view as sender and no arguments.
                ba.raiseEvent(v, eventName + "_onClick".toLowerCase(BA.cul));
            }
        });
    }
    public void OnLongClickListener() {
        rippleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ba.raiseEvent(v, eventName + "_onLongClick".toLowerCase(BA.cul));
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * An inner ViewWrapper, so the ripple view can be added to B4A layouts like any view; its
     * Initialize is hidden from B4A code.
     */
    public class Parent extends ViewWrapper<RippleView> {
        @BA.Hide
        public void Initialize(RippleView RippleView) {
            setObject(RippleView);
        }
    }
}

/*
 * Fluent options for swipe behaviour. Each call writes one key into the map passed in and returns
 * itself so calls can be chained.
 */
package ir.telvirix.recyclerview.wrapper;

public class JK_Swipeable {
    /**
     * The caller's map object, shared rather than copied.
     */
    private final anywheresoftware.b4a.objects.collections.Map map;

    public JK_Swipeable(anywheresoftware.b4a.objects.collections.Map map) {

        this.map = map;
    }

    public JK_Swipeable SwipeEnable(boolean enable) {
        map.Put("SwipeEnable", enable);
        return this;
    }

    public JK_Swipeable LeftSwipe(boolean left) {
        map.Put("LeftSwipe", left);
        return this;
    }

    public JK_Swipeable Ios(boolean ios) {
        map.Put("Ios", ios);
        return this;
    }


}

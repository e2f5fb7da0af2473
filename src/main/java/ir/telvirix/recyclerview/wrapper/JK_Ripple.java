/*
 * Fluent chain that records ripple settings as named entries in the map supplied at construction,
 * returning itself so calls can be chained. Nothing is applied to a view here. Each call only
 * writes or overwrites one key in that map.
 */
package ir.telvirix.recyclerview.wrapper;

import anywheresoftware.b4a.objects.collections.Map;

public class JK_Ripple {
    /**
     * Holds the caller's map object itself, so every Put is visible to whoever holds that map.
     * Calling the same setter again overwrites its key.
     */
    private Map Map;

    public JK_Ripple(Map CreateMap) {
        Map = CreateMap;
    }

    public JK_Ripple Overlay(boolean Overlay) {
        Map.Put("Overlay", Overlay);
        return this;
    }

    public JK_Ripple Alpha(float alpha) {
        Map.Put("Alpha", alpha);
        return this;
    }

    public JK_Ripple Color(int Color) {
        Map.Put("Color", Color);
        return this;
    }

    public JK_Ripple Hover(boolean Hover) {
        Map.Put("Hover", Hover);
        return this;
    }

    public JK_Ripple Background(int Background) {
        Map.Put("Background", Background);
        return this;
    }

    public JK_Ripple DelayClick(boolean DelayClick) {
        Map.Put("DelayClick", DelayClick);
        return this;
    }

    public JK_Ripple DiameterDp(int DiameterDp) {
        Map.Put("DiameterDp", DiameterDp);
        return this;
    }

    public JK_Ripple Duration(int Duration) {
        Map.Put("Duration", Duration);
        return this;
    }

    public JK_Ripple FadeDuration(int FadeDuration) {
        Map.Put("FadeDuration", FadeDuration);
        return this;
    }

    public JK_Ripple Persistent(boolean Persistent) {
        Map.Put("Persistent", Persistent);
        return this;
    }

    public JK_Ripple RoundedCorners(int RoundedCorners) {
        Map.Put("RoundedCorners", RoundedCorners);
        return this;
    }
}

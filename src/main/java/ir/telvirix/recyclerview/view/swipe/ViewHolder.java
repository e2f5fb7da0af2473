/*
 * Wraps one SwipeMenuLayout row and exposes its first child as CreatePanel and its second as
 * BackPanel, matching the order in which RecyclerSwipeAdapter adds them.
 */
package ir.telvirix.recyclerview.view.swipe;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.objects.PanelWrapper;

import ir.telvirix.recyclerview.view.swipemenu.SwipeMenuLayout;

public class ViewHolder extends RecyclerView.ViewHolder {
    SwipeMenuLayout SwipeItem;
    PanelWrapper CreatePanel = new PanelWrapper();
    PanelWrapper BackPanel = new PanelWrapper();

    public ViewHolder(SwipeMenuLayout view) {
        super(view);
        SwipeItem = view;
        CreatePanel.setObject((ViewGroup) view.getChildAt(0));
        BackPanel.setObject((ViewGroup) view.getChildAt(1));
    }
}

/*
 * Keeps the ripple layout as the item view, while Panel wraps the layout's first child: the panel
 * the create sub filled.
 */
package ir.telvirix.recyclerview.view.ripple;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.view.ripplecard.MaterialRippleLayout;
import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

public class ViewHolder extends RecyclerView.ViewHolder {
    JK_PanelWrapper Panel = new JK_PanelWrapper();
    public ViewHolder(View v) {
        super(v);
        // Any view that is not a MaterialRippleLayout throws ClassCastException here.
        MaterialRippleLayout rippleLayout = (MaterialRippleLayout) v;
        Panel.setObject((ViewGroup) rippleLayout.getChildAt(0));
    }
}

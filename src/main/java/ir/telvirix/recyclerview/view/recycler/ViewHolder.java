/*
 * Holds the B4A panel wrapper beside the panel's view, which RecyclerView receives as the item
 * view.
 */
package ir.telvirix.recyclerview.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

public class ViewHolder extends RecyclerView.ViewHolder {
    JK_PanelWrapper Panel = new JK_PanelWrapper();


    public ViewHolder(JK_PanelWrapper jp) {
        super(jp.getObject());
        Panel = jp;

    }
}

package ir.telvirix.recyclerview.view.card;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

/**
 * Requires v to be a CardView whose first child is a ViewGroup, as onCreateViewHolder builds it.
 * Panel wraps that child.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    JK_PanelWrapper Panel = new JK_PanelWrapper();

    CardView cardView;

    public ViewHolder(View v) {
        super(v);
        cardView = (CardView) v;
        Panel.setObject((ViewGroup) cardView.getChildAt(0));
    }
}

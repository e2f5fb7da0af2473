package ir.telvirix.recyclerview.view.ripplecard;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

public class ViewHolder extends RecyclerView.ViewHolder{

	JK_PanelWrapper Panel;
	CardView cardView;
	
	public ViewHolder(View itemView) {
		super(itemView);
		// itemView must be the CardView from createCard, styled here from the adapter's shared
		// card settings.
		cardView = (CardView) itemView;
		Panel = new JK_PanelWrapper();
		cardView.setCardBackgroundColor(RecyclerRippleCardAdapter.BackgroundColor);
		cardView.setRadius(RecyclerRippleCardAdapter.Radius);
		cardView.setCardElevation(RecyclerRippleCardAdapter.CardElevation);
		cardView.setMaxCardElevation(RecyclerRippleCardAdapter.MaxElevation);
		cardView.setUseCompatPadding(RecyclerRippleCardAdapter.UseCompatPadding);
		cardView.setPreventCornerOverlap(RecyclerRippleCardAdapter.PreventCornerOverlap);
		
		
		// The card's first child is the ripple layout, and its first child is the panel.
		MaterialRippleLayout rx = (MaterialRippleLayout)cardView.getChildAt(0);
		Panel.setObject((ViewGroup)rx.getChildAt(0));
		
		
	}
}

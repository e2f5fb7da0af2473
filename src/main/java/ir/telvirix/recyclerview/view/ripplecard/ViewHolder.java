/*
 * Holds one card item: it styles the card from the adapter's card fields and wraps the B4A panel
 * nested inside the card.
 */
package ir.telvirix.recyclerview.view.ripplecard;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.wrapper.JK_PanelWrapper;

public class ViewHolder extends RecyclerView.ViewHolder{

	JK_PanelWrapper Panel;
	CardView cardView;
	
	public ViewHolder(View itemView, RecyclerRippleCardAdapter adapter) {
		super(itemView);
		// itemView must be the CardView from createCard, styled here from the adapter's card
		// settings.
		cardView = (CardView) itemView;
		Panel = new JK_PanelWrapper();
		cardView.setCardBackgroundColor(adapter.BackgroundColor);
		cardView.setRadius(adapter.Radius);
		cardView.setCardElevation(adapter.CardElevation);
		cardView.setMaxCardElevation(adapter.MaxElevation);
		cardView.setUseCompatPadding(adapter.UseCompatPadding);
		cardView.setPreventCornerOverlap(adapter.PreventCornerOverlap);
		
		
		// Expects the card's first child to be the ripple layout, and that layout's first child to
		// be the panel built in onCreateViewHolder; if not, these casts throw.
		MaterialRippleLayout rippleLayout = (MaterialRippleLayout)cardView.getChildAt(0);
		Panel.setObject((ViewGroup)rippleLayout.getChildAt(0));
		
		
	}
}

/*
 * Adds divider decorations to the given RecyclerView, using Vertical to pick the decoration type.
 * There are three variants: colour with thickness, colour with thickness and start/end margins,
 * and a drawable with thickness. Each call adds another decoration and leaves earlier ones in
 * place, so repeated calls stack dividers.
 */
package ir.telvirix.recyclerview.wrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import ir.telvirix.recyclerview.view.flexibledivider.HorizontalDividerItemDecoration;
import ir.telvirix.recyclerview.view.flexibledivider.VerticalDividerItemDecoration;

@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
public class JK_FlexibleDivider {
	private Context Context;
	private RecyclerView recyclerView;
	private boolean Vertical;

	public JK_FlexibleDivider(Context context, RecyclerView recyclerView, boolean Vertical) {
		Context = context;
		this.recyclerView = recyclerView;
		this.Vertical = Vertical;

	}

	public void Add1(int Color, int Thickness) {
		// Vertical true means rows are stacked vertically, so the separators drawn between them
		// are horizontal lines; otherwise vertical lines separate columns.
		if (Vertical) {
			recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(Context)
					.color(Color).size(Thickness).build());
		} else {
			recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(Context)
					.color(Color).size(Thickness).build());
		}

	}

	public void Add2(int Color, int Thickness, int Start, int End) {
		if (Vertical) {
			// Start and End inset both ends of every divider line by those amounts.
			recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(Context)
					.color(Color).size(Thickness).margin(Start, End).build());
		} else {
			recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(Context)
					.color(Color).size(Thickness).margin(Start, End).build());
		}

	}

	public void Add3(Drawable Drawable, int Thickness) {
		if (Vertical) {
			recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(Context)
					.drawable(Drawable).size(Thickness).build());
		} else {
			recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(Context)
					.drawable(Drawable).size(Thickness).build());
		}

	}

}

/*
 * Holds one item view and exposes it to B4A as a PanelWrapper; the item must be a ViewGroup, or
 * the cast fails.
 */
package ir.telvirix.recyclerview.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.objects.PanelWrapper;

public class ViewHolder extends RecyclerView.ViewHolder{
	PanelWrapper Panel=new PanelWrapper();
    
	public ViewHolder(View item) {
        super(item);
        Panel.setObject((ViewGroup) item);
    }
}

/*
 * Wraps a RecyclerView.ViewHolder so B4A code can read its positions, id, view type and item view,
 * and can set whether it is recyclable; each member forwards to the held holder.
 */
package ir.telvirix.recyclerview.wrapper;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@BA.ShortName("ViewHolder")
public class JK_ViewHolder extends AbsObjectWrapper<RecyclerView.ViewHolder> {
    /**
     * Leaves the wrapper empty, so the getters need setObject to run first.
     */
    public JK_ViewHolder(){}
    public JK_ViewHolder(RecyclerView.ViewHolder holder) {
        setObject(holder);
    }

    public int getAdapterPosition() {
        return this.getObject().getAdapterPosition();
    }
    public long getItemId() {
        return this.getObject().getItemId();
    }
    public int getItemViewType() {
        return this.getObject().getItemViewType();
    }
    public int getLayoutPosition() {
        return this.getObject().getLayoutPosition();
    }
    public int getOldPosition() {
        return this.getObject().getOldPosition();
    }
    public int getPosition() {
        return this.getObject().getPosition();
    }
    public boolean getIsRecyclable() {
        return this.getObject().isRecyclable();
    }

    /**
     * Builds a new ConcreteViewWrapper around itemView on every call.
     */
    public ConcreteViewWrapper getItemView() {
        ConcreteViewWrapper cv = new ConcreteViewWrapper();
        cv.setObject(this.getObject().itemView);
        return cv;
    }

    public void setIsRecyclable(boolean recyclable) {
        this.getObject().setIsRecyclable(recyclable);
    }

    /**
     * Hidden from B4A; it only delegates to the base class.
     */
    @BA.Hide
    @Override
    public boolean IsInitialized() {
        return super.IsInitialized();
    }

}

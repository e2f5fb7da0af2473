package ir.telvirix.recyclerview.view.expandable;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows are dragged up or down after a long press and never swiped away; each step of a drag is
 * reported to the callback.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {
    private final CallbackItemTouch callback;

    public MyItemTouchHelperCallback(CallbackItemTouch callback) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.callback = callback;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        callback.itemTouchOnMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

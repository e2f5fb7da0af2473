package ir.telvirix.recyclerview.view.headerfooter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands every call on to the wrapped adapter, and passes every change the wrapped adapter is
 * notified of on to its own observers, one position further on when a header comes first.
 */
public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter wrapped;

    public RecyclerViewAdapterWrapper(@NonNull RecyclerView.Adapter adapter) {
        wrapped = adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    /**
     * Whether a header row comes before the wrapped rows; a subclass that adds one says so.
     */
    public boolean hasHeader() {
        return false;
    }

    private int offset() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    /**
     * Rows of the subclass's own (outside the wrapped ones) take their view type as id.
     */
    @Override
    public long getItemId(int position) {
        int inner = position - offset();
        return inner >= 0 && inner < wrapped.getItemCount() ? wrapped.getItemId(inner) : getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }
}

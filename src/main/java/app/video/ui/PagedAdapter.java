/*
 * Base adapter that owns row types and holders; subclasses supply only how to inflate an item row
 * and how to bind an item to it. getItemViewType sends null entries to a plain load_view holder
 * and all others to an ItemViewHolder wrapping the subclass's binding. A scroll listener set up in
 * the constructor raises the loading flag and calls the listener. loaded() lowers the flag again,
 * so the listener is called at most once per page.
 */
package app.video.ui;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.app.utils.VoidCallback;
import com.pritatec.funny.video.R;

import java.util.ArrayList;

/**
 * The wallet's paged lists (RedeemAdapter, TransactionAdapter). A null entry is the loading row. When the last row
 * shows, the load-more listener is called once, until the subclass's loaded call reports that the next page arrived
 * or failed.
 */
abstract class PagedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 1;
    private final int TYPE_LOAD = 2;

    Activity activity;
    ArrayList<Object> items;
    private VoidCallback onLoadMoreListener;
    private boolean loading;

    PagedAdapter(Activity activity, ArrayList<Object> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        // The RecyclerView must already have a LinearLayoutManager. Another manager makes this
        // cast throw; with none, the scroll listener throws NullPointerException on its first
        // call.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 entries, scrolling until position 19 is visible fires the
                // listener once; later scrolls do nothing until loaded() clears the flag.
                if (!loading && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    // Set before the call, so scrolling caused by the listener cannot fire it
                    // again.
                    loading = true;
                    onLoadMoreListener.onDone();
                }
            }
        });
    }

    /** The item row's binding, inflated into parent. */
    abstract ViewDataBinding inflateItem(LayoutInflater inflater, ViewGroup parent);

    /**
     * item is the entry at the row's position; the subclass casts it to its own binding and record
     * types.
     */
    abstract void bindItem(ViewDataBinding binding, Object item);

    public void setOnLoadMoreListener(VoidCallback onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Package-private; subclasses expose it under their own public names.
     */
    void loaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets the loading layout wherever it sits in the list.
        return items.get(position) == null ? TYPE_LOAD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_LOAD) {
            // The loading row needs no binding, so an empty anonymous holder is enough, and
            // onBindViewHolder skips it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.load_view, parent, false)) {
            };
        }
        return new ItemViewHolder(inflateItem(inflater, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ViewDataBinding binding = ((ItemViewHolder) holder).binding;
            bindItem(binding, items.get(position));
            // Flushing now makes a recycled row show the new item before it is laid out.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

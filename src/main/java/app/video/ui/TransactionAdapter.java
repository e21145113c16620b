package app.video.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.app.utils.VoidCallback;
import com.pritatec.funny.video.R;

import api.model.TransactionResponse;
import app.databinding.TransactionItemBinding;

import java.util.ArrayList;

/**
 * Paged list of transactions (title, date, amount). A null entry is the loading row. When the
 * last row shows, the load-more listener is called once, until hideLoading reports that the next
 * page has arrived.
 */
public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 1;
    private final int TYPE_LOAD = 2;

    Activity activity;
    ArrayList<Object> items;
    private VoidCallback onLoadMoreListener;
    private boolean loading;

    public TransactionAdapter(Activity activity, ArrayList<Object> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!loading && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onDone();
                }
            }
        });
    }

    public void setOnLoadMoreListener(VoidCallback onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void hideLoading() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_LOAD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD) {
            View load = LayoutInflater.from(activity).inflate(R.layout.load_view, parent, false);
            return new LoadViewHolder(load);
        }
        TransactionItemBinding binding = (TransactionItemBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_transaction, parent, false);
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TransactionViewHolder) {
            TransactionItemBinding binding = ((TransactionViewHolder) holder).binding;
            binding.setItem((TransactionResponse.TransactionRecord) items.get(position));
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {

        TransactionItemBinding binding;

        TransactionViewHolder(TransactionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class LoadViewHolder extends RecyclerView.ViewHolder {

        LoadViewHolder(View view) {
            super(view);
        }
    }
}

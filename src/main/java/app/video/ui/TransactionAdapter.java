/*
 * Fills PagedAdapter's two hooks for transactions: each row inflates item_transaction, and its
 * binding receives the entry cast to TransactionRecord.
 */
package app.video.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.funny.video.R;

import api.model.TransactionResponse;
import app.databinding.TransactionItemBinding;

import java.util.ArrayList;

/** Paged list of transactions (title, date, amount). */
public class TransactionAdapter extends PagedAdapter {

    public TransactionAdapter(Activity activity, ArrayList<Object> items, RecyclerView recyclerView) {
        super(activity, items, recyclerView);
    }

    /**
     * Call when a page request ends, successfully or not, so that reaching the last row can
     * request the next page.
     */
    public void hideLoading() {
        loaded();
    }

    @Override
    ViewDataBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        // bindItem casts this binding to TransactionItemBinding, so this layout must generate that
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.item_transaction, parent, false);
    }

    @Override
    void bindItem(ViewDataBinding binding, Object item) {
        ((TransactionItemBinding) binding).setItem((TransactionResponse.TransactionRecord) item);
    }
}

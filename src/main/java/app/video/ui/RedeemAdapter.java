/*
 * Fills PagedAdapter's two hooks for withdraw rows: each row inflates item_redeem, and its binding
 * receives the entry cast to WithdrawRecord.
 */
package app.video.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.funny.video.R;

import api.model.WithdrawResponse;
import app.databinding.PaymentItemBinding;

import java.util.ArrayList;

/** Paged list of withdraw records (number, date, amount, "Pending" or "Success"). */
public class RedeemAdapter extends PagedAdapter {

    public RedeemAdapter(Activity activity, ArrayList<Object> items, RecyclerView recyclerView) {
        super(activity, items, recyclerView);
    }

    /**
     * Call when a page request ends, successfully or not, so reaching the last row can request
     * another page.
     */
    public void onDataLoaded() {
        loaded();
    }

    @Override
    ViewDataBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        // bindItem casts this binding to PaymentItemBinding, so this layout must generate that
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.item_redeem, parent, false);
    }

    @Override
    void bindItem(ViewDataBinding binding, Object item) {
        ((PaymentItemBinding) binding).setItem((WithdrawResponse.WithdrawRecord) item);
    }
}

/*
 * Binds one withdrawal record to a list row: number, created date, amount and status. setItem
 * stores the record and queues a rebind. executeBindings then reads the four getters, puts a
 * currency label in front of the amount and turns the status code into a word, before writing the
 * four text views. The item bit 1 and the invalidateAll bit 2 both fall within mask 3, so either
 * one refreshes every view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

import android.databinding.adapters.TextViewBindingAdapter;
import api.model.WithdrawResponse;

public class PaymentItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.lin_top, 5);

    }

    private long mDirtyFlags = -1;

    private WithdrawResponse.WithdrawRecord item;
    public final TextView amountText;
    public final TextView dateText;
    public final LinearLayout topLayout;
    private final LinearLayout rootLayout;
    public final TextView numberText;
    public final TextView statusText;

    public PaymentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Six slots: the root at 0, the four tagged text views at 1 to 4, and the top layout at 5
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.topLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. executeBindings() tests mask 3, so either bit refreshes the views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(WithdrawResponse.WithdrawRecord Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers learn of the change before the rebind is queued, using the id that setVariable
        // accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    // Writes the bound item's values into the views.
    @Override
    protected void executeBindings() {

        long l;

        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String itemAmount = null;
        String itemCreatedDate = null;
        String itemStatus = null;
        String stringItemStatusPendingItemStatusSuccess = null;
        boolean stringItemStatusSuccess = false;
        String itemNumber = null;

        WithdrawResponse.WithdrawRecord Item = this.item;

        if ((l & 3) != 0) {

            if (Item != null) {

                itemNumber = Item.getNumber();
                itemAmount = Item.getAmount();
                itemCreatedDate = Item.getCreatedDate();
                itemStatus = Item.getStatus();

            }

            // For an amount of "250", this produces "Rs. 250".
            itemAmount = ("Rs. " + itemAmount);

            // Only a status equal to "1", ignoring case, counts as success. A null status or any
            // other code gives false.
            stringItemStatusSuccess = itemStatus != null ? itemStatus.equalsIgnoreCase("1") : false;

            if ((l & 3) != 0) {
                l |= ((stringItemStatusSuccess) ? 8 : 4);
            }
            // For example, status "1" shows "Success", while "0" or a missing status shows
            // "Pending".
            stringItemStatusPendingItemStatusSuccess = stringItemStatusSuccess ? "Success" : "Pending";
        }
        // All four views are written in one pass, so they always show the same record.
        if ((l & 3) != 0) {
            TextViewBindingAdapter.setText(this.amountText, itemAmount);
            TextViewBindingAdapter.setText(this.dateText, itemCreatedDate);
            TextViewBindingAdapter.setText(this.numberText, itemNumber);
            TextViewBindingAdapter.setText(this.statusText, stringItemStatusPendingItemStatusSuccess);
        }
    }

    // Reports whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 10 is the only variable this row takes, and a value of another type fails the
            // cast.
            case 10:
                setItem((WithdrawResponse.WithdrawRecord) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

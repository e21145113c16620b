/*
 * Binds one transaction record to a list row and shows its title, created date and amount. setItem
 * keeps the record and sets bit 1, invalidateAll sets bit 2, and both request a rebind.
 * executeBindings tests the two bits together with mask 3, reads the record and writes the three
 * text views, putting a currency prefix in front of the amount.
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
import api.model.TransactionResponse;

public class TransactionItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.lin_top, 4);

    }

    private long mDirtyFlags = -1;

    private TransactionResponse.TransactionRecord item;
    public final TextView amountText;
    public final TextView dateText;
    public final LinearLayout topLayout;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Five slots: the root at 0, the three tagged text views at 1 to 3, and the top layout at
        // 4 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.topLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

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

    public void setItem(TransactionResponse.TransactionRecord Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers are notified before the rebind is queued, with the same id that setVariable
        // accepts.
        notifyPropertyChanged(11);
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

        String itemCreatedDate = null;
        String itemTitle = null;
        String itemAmount = null;

        // The field is copied into a local once, so all three getters read one record even if
        // setItem swaps the field during the pass.
        TransactionResponse.TransactionRecord Item = this.item;

        if ((l & 3) != 0) {

            if (Item != null) {

                itemCreatedDate = Item.getCreatedDate();
                itemTitle = Item.getTitle();
                itemAmount = Item.getAmount();

            }

            // For an amount of "120", the view shows "Rs. 120".
            itemAmount = ("Rs. " + itemAmount);
        }
        // Every view is rewritten whenever any dirty bit is set. There is no check per field, so a
        // change to one value redraws all three.
        if ((l & 3) != 0) {
            TextViewBindingAdapter.setText(this.amountText, itemAmount);
            TextViewBindingAdapter.setText(this.dateText, itemCreatedDate);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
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
            // Only id 11 is taken, and a value of another type fails the cast with a
            // ClassCastException.
            case 11:
                setItem((TransactionResponse.TransactionRecord) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds one contact record to a list row and shows its name and phone number. A caller passes the
 * record to setItem, either directly or through setVariable; setItem marks bit 1 dirty and asks
 * for a rebind. executeBindings later copies the values into the two text views. The invalidateAll
 * bit 2 and the item bit 1 share mask 3, so either one refreshes both views.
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
import api.model.ContactsResponse;

public class ContactItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.lin_top, 3);

    }

    private long mDirtyFlags = -1;

    private ContactsResponse.Contact item;
    public final TextView phoneText;
    public final LinearLayout topLayout;
    private final LinearLayout rootLayout;
    public final TextView nameText;

    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Four slots: the root at 0, the name and phone text at 1 and 2 through their layout tags,
        // and the top layout at 3 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.topLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);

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

    public void setItem(ContactsResponse.Contact Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells any property observers that the item changed before the rebind is queued.
        notifyPropertyChanged(12);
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

        String itemName = null;
        String itemPhone = null;

        ContactsResponse.Contact Item = this.item;

        if ((l & 3) != 0) {

            // A null item leaves both strings null, so a row given setItem(null) shows empty text
            // instead of failing.
            if (Item != null) {

                itemName = Item.getName();
                itemPhone = Item.getPhone();

            }
        }
        if ((l & 3) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, itemPhone);
            TextViewBindingAdapter.setText(this.nameText, itemName);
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
        // Accepts only id 12, the same id that setItem announces. A value of another type fails
        // the cast with a ClassCastException.
        switch (variableId) {
            case 12:
                setItem((ContactsResponse.Contact) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds one notification to a list row and shows its text and created date. setItem stores the
 * record, sets bit 1, notifies observers and queues a rebind. executeBindings then reads the
 * record and writes both strings. invalidateAll uses bit 2, and because both bits fall within mask
 * 3, the same pass handles either cause.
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
import api.model.NotificationResponse;

public class NotificationItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.lin_notification, 3);

    }

    private long mDirtyFlags = -1;

    private NotificationResponse.Notification item;
    public final LinearLayout notificationLayout;
    private final LinearLayout rootLayout;
    public final TextView messageText;
    public final TextView detailText;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Four slots: the root at 0, the two tagged text views at 1 and 2, and the notification
        // layout at 3 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.notificationLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.detailText.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending item bit. executeBindings() tests mask 3, so the
            // views still refresh.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(NotificationResponse.Notification Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers learn of the change before the rebind is requested, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // Writes the bound item's values into the views.
    @Override
    protected void executeBindings() {

        long l;

        // Swapping under the lock means a setItem arriving during the pass sets its bit afresh,
        // and hasPendingBindings() then reports it.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String itemCreatedDate = null;
        String itemText = null;

        // The field is read once into a local, so both getters use the same record even if setItem
        // replaces the field during the pass.
        NotificationResponse.Notification Item = this.item;

        if ((l & 3) != 0) {

            // With a null item, both strings stay null and the two views are cleared.
            if (Item != null) {

                itemText = Item.getText();
                itemCreatedDate = Item.getCreatedDate();

            }
        }
        // The mask is tested again before writing. Nothing between the two tests changes l, so
        // this test always gives the same result as the first.
        if ((l & 3) != 0) {
            TextViewBindingAdapter.setText(this.messageText, itemText);
            TextViewBindingAdapter.setText(this.detailText, itemCreatedDate);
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
            case 9:
                setItem((NotificationResponse.Notification) variable);
                return true;
        }
        // Any id other than 9 is refused, and the method returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Keeps typed, final references to the views of a dialog layout whose root is a CardView: the
 * title, msg and btn_ok text views, plus an ad_frame FrameLayout. The constructor lets the base
 * class walk the inflated tree once and casts each array slot into a field. No variables or
 * observables are bound, so the dirty flag only records that a rebind was requested.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class MessageDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. The four ids plus
        // the root give the array size of 5 passed below.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.msg, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_ok, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 4);
    }
    public final FrameLayout adFrame;
    public final TextView okButton;
    private final CardView rootCard;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * The all-ones start value lasts only until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[4];
        this.okButton = (TextView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that invalidateAll uses, so
        // hasPendingBindings turns false once this pass has run.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

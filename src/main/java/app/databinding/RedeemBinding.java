/*
 * Binds a layout with a RelativeLayout root, a lin_walletFragment LinearLayout and a rec_redeem
 * RecyclerView, exposing the two inner views as final fields. The constructor walks the tree once,
 * casts the three slots, tags the root with this binding and requests the first rebind. Because no
 * data is bound, the dirty flag only records that a rebind is pending.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritatec.funny.video.R;

public class RedeemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lin_walletFragment, 1);
        sViewsWithIds.put(R.id.rec_redeem, 2);
    }
    public final LinearLayout walletLayout;
    private final RelativeLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;
    public final RecyclerView redeemList;
    public RedeemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slot 1 the LinearLayout and slot 2 the RecyclerView. The casts below
        // assume exactly those view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.walletLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.redeemList = (RecyclerView) bindings[2];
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
        synchronized (this) {
            // The flags are copied and then zeroed inside one lock, so hasPendingBindings sees
            // false once this pass has run.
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

/*
 * Binds the views of a payment method chooser: a title bar with back button and divider, then
 * three rows, each a LinearLayout container with a RadioButton. The constructor resolves all ten
 * slots from the id table into final fields and requests a rebind. That rebind only clears the
 * dirty flag, since nothing is bound through variables. Any selection logic across the three rows
 * is done by the code using these fields.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.pritatec.funny.video.R;

public class PaymentMethodBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Each container and its RadioButton take adjacent slots, container first: 4 and 5, 6 and 7, 8
     * and 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.lout_paytm, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.paytm, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.lout_paypal, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.paypal, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.lout_bitcoin, 8);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.bitcoin, 9);
    }

    // views
    public final ImageView backButton;
    public final RadioButton bitcoin;
    public final View divider;
    public final LinearLayout loutBitcoin;
    public final LinearLayout loutPaypal;
    public final LinearLayout loutPaytm;

    private final RelativeLayout rootLayout;
    public final RadioButton paypal;
    public final RadioButton paytm;
    public final RelativeLayout titleBar;
    private long mDirtyFlags = -1;

    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 10: slot 0 for the root plus slots 1 to 9 from the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[2];
        this.bitcoin = (RadioButton) bindings[9];
        this.divider = (View) bindings[3];
        this.loutBitcoin = (LinearLayout) bindings[8];
        this.loutPaypal = (LinearLayout) bindings[6];
        this.loutPaytm = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Cleared before setRootTag(root) records this binding on the root view.
        this.rootLayout.setTag(null);
        this.paypal = (RadioButton) bindings[7];
        this.paytm = (RadioButton) bindings[5];
        this.titleBar = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Shares the lock with invalidateAll() and executeBindings().
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is refused; false lets the caller see that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, since the constructor passed 0 local fields to
        // super, so there is never a change to act on.
        return false;
    }
}

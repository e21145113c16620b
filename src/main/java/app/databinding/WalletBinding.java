/*
 * Binds a wallet screen under a RelativeLayout root. It holds a title RelativeLayout, a back
 * image, two line views, a lout_balance LinearLayout, balance and cashout text views, a
 * SlidingTabLayout and a ViewPager. The constructor walks the tree once into ten slots and casts
 * each into a final field. It then tags the root with this binding and queues a first rebind. No
 * variables or observables exist, so the only shared state is the dirty flag. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, all under the object's lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;
import com.flyco.tablayout.SlidingTabLayout;

public class WalletBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 9 in this order. Here the title id is a RelativeLayout and becomes
        // titleLayout, not a text view.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.lout_balance, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.balance, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.cashout, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.walletTabLayout, 8);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.viewPagerWallet, 9);
    }
    public final ImageView backButton;
    public final TextView balanceText;
    public final TextView cashoutText;
    public final View lineView;
    public final View line1View;
    public final LinearLayout loutBalance;
    private final RelativeLayout rootLayout;
    public final RelativeLayout titleLayout;

    private long dirtyFlags = 0xffffffffffffffffL;
    public final ViewPager viewPagerWallet;
    public final SlidingTabLayout walletTabLayout;
    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine ids. For example, walletTabLayout is slot 8 and
        // viewPagerWallet is slot 9, the highest, so the size must stay 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[2];
        this.balanceText = (TextView) bindings[5];
        this.cashoutText = (TextView) bindings[6];
        this.lineView = (View) bindings[3];
        this.line1View = (View) bindings[7];
        this.loutBalance = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.viewPagerWallet = (ViewPager) bindings[9];
        this.walletTabLayout = (SlidingTabLayout) bindings[8];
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
            dirtyFlags = this.dirtyFlags;
            // Zeroing here is what turns hasPendingBindings false; no view is updated in this
            // pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observable field was registered.
        return false;
    }
}

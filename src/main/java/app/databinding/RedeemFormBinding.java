/*
 * Binds the redeem form's layout once, at construction. mapBindings fills a slot array from the
 * ids in sViewsWithIds, and each slot is cast to a public field. The caller reads and writes the
 * inputs through those fields. With no variables, setVariable refuses every id, and the binding's
 * only state is a dirty flag guarded by this object's lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Holds typed references to the views of a redeem form: a tab bar, two input fields and a submit
 * button. This layout has no ad slots.
 */
public class RedeemFormBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings slots 1 to 8; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.redeem_tab, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.msg, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.number, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.amount, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_submit, 8);
    }

    // views
    public final EditText amount;
    /**
     * Names differ from ids: backButton is back (slot 2), divider is line (slot 3), titleBar is
     * title (slot 1) and redeemTab is redeem_tab (slot 4).
     */
    public final ImageView backButton;
    public final RelativeLayout btnSubmit;
    public final View divider;

    /**
     * Kept private; callers reach the root through getRoot().
     */
    private final RelativeLayout rootLayout;
    public final TextView msg;
    public final EditText number;
    public final CommonTabLayout redeemTab;
    public final RelativeLayout titleBar;
    /**
     * Every bit set until the constructor's invalidateAll() makes it 1.
     */
    private long mDirtyFlags = -1;

    public RedeemFormBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, so onFieldChange never fires.
        super(bindingComponent, root, 0);
        // Size 9 is the highest index, 8, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // amount and number are EditTexts whose text the caller reads directly; this binding
        // neither observes nor writes them.
        this.amount = (EditText) bindings[7];
        this.backButton = (ImageView) bindings[2];
        this.btnSubmit = (RelativeLayout) bindings[8];
        this.divider = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After mapBindings has read the tree.
        this.rootLayout.setTag(null);
        this.msg = (TextView) bindings[5];
        this.number = (EditText) bindings[6];
        // The view at redeem_tab must be a CommonTabLayout, or the cast throws.
        this.redeemTab = (CommonTabLayout) bindings[4];
        this.titleBar = (RelativeLayout) bindings[1];
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind() runs outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings() sets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view is written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is never a change to report.
        return false;
    }
}

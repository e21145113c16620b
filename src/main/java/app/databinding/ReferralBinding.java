/*
 * Exposes the views of a referral screen as fields that callers read and write directly: a title
 * bar, a back button, a divider, a bar, a referral code text, a copy button and a share text.
 * Nothing is bound from data. The constructor queues one rebind, and executeBindings only swaps
 * the dirty flag to zero.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class ReferralBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The seven ids take slots 1 to 7 after the root at 0, which matches the size of 8 given to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.bar, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.referral, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.copy, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.share_code, 7);
    }

    public final ImageView backButton;
    public final View bar;
    public final ImageView copyButton;
    public final View divider;
    private final RelativeLayout rootView;
    public final TextView referralCode;
    public final TextView shareCode;
    public final RelativeLayout titleBar;
    private long dirtyFlags = -1L;

    public ReferralBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below assumes that its slot holds that view type in the layout. A slot holding
        // another type throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[2];
        this.bar = (View) bindings[4];
        this.copyButton = (ImageView) bindings[6];
        this.divider = (View) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.referralCode = (TextView) bindings[5];
        this.shareCode = (TextView) bindings[7];
        this.titleBar = (RelativeLayout) bindings[1];
        // setRootTag ties this binding to the root view, so the library can find it again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true, and this single bit is all
            // the layout needs.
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

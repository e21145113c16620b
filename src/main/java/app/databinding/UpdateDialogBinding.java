/*
 * Gives showUpdateDialog direct references to the update dialog's description text and its two
 * image buttons. The constructor maps the inflated tree once. No variables exist, so the only
 * state is a dirty flag that invalidateAll sets and executeBindings clears, both under this
 * object's lock.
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

/**
 * Holds the update dialog's views by slot: slot 0 is the root and slots 1 to 3 come from
 * sViewsWithIds.
 */
public class UpdateDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.later, 2);
        sViewsWithIds.put(R.id.rate_us, 3);
    }

    public final TextView description;
    /**
     * laterButton is the view with id later and rateUsButton the one with id rate_us; a forced
     * update hides laterButton.
     */
    public final ImageView laterButton;
    public final ImageView rateUsButton;
    private final RelativeLayout rootView;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the highest slot, 3, plus one; adding a larger slot to sViewsWithIds needs a
        // larger size here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[1];
        this.laterButton = (ImageView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        // Removes the root's plain tag, which mapBindings reads while walking the tree, so this
        // must follow that call.
        this.rootView.setTag(null);
        this.rateUsButton = (ImageView) bindings[3];
        setRootTag(root);
        // Runs last so every field is assigned before a rebind can be scheduled.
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
            // Any bit still set means a binding pass is due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step. An invalidateAll that races with this
        // pass either lands before the clear and is consumed, or lands after it and leaves the
        // binding pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Holds typed references to a list screen: a title bar with a back button and a divider line, a
 * RecyclerView for the entries, and a LinearLayout container for an ad. The constructor maps the
 * five views listed by id, plus the root, in one pass and queues one empty binding pass. No
 * variables are bound, so the dirty flags only show whether that pass has run.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class UserListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(com.pritatec.funny.video.R.id.title, 1);

        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.user_list, 4);
        // Slot 5 holds the view with id adView, which the adContainer field receives as a
        // LinearLayout.
        sViewsWithIds.put(com.pritatec.funny.video.R.id.adView, 5);

    }

    private long mDirtyFlags = -1;

    public final LinearLayout adContainer;
    public final ImageView backButton;
    public final View lineView;
    private final RelativeLayout rootLayout;
    public final RelativeLayout titleLayout;
    public final RecyclerView userList;

    public UserListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // A size of 6 covers the root at slot 0 plus slots 1 to 5 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.adContainer = (LinearLayout) bindings[5];
        this.backButton = (ImageView) bindings[2];
        this.lineView = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.userList = (RecyclerView) bindings[4];

        setRootTag(root);

        // This call comes last so every view field is assigned before requestRebind() runs.
        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Clears the dirty flags; this layout has no bound variables.
    @Override
    protected void executeBindings() {

        long l;

        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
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
        // No variable ids are recognised, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, which matches the 0 passed to super, so no field change
        // triggers a rebind.
        return false;
    }
}

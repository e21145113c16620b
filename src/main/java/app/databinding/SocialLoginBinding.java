/*
 * Holds a login screen's app-name image and its Google and Facebook icons, found once under a
 * LinearLayout root. The constructor assigns them from the mapped array and flags one rebind.
 * Because nothing is bound, that pass only clears the flag, and the public fields are the way to
 * reach the views.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritatec.funny.video.R;

public class SocialLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.google, 2);
        sViewsWithIds.put(R.id.facebook, 3);
    }

    public final ImageView appName;
    public final ImageView facebookIcon;
    public final ImageView googleIcon;
    private final LinearLayout rootView;
    private long dirtyFlags = -1L;

    public SocialLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and the three ids take slots 1 to 3, so the size is 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appName = (ImageView) bindings[1];
        this.facebookIcon = (ImageView) bindings[3];
        this.googleIcon = (ImageView) bindings[2];
        // The root here is a LinearLayout, and the cast requires the layout's top view to be one.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit makes hasPendingBindings true until executeBindings clears
            // it.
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
        // Reading and zeroing the flag together under the lock keeps a concurrent invalidateAll
        // from being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

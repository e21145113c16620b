/*
 * Binds a tabbed layout under a RelativeLayout root: a SlidingTabLayout from the
 * com.flyco.tablayout package, a line view and a ViewPager. The constructor casts the four
 * mapBindings slots into fields; nothing here connects the tab layout to the pager. As nothing is
 * bound from data, the only state is the dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritatec.funny.video.R;

public class VideoTabBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoTabLayout, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.videoPager, 3);
    }
    public final View lineView;
    private final RelativeLayout rootLayout;
    public final ViewPager videoPager;
    public final SlidingTabLayout videoTabLayout;

    private long dirtyFlags = 0xffffffffffffffffL;
    public VideoTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root in 0, videoTabLayout in 1, line in 2 and videoPager in 3. If the
        // layout's view at one of these ids has a different class, its cast throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lineView = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoPager = (ViewPager) bindings[3];
        this.videoTabLayout = (SlidingTabLayout) bindings[1];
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
                // Any set bit means a rebind is still queued.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

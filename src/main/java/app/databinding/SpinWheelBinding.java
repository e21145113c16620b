/*
 * Gives typed access to a spin-wheel screen: a title bar with a back button and a divider line,
 * and a spin area that holds the wheel image and a win image. The constructor resolves the six
 * views mapped by id, plus the root, in one mapBindings pass, then queues a single empty binding
 * pass. No variables are bound, so the dirty flags only tell hasPendingBindings() whether that
 * pass has happened.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SpinWheelBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // Each value is the view's slot in the bindings array.
        sViewsWithIds.put(com.pritatec.funny.video.R.id.title, 1);

        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.spin, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.spin_wheel, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.spin_win, 6);

    }

    /**
     * All bits are set, so hasPendingBindings() reports pending work until executeBindings() has run once.
     */
    private long mDirtyFlags = -1;

    public final ImageView backButton;
    public final View lineView;
    private final RelativeLayout rootLayout;
    public final RelativeLayout spinLayout;
    public final ImageView spinWheel;
    public final ImageView spinWin;
    public final RelativeLayout titleLayout;

    public SpinWheelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // A size of 7 covers slot 0 for the root and slots 1 to 6 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.backButton = (ImageView) bindings[2];
        // Kept as a plain View, so the line element can be any type of view.
        this.lineView = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinLayout = (RelativeLayout) bindings[4];
        this.spinWheel = (ImageView) bindings[5];
        this.spinWin = (ImageView) bindings[6];
        this.titleLayout = (RelativeLayout) bindings[1];

        setRootTag(root);

        // This call comes last so every view field is assigned before requestRebind() runs.
        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 instead of leaving -1 still marks the pass as pending, since any non-zero
            // value does.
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

        // Returns false only after executeBindings() has reset the flags to 0 and no
        // invalidateAll() has run since then.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Holds typed references to the views of a confirm dialog layout: a card root, a title, cancel and
 * OK buttons, and a frame for an ad. The constructor finds every view once through mapBindings,
 * using the id-to-slot table built in the static block, and then queues a single rebind. No
 * variables are bound, so the dirty flags only track whether that first pass has run.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class ConfirmDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.title, 1);

        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_cancel, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_ok, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 4);

    }

    private long mDirtyFlags = -1;

    public final FrameLayout adFrame;
    public final TextView cancelButton;
    public final TextView okButton;
    private final CardView cardView;
    public final TextView titleText;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The array length of 5 is one more than the highest slot in sViewsWithIds. Slot 0 holds
        // the root card, and slots 1 to 4 hold the four views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.adFrame = (FrameLayout) bindings[4];
        this.cancelButton = (TextView) bindings[2];
        this.okButton = (TextView) bindings[3];
        // Only the root has its tag cleared, because it is the one view found through its layout
        // tag rather than through sViewsWithIds.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[1];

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
        // Returns false for every id, which tells the caller that this layout accepts no
        // variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a quiz container screen: title bar, back button, divider, a horizontal progress bar, a
 * FrameLayout frameQuiz and an ad area. The constructor maps eight slots from the id table into
 * fields. invalidateAll() then sets the dirty flag and requests a rebind, whose executeBindings()
 * only resets that flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.pritatec.funny.video.R;

public class QuizProgressBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 4 is read back as the library's animated progress bar class, so the view with
     * R.id.progress_bar must be of that type or the constructor's cast fails.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.frame_quiz, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 7);
    }

    // views
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final ImageView backButton;
    public final FrameLayout frameQuiz;
    public final View divider;

    private final RelativeLayout rootLayout;
    public final AnimateHorizontalProgressBar progressBar;
    public final RelativeLayout titleBar;
    private long mDirtyFlags = -1;

    public QuizProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8: root at slot 0 plus slots 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[6];
        this.adView = (LinearLayout) bindings[7];
        this.backButton = (ImageView) bindings[2];
        this.frameQuiz = (FrameLayout) bindings[5];
        this.divider = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag(root) then stores this binding on it.
        this.rootLayout.setTag(null);
        this.progressBar = (AnimateHorizontalProgressBar) bindings[4];
        this.titleBar = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The base class decides when executeBindings() runs; this method only marks the binding
        // dirty and asks for it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Dirty from construction or invalidateAll() until executeBindings() clears it.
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
        // Always false, since no variable ids are defined for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here triggers a rebind.
        return false;
    }
}

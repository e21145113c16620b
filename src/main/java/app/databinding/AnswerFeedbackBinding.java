/*
 * Holds typed references to the views of an answer-feedback layout so callers can reach them
 * without looking each one up. The static table maps each view id to a slot. The constructor has
 * mapBindings fill an array by that table in one pass over the view tree, casts each slot into a
 * field, then marks the binding dirty. No variables or observed fields exist, so a rebind only
 * clears the dirty flag, and all view content is set by callers through the public fields.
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
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class AnswerFeedbackBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns. Slot 0 holds the root, so entries
     * start at 1, and the array size in the constructor must be one more than the largest slot,
     * here 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.msg_title, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.msg, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.right_answer, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.wrong_answer, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_next, 8);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 9);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 10);
    }

    // views
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final ImageView backButton;
    public final RelativeLayout btnNext;
    public final View divider;

    private final RelativeLayout rootLayout;
    public final TextView msg;
    public final TextView msgTitle;
    public final TextView rightAnswer;
    public final RelativeLayout titleBar;
    public final TextView wrongAnswer;
    private long mDirtyFlags = -1;

    public AnswerFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 11 covers slots 0 to 10. Each cast below throws ClassCastException if the layout
        // gives that id to a view of another type; R.id.line, for example, lands in divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[9];
        this.adView = (LinearLayout) bindings[10];
        this.backButton = (ImageView) bindings[2];
        this.btnNext = (RelativeLayout) bindings[8];
        this.divider = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.msg = (TextView) bindings[5];
        this.msgTitle = (TextView) bindings[4];
        this.rightAnswer = (TextView) bindings[6];
        this.titleBar = (RelativeLayout) bindings[1];
        this.wrongAnswer = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock that invalidateAll() and executeBindings() write under.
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
        // No variables exist in this layout, so every id is refused and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Holds the views of a quiz result screen that shows a question, two answers each with its own
 * container and percentage text, a next button and an ad area. Construction walks the root once
 * through mapBindings, keyed by the static id table, casts the fourteen slots into fields and
 * marks the binding dirty. No variables or observed fields exist, so a rebind touches no view and
 * only clears mDirtyFlags.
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

public class QuizAnswerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Answer one uses slots 5, 6 and 7 for its text, container and percentage; answer two uses 8,
     * 9 and 10 in the same order. The casts in the constructor rely on this pattern.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.question, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_ans_1, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.lout_ans1, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ans_1_percentage, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_ans_2, 8);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.lout_ans_2, 9);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ans_2_percentage, 10);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_next, 11);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 12);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 13);
    }

    // views
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final TextView ans1Percentage;
    public final TextView ans2Percentage;
    public final ImageView backButton;
    public final RelativeLayout btnNext;
    public final View divider;
    public final TextView question;

    private final RelativeLayout rootLayout;
    public final LinearLayout loutAns1;
    public final LinearLayout loutAns2;
    public final TextView tvAns1;
    public final TextView tvAns2;
    public final RelativeLayout titleBar;
    /**
     * Starts at -1 so the binding already reads as pending; only executeBindings() sets 0.
     */
    private long mDirtyFlags = -1;

    public QuizAnswerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 14 is the largest slot, 13, plus one, since slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[12];
        this.adView = (LinearLayout) bindings[13];
        this.ans1Percentage = (TextView) bindings[7];
        this.ans2Percentage = (TextView) bindings[10];
        this.backButton = (ImageView) bindings[2];
        this.btnNext = (RelativeLayout) bindings[11];
        this.divider = (View) bindings[3];
        this.loutAns1 = (LinearLayout) bindings[6];
        this.loutAns2 = (LinearLayout) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.question = (TextView) bindings[4];
        this.titleBar = (RelativeLayout) bindings[1];
        this.tvAns1 = (TextView) bindings[5];
        this.tvAns2 = (TextView) bindings[8];
        setRootTag(root);
        // Called last, so every field is assigned before the rebind is requested and
        // hasPendingBindings() reports true.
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
            // Shares the lock with invalidateAll() and executeBindings().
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
        // False for every id: the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no field change ever requests a rebind.
        return false;
    }
}

/*
 * Gives a quiz question screen typed access to its views: a title bar, an incomplete layout, a
 * question counter, the question text, two answer cards each with text and a tick image, and a
 * next button. It also covers a complete layout with a title, a message, its own next button, and
 * an ad area. In slot order, 4 to 13 run from the incomplete layout to btnNext and 14 to 17 from
 * the complete layout to btnNextComplete. The constructor resolves the nineteen table entries plus
 * the root into final fields in one mapBindings pass and marks the binding dirty. The binding sets
 * no view content; callers fill the texts and tick images and choose what is visible through the
 * fields.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class QuizQuestionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Each answer takes three slots in the order card, text, tick: 7, 8, 9 for the first and 10,
     * 11, 12 for the second. R.id.ans_1 and R.id.ans_2 are read as CardViews, while tv_ans_1 and
     * tv_ans_2 are their texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.incomplete, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.question_count, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.question, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ans_1, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_ans_1, 8);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tick_1, 9);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ans_2, 10);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_ans_2, 11);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tick_2, 12);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_next, 13);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.complete, 14);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_title, 15);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_msg, 16);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_next_complete, 17);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 18);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 19);
    }

    // views
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final CardView ans1Card;
    public final CardView ans2Card;
    public final ImageView backButton;
    public final RelativeLayout btnNext;
    public final RelativeLayout btnNextComplete;
    public final LinearLayout completeLayout;
    public final LinearLayout incompleteLayout;
    public final View divider;

    public final TextView question;
    public final TextView questionCount;
    public final ImageView tick1;
    public final ImageView tick2;
    public final RelativeLayout titleBar;
    public final TextView tvAns1;
    public final TextView tvAns2;
    public final TextView tvMsg;
    public final TextView tvTitle;

    private final RelativeLayout rootLayout;
    /**
     * -1 marks the binding pending before the constructor's invalidateAll() sets it to 1.
     */
    private long mDirtyFlags = -1;

    public QuizQuestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 20: slot 0 for the root and 1 to 19 from the table. Adding a view needs a new table
        // entry, a larger size here and a new cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[18];
        this.adView = (LinearLayout) bindings[19];
        this.ans1Card = (CardView) bindings[7];
        this.ans2Card = (CardView) bindings[10];
        this.backButton = (ImageView) bindings[2];
        this.btnNext = (RelativeLayout) bindings[13];
        this.btnNextComplete = (RelativeLayout) bindings[17];
        this.completeLayout = (LinearLayout) bindings[14];
        this.incompleteLayout = (LinearLayout) bindings[4];
        this.divider = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag(root) then attaches this binding to it.
        this.rootLayout.setTag(null);
        this.question = (TextView) bindings[6];
        this.questionCount = (TextView) bindings[5];
        this.tick1 = (ImageView) bindings[9];
        this.tick2 = (ImageView) bindings[12];
        this.titleBar = (RelativeLayout) bindings[1];
        this.tvAns1 = (TextView) bindings[8];
        this.tvAns2 = (TextView) bindings[11];
        this.tvMsg = (TextView) bindings[16];
        this.tvTitle = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind() is called after the lock is released, with the flag already set to 1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll() until executeBindings() clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag: with no variables there is nothing to copy into the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never mark this binding dirty.
        return false;
    }
}

/*
 * Binds a quiz layout rooted at a LinearLayout: the txt_question text view and two buttons,
 * btn_one and btn_two. The constructor maps the tree into four slots, casts them into final fields
 * and then invalidates itself, so a rebind is pending from the start. No variables are bound, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class QuizBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_question, 1);
        sViewsWithIds.put(R.id.btn_one, 2);
        sViewsWithIds.put(R.id.btn_two, 3);
    }
    public final Button oneButton;
    public final Button twoButton;

    private final LinearLayout rootLayout;
    private long dirtyFlags = 0xffffffffffffffffL;
    public final TextView questionText;
    public QuizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in 0, txt_question in 1, btn_one in 2 and btn_two in 3, matching
        // the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.oneButton = (Button) bindings[2];
        this.twoButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is ever set, and any non-zero value makes hasPendingBindings return
                // true.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding accepts no variable ids; false tells the caller the value was not used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Gives a plain message screen typed access to its title bar, back button, divider, message title
 * and text, next button and ad container. Construction maps the layout's views into slots by id
 * and stores each in a field. It then flags the binding dirty and asks for a rebind, and with no
 * variables or observed fields that rebind only clears the flag.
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

public class MessageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.line, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_title, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.tv_msg, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.btn_next, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 8);
    }

    // views
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final ImageView backButton;
    public final RelativeLayout btnNext;
    public final View divider;

    public final RelativeLayout titleBar;
    public final TextView tvMsg;
    public final TextView tvTitle;

    private final RelativeLayout rootLayout;
    /**
     * -1 keeps the binding pending from field initialisation onward; the constructor's
     * invalidateAll() narrows it to 1, and only executeBindings() sets 0.
     */
    private long mDirtyFlags = -1;

    public MessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 9 is the largest slot, 8, plus the root's slot 0. An id that is missing from the
        // inflated view leaves its slot null, so the matching field would be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[7];
        this.adView = (LinearLayout) bindings[8];
        this.backButton = (ImageView) bindings[2];
        this.btnNext = (RelativeLayout) bindings[6];
        this.divider = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMsg = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        this.titleBar = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings() through the base class rather than running it at once; the
        // flag set above is what hasPendingBindings() reports until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means dirty; only executeBindings() writes 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

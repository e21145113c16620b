/*
 * Binds the views of a layout with a RelativeLayout root: a name ImageView, a line view, a
 * rec_notification RecyclerView and an ad_view LinearLayout. One mapBindings pass fills a
 * five-slot array, and each slot is cast into a public final field so screens can reach the views
 * directly. Nothing is bound from data. invalidateAll, hasPendingBindings and executeBindings
 * share only the dirtyFlags word, guarded by this object's lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritatec.funny.video.R;

public class NotificationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.rec_notification, 3);
        sViewsWithIds.put(R.id.ad_view, 4);
    }
    public final LinearLayout adView;
    public final View lineView;
    private final RelativeLayout rootLayout;
    public final ImageView nameImage;

    private long dirtyFlags = 0xffffffffffffffffL;
    public final RecyclerView notificationList;
    public NotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers the root in slot 0 plus ids 1 to 4. A cast below throws ClassCastException
        // if the layout's view at that id has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[4];
        this.lineView = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameImage = (ImageView) bindings[1];
        this.notificationList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings; it applies nothing inline.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

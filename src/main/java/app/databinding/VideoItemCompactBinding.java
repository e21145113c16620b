/*
 * Holds the same video entry views as the full video item, with the same ids and slots, but under
 * a LinearLayout root. The views are a video area with a thumbnail, a title, a like group with
 * icon and count text, and a share group with text. The constructor assigns the public fields and
 * flags one rebind. executeBindings only resets that flag, because no data is bound, so callers
 * set the views' content through the fields.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class VideoItemCompactBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The id table matches the full video item: eight ids in slots 1 to 8 after the root at 0, for
     * an array size of 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vid_lout, 1);
        sViewsWithIds.put(R.id.iv_video_thumb, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.ll_like, 4);
        sViewsWithIds.put(R.id.iv_thumb, 5);
        sViewsWithIds.put(R.id.txt_like, 6);
        sViewsWithIds.put(R.id.ll_wp_share, 7);
        sViewsWithIds.put(R.id.txt_share, 8);
    }

    public final ImageView thumbImage;
    public final ImageView videoThumb;
    public final LinearLayout likeLayout;
    public final LinearLayout shareLayout;
    private final LinearLayout rootView;
    public final TextView likeText;
    public final TextView shareText;
    public final TextView titleText;
    public final RelativeLayout videoLayout;
    private long dirtyFlags = -1L;

    public VideoItemCompactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast depends on its slot holding that view type. A layout that placed a different
        // view under one of these ids throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.thumbImage = (ImageView) bindings[5];
        this.videoThumb = (ImageView) bindings[2];
        this.likeLayout = (LinearLayout) bindings[4];
        this.shareLayout = (LinearLayout) bindings[7];
        // The root cast requires a LinearLayout, which is the only difference from the full video
        // item.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.likeText = (TextView) bindings[6];
        this.shareText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[3];
        this.videoLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting this bit makes hasPendingBindings return true until the next pass clears it.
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
        // Reading and clearing the flag together under the lock means a request made meanwhile is
        // not dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused with false, as the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Gives typed access to one video entry's views: a video area with a thumbnail, a title, a like
 * group with an icon and count text, and a share group with its text. The views are found once in
 * a RelativeLayout root. The constructor fills the public fields and queues a rebind. Since
 * nothing is bound from data, executeBindings only clears the dirty flag, and callers fill the
 * views through the fields.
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

public class VideoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Eight ids map to slots 1 to 8, with the root at 0, matching the array size of 9 passed to
     * mapBindings.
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
    private final RelativeLayout rootView;
    public final TextView likeText;
    public final TextView shareText;
    public final TextView titleText;
    public final RelativeLayout videoLayout;
    private long dirtyFlags = -1L;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot of each field follows the id table. For example, the like count text is at slot
        // 6 and the share text at slot 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.thumbImage = (ImageView) bindings[5];
        this.videoThumb = (ImageView) bindings[2];
        this.likeLayout = (LinearLayout) bindings[4];
        this.shareLayout = (LinearLayout) bindings[7];
        // The root cast requires a RelativeLayout at the top of the layout.
        this.rootView = (RelativeLayout) bindings[0];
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
            // One bit is enough because there is nothing else to track.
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
        // The flag is swapped to zero under the lock, so a rebind requested during the pass is
        // kept for the next one.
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

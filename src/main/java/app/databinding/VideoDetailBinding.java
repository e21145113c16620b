/*
 * Binds a video detail screen under a RelativeLayout root. It holds a back image, title and
 * counter text views, and an ExoMedia VideoView taken from the iv_image slot. It also holds like
 * and share rows with their text views, a frame_ad FrameLayout and an rv_video_list RecyclerView.
 * The constructor fills a 16-slot array in one pass over the inflated tree and casts each slot
 * into a final field. No expressions are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty flag under the object's lock.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.pritatec.funny.video.R;

public class VideoDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 15 follow this order. Slot 0 is the root, which is why mapBindings is asked
        // for 16 slots.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.lout_watch_video, 3);
        sViewsWithIds.put(R.id.counter, 4);
        sViewsWithIds.put(R.id.video_frame, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.lout_options, 7);
        sViewsWithIds.put(R.id.ll_like, 8);
        sViewsWithIds.put(R.id.iv_thumb, 9);
        sViewsWithIds.put(R.id.txt_like, 10);
        sViewsWithIds.put(R.id.ll_wp_share, 11);
        sViewsWithIds.put(R.id.txt_share, 12);
        sViewsWithIds.put(R.id.ll_option, 13);
        sViewsWithIds.put(R.id.frame_ad, 14);
        sViewsWithIds.put(R.id.rv_video_list, 15);
    }
    public final TextView counterText;
    public final FrameLayout adFrame;
    public final ImageView backButton;
    /**
     * Filled from the iv_image slot (6), not from video_frame. video_frame (5) becomes the
     * LinearLayout videoFrame, so the view with id iv_image must be a VideoView.
     */
    public final VideoView videoView;
    public final ImageView thumbImage;
    public final LinearLayout likeLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout wpShareLayout;

    /**
     * optionsLayout comes from lout_options (slot 7), while optionLayout comes from ll_option
     * (slot 13); the names differ by one letter.
     */
    public final LinearLayout optionsLayout;
    public final LinearLayout watchVideoLayout;
    private final RelativeLayout rootLayout;
    public final RecyclerView videoListView;
    public final TextView titleText;
    private long dirtyFlags = 0xffffffffffffffffL;
    public final TextView likeText;
    public final TextView shareText;
    public final LinearLayout videoFrame;
    public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.counterText = (TextView) bindings[4];
        this.adFrame = (FrameLayout) bindings[14];
        this.backButton = (ImageView) bindings[1];
        this.videoView = (VideoView) bindings[6];
        this.thumbImage = (ImageView) bindings[9];
        this.likeLayout = (LinearLayout) bindings[8];
        this.optionLayout = (LinearLayout) bindings[13];
        this.wpShareLayout = (LinearLayout) bindings[11];
        this.optionsLayout = (LinearLayout) bindings[7];
        this.watchVideoLayout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoListView = (RecyclerView) bindings[15];
        this.titleText = (TextView) bindings[2];
        this.likeText = (TextView) bindings[10];
        this.shareText = (TextView) bindings[12];
        this.videoFrame = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass; until then hasPendingBindings reports the
        // flag set just before.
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
        // Always false: the super call registered 0 observable fields, so nothing can change in a
        // way that dirties this binding.
        return false;
    }
}

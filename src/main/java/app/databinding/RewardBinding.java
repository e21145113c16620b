/*
 * Holds typed references to the views of a reward screen: a header row, four action images each
 * paired with a check image, and a frame for an ad. All ten child views are found by id in one
 * mapBindings call, and the RelativeLayout root comes from slot 0. No data is bound, so the
 * binding pass only clears the dirty flags that mark the first pass as pending.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritatec.funny.video.R;

public class RewardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 through 10, and slot 0 is kept for the root, so mapBindings needs
        // an array of 11.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.lout_youtube, 1);
        sViewsWithIds.put(R.id.youtube_subscribe, 2);
        sViewsWithIds.put(R.id.youtubeCheck, 3);
        sViewsWithIds.put(R.id.facebook_like, 4);
        sViewsWithIds.put(R.id.facebookCheck, 5);
        sViewsWithIds.put(R.id.reward_video, 6);
        sViewsWithIds.put(R.id.videoCheck, 7);
        sViewsWithIds.put(R.id.share_whatsapp, 8);
        sViewsWithIds.put(R.id.whatsappCheck, 9);
        sViewsWithIds.put(R.id.ad_frame, 10);

    }

    private long mDirtyFlags = -1;

    public final FrameLayout adFrame;
    public final ImageView facebookCheck;
    public final ImageView facebookLike;
    public final RelativeLayout youtubeLayout;
    /**
     * Private because the root is reached through getRoot(); the only change made to it here is
     * clearing its tag.
     */
    private final RelativeLayout rootLayout;
    public final ImageView rewardVideo;
    public final ImageView shareWhatsapp;
    public final ImageView videoCheck;
    public final ImageView whatsappCheck;
    public final ImageView youtubeCheck;
    public final ImageView youtubeSubscribe;

    public RewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.adFrame = (FrameLayout) bindings[10];
        // Each check image sits in the slot right after its action image, for example the like
        // image at 4 and its check at 5. A swapped index here would attach a field to the wrong
        // view or make the cast fail.
        this.facebookCheck = (ImageView) bindings[5];
        this.facebookLike = (ImageView) bindings[4];
        this.youtubeLayout = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardVideo = (ImageView) bindings[6];
        this.shareWhatsapp = (ImageView) bindings[8];
        this.videoCheck = (ImageView) bindings[7];
        this.whatsappCheck = (ImageView) bindings[9];
        this.youtubeCheck = (ImageView) bindings[3];
        this.youtubeSubscribe = (ImageView) bindings[2];

        setRootTag(root);

        // This call comes last so every view field is assigned before requestRebind() runs.
        invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Clears the dirty flags; this layout has no bound variables.
    @Override
    protected void executeBindings() {

        long l;

        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    // Reports whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

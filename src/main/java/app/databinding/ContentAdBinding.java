/*
 * Gives typed access to the parts of a native content ad layout: logo, headline, advertiser,
 * image, call-to-action and body, all inside a NativeContentAdView root. Every child is found by
 * id through sViewsWithIds, and only the root comes from its tag. No data is bound, so after
 * construction the object only reports whether its single empty binding pass has run.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.pritatec.funny.video.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentAdBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 through 6, and slot 0 is kept for the root, so mapBindings is
        // given a size of 7 to hold them all.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.contentad_logo, 1);
        sViewsWithIds.put(R.id.contentad_headline, 2);
        sViewsWithIds.put(R.id.contentad_advertiser, 3);
        sViewsWithIds.put(R.id.contentad_image, 4);
        sViewsWithIds.put(R.id.contentad_call_to_action, 5);
        sViewsWithIds.put(R.id.contentad_body, 6);

    }

    private long mDirtyFlags = -1;

    public final TextView advertiserText;
    public final TextView bodyText;
    public final TextView callToActionText;
    public final TextView headlineText;
    public final ImageView imageView;
    /**
     * Declared as CircleImageView, so the logo view in the layout must be that type or the cast in
     * the constructor fails.
     */
    public final CircleImageView logoView;
    public final NativeContentAdView contentAdView;

    public ContentAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.advertiserText = (TextView) bindings[3];
        this.bodyText = (TextView) bindings[6];
        this.callToActionText = (TextView) bindings[5];
        this.headlineText = (TextView) bindings[2];
        this.imageView = (ImageView) bindings[4];
        this.logoView = (CircleImageView) bindings[1];
        this.contentAdView = (NativeContentAdView) bindings[0];
        this.contentAdView.setTag(null);

        setRootTag(root);

        // Queues the first binding pass, and hasPendingBindings() stays true until that pass runs.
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

        // Reached only after executeBindings() has set the flags to zero.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

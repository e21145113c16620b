/*
 * Binds a screen made of a title bar, a back button, a web view and an ad frame that holds an ad
 * layout. Each view is a public field that callers drive directly. No data is bound. The dirty
 * flag set in the constructor only makes one rebind pass run, and that pass clears the flag
 * without touching any view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritatec.funny.video.R;

public class NewsWebBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array built by mapBindings. Slot 0 is kept for the root, so
     * the five ids take slots 1 to 5 and the size passed below is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.news_web, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 5);
    }

    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final ImageView backButton;
    private final RelativeLayout rootView;
    public final WebView newsWeb;
    public final RelativeLayout titleBar;
    private long dirtyFlags = -1L;

    public NewsWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[4];
        this.adView = (LinearLayout) bindings[5];
        this.backButton = (ImageView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.newsWeb = (WebView) bindings[3];
        this.titleBar = (RelativeLayout) bindings[1];
        // Stores this binding on the root view, so the data binding library can return it later
        // for that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock that invalidateAll and executeBindings use, so it
        // never sees a half-written flag.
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

    /**
     * The layout has no variables, so every id is refused with false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Exposes the views of a news detail layout: a title bar and back button, a WebView, a scroll
 * view, an image, a title, a description and an ad area. The constructor fills a ten-slot array
 * from the id table, casts each slot into its field and marks the binding dirty. executeBindings()
 * then only resets the dirty flag, because the layout binds no variables. Loading the web page and
 * filling the text and image are left to whoever holds the fields.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritatec.funny.video.R;

public class NewsDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here fix where each view lands in the bindings array; R.id.nest_scrollview
     * goes to slot 4 and is read back as a ScrollView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.back, 2);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.webView, 3);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.nest_scrollview, 4);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.image_news, 5);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.news_title, 6);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.news_description, 7);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_frame, 8);
        sViewsWithIds.put(com.pritatec.funny.video.R.id.ad_view, 9);
    }

    // views
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final ImageView backButton;
    public final ImageView imageNews;

    public final ScrollView nestScrollview;
    public final TextView newsDescription;
    public final TextView newsTitle;
    public final RelativeLayout titleBar;
    public final WebView webView;

    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit. The constructor's invalidateAll() replaces it with 1, and only executeBindings()
     * brings it to 0.
     */
    private long mDirtyFlags = -1;

    public NewsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine table entries at 1 to 9. Changing a slot number in
        // the table needs the same change in the cast that reads it below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[8];
        this.adView = (LinearLayout) bindings[9];
        this.backButton = (ImageView) bindings[2];
        this.imageNews = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // bindings[0] is the layout root; its tag is cleared so that setRootTag(root) can tie this
        // binding to it.
        this.rootLayout.setTag(null);
        this.nestScrollview = (ScrollView) bindings[4];
        this.newsDescription = (TextView) bindings[7];
        this.newsTitle = (TextView) bindings[6];
        this.titleBar = (RelativeLayout) bindings[1];
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock invalidateAll() and executeBindings() write under, so a change made on
            // another thread is seen.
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

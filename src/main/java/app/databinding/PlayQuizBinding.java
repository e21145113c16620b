/*
 * Binds a RelativeLayout-rooted screen holding name, play_spin, play_quiz, watch_video and kiip
 * image views, a line view, an ad_frame FrameLayout and an ad_view LinearLayout. The constructor
 * maps the tree in one pass into a nine-slot array and casts each slot into a final field. With no
 * variables or observed fields, the dirty flag is the only shared state: invalidateAll sets it and
 * executeBindings clears it.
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

import com.pritatec.funny.video.R;

public class PlayQuizBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 8 in this order. For example, play_spin is slot 3 and is cast to
        // playSpinButton, and play_quiz is slot 4 for playQuizButton.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.play_spin, 3);
        sViewsWithIds.put(R.id.play_quiz, 4);
        sViewsWithIds.put(R.id.watch_video, 5);
        sViewsWithIds.put(R.id.kiip, 6);
        sViewsWithIds.put(R.id.ad_frame, 7);
        sViewsWithIds.put(R.id.ad_view, 8);
    }
    public final FrameLayout adFrame;
    public final LinearLayout adView;
    public final ImageView kiipImage;
    public final View lineView;
    private final RelativeLayout rootLayout;
    public final ImageView nameImage;
    public final ImageView playQuizButton;
    public final ImageView playSpinButton;

    private long dirtyFlags = 0xffffffffffffffffL;
    public final ImageView watchVideoButton;
    public PlayQuizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root in 0 plus the eight mapped ids. A view absent from the layout
        // leaves its slot null, and the matching field gets null.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adFrame = (FrameLayout) bindings[7];
        this.adView = (LinearLayout) bindings[8];
        this.kiipImage = (ImageView) bindings[6];
        this.lineView = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameImage = (ImageView) bindings[1];
        this.playQuizButton = (ImageView) bindings[4];
        this.playSpinButton = (ImageView) bindings[3];
        this.watchVideoButton = (ImageView) bindings[5];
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
        // Returns false for every id, so any variable set on this binding is reported as unused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

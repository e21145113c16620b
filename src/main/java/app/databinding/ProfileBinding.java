/*
 * Binds a profile screen layout under a RelativeLayout root. It holds a CircleImageView for
 * user_profile, text views for the user's name, email and number, balance, network, referral and
 * share code, and LinearLayouts such as rate_us, update and feedback. One mapBindings pass fills
 * 24 slots, and the constructor casts each into a final field, so callers get all 23 mapped views
 * without findViewById. There are no data expressions, so the binding's only state is a dirty
 * flag. invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the object's lock.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run from 1 to 23 in this order, with slot 0 kept for the root. The size
        // passed to mapBindings must stay one more than the highest slot, which is why it is 24.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.user_profile, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.user_email, 5);
        sViewsWithIds.put(R.id.user_number, 6);
        sViewsWithIds.put(R.id.logout, 7);
        sViewsWithIds.put(R.id.invite_more, 8);
        sViewsWithIds.put(R.id.referral, 9);
        sViewsWithIds.put(R.id.copy, 10);
        sViewsWithIds.put(R.id.share_code, 11);
        sViewsWithIds.put(R.id.invite_arrow, 12);
        sViewsWithIds.put(R.id.balance, 13);
        sViewsWithIds.put(R.id.balance_more, 14);
        sViewsWithIds.put(R.id.network, 15);
        sViewsWithIds.put(R.id.network_more, 16);
        sViewsWithIds.put(R.id.how_to_work, 17);
        sViewsWithIds.put(R.id.rate_us, 18);
        sViewsWithIds.put(R.id.update, 19);
        sViewsWithIds.put(R.id.feedback, 20);
        sViewsWithIds.put(R.id.videocount, 21);
        sViewsWithIds.put(R.id.video_counter, 22);
        sViewsWithIds.put(R.id.ad_view, 23);
    }
    public final LinearLayout adView;
    public final TextView balanceText;
    public final LinearLayout balanceMoreLayout;
    public final ImageView copyButton;
    public final LinearLayout feedbackLayout;
    public final LinearLayout howToWorkLayout;
    public final ImageView inviteArrow;
    public final TextView inviteMoreText;
    public final View lineView;
    public final TextView logoutText;

    private final RelativeLayout rootLayout;
    public final ImageView nameImage;
    public final TextView networkText;
    private long dirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout networkMoreLayout;
    public final LinearLayout rateUsLayout;
    public final TextView referralText;
    public final TextView shareCodeText;
    public final LinearLayout updateLayout;
    public final TextView userEmailText;
    public final TextView userNameText;
    public final TextView userNumberText;
    /**
     * Typed as the library CircleImageView, so the user_profile view in the layout must be of that
     * class or the constructor's cast fails.
     */
    public final CircleImageView userProfileImage;
    public final TextView videoCounterText;
    public final LinearLayout videoCountLayout;
    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Example: the balance id maps to 13, so bindings[13] becomes balanceText. Likewise
        // video_counter maps to 22 and becomes videoCounterText.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.adView = (LinearLayout) bindings[23];
        this.balanceText = (TextView) bindings[13];
        this.balanceMoreLayout = (LinearLayout) bindings[14];
        this.copyButton = (ImageView) bindings[10];
        this.feedbackLayout = (LinearLayout) bindings[20];
        this.howToWorkLayout = (LinearLayout) bindings[17];
        this.inviteArrow = (ImageView) bindings[12];
        this.inviteMoreText = (TextView) bindings[8];
        this.lineView = (View) bindings[2];
        this.logoutText = (TextView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then attaches this binding to the root
        // view instead.
        this.rootLayout.setTag(null);
        this.nameImage = (ImageView) bindings[1];
        this.networkText = (TextView) bindings[15];
        this.networkMoreLayout = (LinearLayout) bindings[16];
        this.rateUsLayout = (LinearLayout) bindings[18];
        this.referralText = (TextView) bindings[9];
        this.shareCodeText = (TextView) bindings[11];
        this.updateLayout = (LinearLayout) bindings[19];
        this.userEmailText = (TextView) bindings[5];
        this.userNameText = (TextView) bindings[4];
        this.userNumberText = (TextView) bindings[6];
        this.userProfileImage = (CircleImageView) bindings[3];
        this.videoCounterText = (TextView) bindings[22];
        this.videoCountLayout = (LinearLayout) bindings[21];
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass, so
        // hasPendingBindings is true right after construction.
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
            // The flags are copied and zeroed as one step under the lock. A concurrent
            // invalidateAll is therefore either seen here or left set for the next pass.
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
        // No observable fields are registered (the super call passes 0), so no field change ever
        // marks this binding dirty.
        return false;
    }
}

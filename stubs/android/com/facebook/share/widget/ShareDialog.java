// Stand-in for the Facebook SDK's share dialog: shows a link share by an activity for result that
// the host answers (keys and outcomes in com.facebook.FacebookSdk).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    // A link can always be shared through the feed dialog.
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(FacebookSdk.SHARE_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra(FacebookSdk.EXTRA_ERROR)) {
                    callback.onError(new FacebookException(data.getStringExtra(FacebookSdk.EXTRA_ERROR)));
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra(FacebookSdk.EXTRA_POST_ID)));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    /**
     * The mode is ignored, and every share goes out as the one host activity for result, whereas
     * the SDK picks a native, web or feed dialog.
     */
    public void show(ShareLinkContent content, Mode mode) {
        Intent intent = new Intent(FacebookSdk.ACTION_SHARE)
                .putExtra(FacebookSdk.EXTRA_QUOTE, content.getQuote())
                .putExtra(FacebookSdk.EXTRA_LINK, content.getContentUrl() == null ? null : content.getContentUrl().toString());
        activity.startActivityForResult(intent, FacebookSdk.SHARE_REQUEST_CODE);
    }

    public enum Mode {
        FEED
    }
}

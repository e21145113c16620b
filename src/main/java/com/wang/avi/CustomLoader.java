/*
 * Builds its dialog once in the constructor, so show and dismiss can be called repeatedly on the
 * same instance. The one-argument constructor makes it non-cancelable: back presses and outside
 * taps cannot close it, and the caller must call dismiss. showErrorDialog is a separate static
 * shortcut that delegates to AdDialogUtils and does not use the spinner.
 */
package com.wang.avi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.funny.video.R;

/**
 * The app's waiting dialog: a progress spinner (layout app_dialog_progress) in an untitled dialog
 * with a transparent background.
 */
public class CustomLoader {

    private Dialog dialog;

    public CustomLoader(Context context) {
        this(context, false);
    }

    public CustomLoader(Context context, boolean cancelable) {
        // Inflated with a null root, since the dialog becomes the view's parent.
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_progress, null);
        dialog = new Dialog(context);
        // Comes before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows message in the app's message dialog, titled "Oops..!" with an "Ok" button.
     */
    public static void showErrorDialog(Activity activity, String message) {
        // This dialog also loads a native ad, as showGeneralDialog always does.
        AdDialogUtils.showGeneralDialog(activity, "Oops..!", message, "Ok");
    }
}

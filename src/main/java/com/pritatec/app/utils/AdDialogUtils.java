/*
 * Stateless static helpers used across screens. The four dialogs follow one path: inflate a
 * data-bound layout with no parent, wrap its root in createDialog's untitled, transparent Dialog,
 * wire the buttons, optionally load a native ad into the layout's ad frame, then show. Every
 * helper uses the Activity or Context passed in only during the call and keeps nothing afterwards.
 */
package com.pritatec.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.pritatec.app.activities.VideoViewActivity;
import com.pritatec.funny.video.R;

import app.databinding.ConfirmDialogBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.RateDialogBinding;
import app.databinding.UpdateDialogBinding;
import app.storage.StoragePaths;

/**
 * Shared helpers: the app's dialogs (message, exit, rate, update), ad requests and views,
 * clipboard, sharing and paths.
 */
public class AdDialogUtils {

    public static AdRequest buildAdRequest() {
        // A plain request with no targeting; each call builds a new one.
        return new AdRequest.Builder().build();
    }

    /**
     * A Facebook banner that starts loading at once; the caller adds it to its ad container.
     */
    public static View createFacebookBanner(Activity activity) {
        // The placement id comes from the fb_banner string resource, and the banner is 50dp high.
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Loading starts before the view is attached, so the ad may arrive before or after the
        // caller adds it.
        adView.loadAd();
        return adView;
    }

    /**
     * Loads a native ad into container (the same loader the video page uses).
     */
    public static void loadNativeAd(FrameLayout container, Activity activity) {
        VideoViewActivity.loadNativeAdInto(container, activity);
    }

    /**
     * Glide options for thumbnails: a grey placeholder until the image arrives.
     */
    public static RequestOptions createPlaceholderOptions() {
        return new RequestOptions().placeholder(new ColorDrawable(Color.LTGRAY));
    }

    public static String getDownloadPath(Context context) {
        // Delegates, so callers get the same folder that StoragePaths gives everywhere else.
        return StoragePaths.getAppFolderPath(context);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label refer_code is only metadata; the pasted content is text.
        clipboard.setPrimaryClip(ClipData.newPlainText("refer_code", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares the install link with the stored referral code (user_id).
     */
    public static void shareApp(Activity activity) {
        String userId = new PreferencesHelper(activity).getString("user_id");
        // The same stored id appears twice: as the code in the message and as the id parameter of
        // the link.
        String text = "watch video to earn reward money using " + activity.getResources().getString(R.string.app_name)
                + "\nInstall & sign up using this link and Use My refer code :" + userId
                + "\n\n" + "http://referral.example/refer?id=" + userId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows the app picker every time, even when a default share target exists.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * An untitled dialog showing root on a transparent background.
     */
    private static Dialog createDialog(Activity activity, View root) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Title, message and one button (labelled buttonText) that closes the dialog.
     */
    public static void showGeneralDialog(Activity activity, String title, String message, String buttonText) {
        // A null parent, because the root goes to the dialog rather than into a view group.
        MessageDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_message, null, false);
        final Dialog dialog = createDialog(activity, binding.getRoot());
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        binding.okButton.setText(buttonText);
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is final so the anonymous listener can capture it.
                dialog.dismiss();
            }
        });
        // The ad loads into the frame before show(), so it may appear after the dialog is already
        // visible.
        loadNativeAd(binding.adFrame, activity);
        dialog.show();
    }

    /**
     * Asks before leaving: OK finishes the activity, cancel closes the dialog.
     */
    public static void showExitDialog(final Activity activity) {
        ConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_exit, null, false);
        final Dialog dialog = createDialog(activity, binding.getRoot());
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog's window before its activity finishes.
                dialog.dismiss();
                activity.finish();
            }
        });
        loadNativeAd(binding.adFrame, activity);
        dialog.show();
    }

    /**
     * Rate us opens the app's store page; later closes the dialog.
     */
    public static void showRateDialog(final Activity activity) {
        RateDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_rate, null, false);
        final Dialog dialog = createDialog(activity, binding.getRoot());
        binding.rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The link is built from the running package name, so it opens this app's own
                // listing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        binding.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike the message and exit dialogs, this one loads no native ad.
        dialog.show();
    }

    /**
     * Shows description; update opens link. A forced update ("true") hides later and
     * cannot be cancelled, so the dialog stays after update too.
     */
    public static void showUpdateDialog(final Activity activity, String description, final String link, String isForceUpdate) {
        // Only the exact lower-case string "true" forces; null, "True" or "1" give a normal
        // dialog. Comparing from the literal keeps a null argument from throwing.
        final boolean forced = "true".equals(isForceUpdate);
        UpdateDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_update, null, false);
        final Dialog dialog = createDialog(activity, binding.getRoot());
        // A forced dialog ignores back presses and taps outside it.
        dialog.setCancelable(!forced);
        binding.description.setText(description);
        binding.rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forced) {
                    dialog.dismiss();
                }
                // If no installed app can open the link, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        if (forced) {
            // GONE also removes the button's space, and no listener is attached because it cannot
            // be tapped.
            binding.laterButton.setVisibility(View.GONE);
        } else {
            binding.laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}

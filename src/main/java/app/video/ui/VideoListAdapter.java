/*
 * Drives a RecyclerView feed that mixes video items, AdMob native app-install and content ads,
 * Facebook native ads and a loading row, choosing each row's layout from its element's runtime
 * class. The constructor starts and binds the download service, prepares both interstitials and
 * starts the AdManager. Tapping a video row loads an interstitial, alternating between the two
 * networks through a stored flag, and each callback path opens VideoViewActivity for the item at
 * selectedPosition. Tapping share asks for storage permission, downloads the file through the
 * bound service, hands it to WhatsApp and records the share, while tapping like records it once.
 * release unbinds the service.
 */
package app.video.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.gson.Gson;
import com.pritatec.app.activities.VideoViewActivity;
import com.pritatec.app.giga.service.DownloadManagerService;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.AdManager;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import app.databinding.VideoItemBinding;

import download.Download;

import me.kiip.sdk.Poptart;

import listeners.PermissionListener;

import api.model.VideoListResponse;

import permission.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct, since RecyclerView uses them as keys for
     * holder reuse.
     */
    private final int TYPE_APP_INSTALL_AD = 2;
    private final int TYPE_CONTENT_AD = 3;
    private final int TYPE_VIDEO = 1;
    private final int TYPE_LOAD = 4;
    private final int TYPE_FB_AD = 5;


    RequestManager apiClient;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd fbInterstitial;

    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes are seen
     * here; its elements may be any of the classes getItemViewType recognises, or anything else,
     * which becomes a loading row.
     */
    ArrayList<Object> items;
    Activity activity;
    /**
     * Adapter position of the last tapped video row; the interstitial callbacks read it later,
     * when an ad closes or fails, to pick which item to open.
     */
    int selectedPosition;
    CustomLoader progressLoader;
    String id;
    private AdManager adManager;
    /**
     * Null until onServiceConnected runs; startDownload checks it before use.
     */
    private DownloadManagerService.DownloadBinder downloadBinder;
    private ServiceConnection connection;
    PreferencesHelper prefs;

    public VideoListAdapter(Activity activity, ArrayList<Object> items, String id) {
        this.items = items;
        this.activity = activity;
        this.id = id;
        apiClient = new RequestManager(activity);
        // Only captures the binder; a disconnect leaves the previous binder in the field.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                downloadBinder = (DownloadManagerService.DownloadBinder) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // The service is both started and bound, so unbinding in release does not by itself stop
        // it and downloads can outlive this adapter.
        Intent i = new Intent();
        i.setClass(activity, DownloadManagerService.class);
        activity.startService(i);
        activity.bindService(i, connection, Context.BIND_AUTO_CREATE);

        progressLoader = new CustomLoader(activity, false);

        prefs = new PreferencesHelper(activity);

        // show ad

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        // Loaded on demand, either from a row tap or as the fallback after a Facebook load error,
        // and shown as soon as it loads.
        adMobInterstitial.setAdUnitId(activity.getResources().getString(R.string.interstitial));
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad opens the player with the tapped item serialised to JSON by Gson
                // plus the adapter's id; request code 123 lets the activity recognise the result.
                activity.startActivityForResult(new Intent(activity, VideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(selectedPosition))).putExtra("id", id), 123);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load still opens the player, so an ad failure does not stop playback
                // from starting; the loader is dismissed first because no ad will cover it.
                progressLoader.dismiss();
                activity.startActivityForResult(new Intent(activity, VideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(selectedPosition))).putExtra("id", id), 123);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The loader shown when loading began is dismissed before the ad takes the screen.
                progressLoader.dismiss();
                adMobInterstitial.show();
            }
        });

        // Both callbacks are empty, so AdManager events and errors are ignored here; the manager
        // is started at the end of the constructor.
        adManager = new AdManager(activity, new AdManager.BoxCallback() {
            @Override
            public void onEvent(AdManager a, Poptart poptart, Exception e) {

            }

            @Override
            public void onError(AdManager a, Exception e) {

            }
        });

        // Facebook interstitial, used on the taps where the stored flag is true.
        fbInterstitial = new InterstitialAd(activity, activity.getString(R.string.fb_fullscreen));
        fbInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                progressLoader.dismiss();
                fbInterstitial.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // On a Facebook error the loader stays up and the AdMob interstitial is loaded
                // instead, so the AdMob listener takes over dismissing the loader and opening the
                // player.
                adMobInterstitial.loadAd(AdDialogUtils.buildAdRequest());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);

                // Same as the AdMob close path: the player opens for the item at selectedPosition.
                activity.startActivityForResult(new Intent(activity, VideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(selectedPosition))).putExtra("id", id), 123);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });

        adManager.start(activity);
    }

    /**
     * Copies an AdMob app-install ad's icon, headline, body and call-to-action into the views
     * AppInstallViewHolder registered, hides the star bar when the ad has no rating, and calls
     * setNativeAd only after the assets are filled.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        // Some aren't guaranteed, however, and should be checked.


        if (nativeAppInstallAd.getStarRating() == null) {
            // INVISIBLE rather than GONE keeps the rating's space, so the card keeps the same
            // height with or without stars.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            // Visibility is set in both branches because a recycled view may come from an ad that
            // hid it.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Fills a content ad into the views ContentAdViewHolder registered; only the first image is
     * shown, and an empty image list leaves the image view untouched.
     */
    private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // The logo may be absent; as with the star rating, visibility is reset in both branches
        // for recycled views.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Shows the loader, asks DownloadManagerService to fetch the video into the app's download
     * path, then after 500 ms attaches a listener that shares the finished file and records the
     * share. The file name is the title with spaces turned to underscores, followed by the media
     * path: a title "Funny cat" with media path "abc.mp4" gives "Funny_catabc.mp4".
     */
    private void startDownload(VideoListResponse.VideoItem item) {
        progressLoader.show();
        // The item's media path is appended to a fixed base to form the download URL.
        String url = "http://upload.media.example/videos/" + item.getMediaUrl();
        String title = item.getTitle();
        final String fileName = title.replaceAll(" ", "_") + item.getMediaUrl();
        DownloadManagerService.startDownload(activity, url, AdDialogUtils.getDownloadPath(activity), fileName, false, 2);
        // give the service a moment to register the new download before listening to it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Listens to the download at index 0 of the service's manager, so this relies on
                // the download just queued being at that index once the delay has passed.
                // downloadBinder is set only in onServiceConnected; if the service has not
                // connected within the 500 ms, nothing listens and the loader goes.
                if (downloadBinder == null) {
                    progressLoader.dismiss();
                    return;
                }
                downloadBinder.getDownloadManager().getDownload(0).addListener(new Download.DownloadListener() {
                    @Override
                    public void onFinish(Download mFileInfo) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        progressLoader.dismiss();
                        // The caption starts with the item's title; shareToWhatsApp appends the
                        // referral text to it.
                        shareToWhatsApp(mFileInfo.getFile(), item.getTitle());
                        // share count api
                        recordShare(item.getId());
                    }

                    @Override
                    public void onProgressUpdate(Download mFileInfo, long completedSize, long length) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        long progress = completedSize * 100 / length;
                    }

                    @Override
                    public void onError(Download mFileInfo, int errorCode) {
                        Log.d("getDownloadManager", "onError" + errorCode);
                        // On failure the loader is dismissed and nothing is shared or recorded.
                        progressLoader.dismiss();
                    }
                });

            }
        }, 500);

    }

    /**
     * Sends the item id as post_id to the video API; both callbacks are empty, so neither success
     * nor failure changes the UI, whose share count was already bumped locally.
     */
    private void recordShare(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", id);
        apiClient.request(10021, param, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Same request shape as recordShare but with another request code; the like is already shown
     * before this is sent, and the result is ignored.
     */
    private void recordLike(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", id);
        apiClient.request(10018, param, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Shares a file and caption through an ACTION_SEND intent aimed at the com.whatsapp package,
     * or shows a toast when that package is not installed. The caption is the given text, a blank
     * line, a line naming the app, then the stored user_id used twice, as refer code and as a
     * query value in the link.
     */
    public void shareToWhatsApp(File fileUri, String text) {
        if (AdDialogUtils.isPackageInstalled(activity, "com.whatsapp")) {
            text += "\n\n" + "watch video to earn reward money using " + activity.getResources()
                    .getString(R.string.app_name) + "\nInstall & sign up using this link and Use My refer code :" + "" + prefs.getString("user_id") + "\n\n" + "http://referral.example/refer?id=" + prefs.getString("user_id");
            // FileProvider turns the file into a content URI using the package name as authority,
            // so a provider with that authority has to be declared; FLAG_GRANT_READ_URI_PERMISSION
            // lets the receiving app read it.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), fileUri);
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            // A wildcard type lets the send go through whatever the file's actual media type is.
            whatsappIntent.setType("*/*");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(whatsappIntent);
        } else {
            Toast.makeText(activity, "Unable to share ,Whatsapp not found in your device", Toast.LENGTH_LONG).show();
        }

    }

    /** Unbinds the download service; the grid calls it when its view goes. */
    public void release() {
        activity.unbindService(connection);
    }

    @Override
    public int getItemCount() {
        // Counts every element, ads and loading rows included, so adapter positions index items
        // directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to TYPE_VIDEO; any element matching none of the four
        // classes, a null element included, becomes a loading row.
        if (items != null && items.size() > 0) {
            Object recyclerViewItem = items.get(position);
            if (recyclerViewItem instanceof NativeAppInstallAd) {
                return TYPE_APP_INSTALL_AD;
            } else if (recyclerViewItem instanceof NativeContentAd) {
                return TYPE_CONTENT_AD;
            } else if (recyclerViewItem instanceof NativeAd) {
                return TYPE_FB_AD;
            } else if (recyclerViewItem instanceof VideoListResponse.VideoItem)
                return TYPE_VIDEO;
            else
                return TYPE_LOAD;
        } else {
            return TYPE_VIDEO;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the element rather than read from the holder, so the
        // casts below rely on the holder having been made for the same element class.
        switch (getItemViewType(position)) {
            case TYPE_VIDEO:
                // The instanceof guard skips binding if a holder of another type arrives at a
                // video position.
                if (holder instanceof VideoViewHolder) {
                    Log.d("position : ", position + "");
                    VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    VideoListResponse.VideoItem item = (VideoListResponse.VideoItem) items.get(position);

                    // Glide loads the thumbnail from a fixed base plus the item's thumb path,
                    // center-cropped over a placeholder, and ties the request to the activity's
                    // lifecycle.
                    Glide.with(activity)
                            .load("http://upload.media.example/thumb/" + item.getThumbUrl())
                            .apply(AdDialogUtils.createPlaceholderOptions()
                                    .centerCrop())
                            .into(videoViewHolder.binding.videoThumb);

                    // The counts are stored as strings in the item and set directly as text; the
                    // click handlers later parse them back as integers.
                    videoViewHolder.binding.likeText.setText(item.getLikeCount());
                    videoViewHolder.binding.shareText.setText(item.getShareCount());
                    videoViewHolder.binding.titleText.setText(item.getTitle());
                    // A getYouLiked() value of 1 means liked, and any other value shows the plain
                    // thumb.
                    if (item.getYouLiked() == 1) {
                        videoViewHolder.binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.liked_thumb));
                    } else {
                        videoViewHolder.binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.thumb));
                    }
                }
                break;
            case TYPE_APP_INSTALL_AD:
                populateAppInstallAd((NativeAppInstallAd) items.get(position), ((NativeAppInstallAdView) holder.itemView));
                break;
            case TYPE_CONTENT_AD:
                populateContentAd((NativeContentAd) items.get(position), (NativeContentAdView) holder.itemView);
                break;

            case TYPE_FB_AD:
                NativeAd ad = (NativeAd) items.get(position);
                // The ad is unregistered before rebinding so that views it was registered with
                // earlier no longer report clicks for it.
                AdViewHolder viewHolder = (AdViewHolder) holder;

                // Unregister last ad
                ad.unregisterView();

                // Setting the Text
                // These lines of code are recycling the Views
                AdIconView nativeAdIcon = viewHolder.adIconView;
                TextView nativeAdTitle = viewHolder.adTitleView;
                TextView nativeAdBody = viewHolder.adBodyView;
                Button nativeAdCallToAction = viewHolder.ctaButton;
                LinearLayout adChoicesContainer = viewHolder.adChoicesContainer;
                MediaView nativeAdMedia = viewHolder.mediaView;
                TextView sponsoredTextView = viewHolder.sponsoredLabel;


                nativeAdTitle.setText(ad.getAdvertiserName());
                nativeAdBody.setText(ad.getAdBodyText());
                nativeAdCallToAction.setText(ad.getAdCallToAction());
                sponsoredTextView.setText(ad.getSponsoredTranslation());

                // A fresh AdChoicesView is made on each bind, and the container is cleared first
                // so a recycled row does not gather several icons.
                AdChoicesView adChoicesView = new AdChoicesView(activity, ad, true);
                // Add the Ad choices icon
                if (adChoicesContainer.getChildCount() > 0) {
                    adChoicesContainer.removeAllViews();
                }
                adChoicesContainer.addView(adChoicesView);

                // Only the call-to-action button and the media view are clickable; the title and
                // body are left out of the list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);


                // Register the CTA button and the media view to listen for clicks.
                ad.registerViewForInteraction(
                        viewHolder.itemView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout, and TYPE_VIDEO and any unknown code fall through
        // to the video row.
        switch (viewType) {
            case TYPE_APP_INSTALL_AD:
                // The AdMob layouts need a NativeAppInstallAdView or NativeContentAdView as root,
                // since the holders cast the inflated view to those classes.
                View app_install = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallViewHolder(app_install);
            case TYPE_CONTENT_AD:
                View content = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_content, parent, false);
                return new ContentAdViewHolder(content);
            case TYPE_LOAD:
                View load = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.load_view, parent, false);
                return new LoadViewHolder(load);
            case TYPE_FB_AD:
                View main = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fb_item_native_ad, parent, false);
                return new AdViewHolder(main);
            case TYPE_VIDEO:
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_item, parent, false);
                return new VideoViewHolder(view);
        }
    }


    /**
     * Binds the video_item layout through data binding and routes taps on the like area, the share
     * area and the whole row to one onClick.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        VideoItemBinding binding;

        public VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.likeLayout.setOnClickListener(this);
            binding.shareLayout.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are told apart by view id: ll_wp_share and ll_like are handled specially, and
            // every other id, the row itself included, starts the interstitial-then-player flow.
            switch (v.getId()) {
                case R.id.ll_wp_share:
                    // The download starts only once WRITE_EXTERNAL_STORAGE is granted; on denial
                    // nothing happens.
                    new PermissionRequest.Builder(activity).setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).setRationaleMessage("Rationale message").setCancelable(true).setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The share count shown is bumped as soon as the download is started,
                            // before the file is shared or the share recorded, and unlike the like
                            // count it is not written back into the item.
                            startDownload((VideoListResponse.VideoItem) items.get(getAdapterPosition()));
                            int share = Integer.parseInt(VideoViewHolder.this.binding.shareText.getText().toString());
                            VideoViewHolder.this.binding.shareText.setText("" + (share + 1));
                        }

                        @Override
                        public void onPermissionDenied(String reason) {

                        }
                    })
                            .build()
                            .request();
                    break;
                case R.id.ll_like:
                    // A like is recorded only while getYouLiked() is 0, and the flag is set to 1 at
                    // once, so repeat taps do nothing.
                    if (((VideoListResponse.VideoItem) items.get(getAdapterPosition())).getYouLiked() == 0) {
                        binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.liked_thumb));
                        ((VideoListResponse.VideoItem) items.get(getAdapterPosition())).setYouLiked(1);
                        recordLike(((VideoListResponse.VideoItem) items.get(getAdapterPosition())).getId());
                        // As with shares, the displayed count is parsed and bumped locally instead
                        // of being reloaded from the server; the item keeps it for a rebind.
                        int like = Integer.parseInt(VideoViewHolder.this.binding.likeText.getText().toString());
                        VideoViewHolder.this.binding.likeText.setText("" + (like + 1));
                        ((VideoListResponse.VideoItem) items.get(getAdapterPosition())).setLikeCount("" + (like + 1));
                    }
                    break;
                default:
                    // The position is stored before loading because the ad callbacks fire later
                    // and read it to choose the item.
                    selectedPosition = getAdapterPosition();

                    // alternate between the Facebook and AdMob interstitials
                    if (prefs.getBoolean("ad_boolean")) {
                        progressLoader.show();
                        fbInterstitial.loadAd();
                    } else {
                        progressLoader.show();
                        adMobInterstitial.loadAd(AdDialogUtils.buildAdRequest());
                    }
                    // The flag is flipped after every tap, so a false value makes this tap use
                    // AdMob and the next one Facebook, then AdMob again.
                    prefs.setBoolean("ad_boolean", !prefs.getBoolean("ad_boolean"));
                    break;
            }
        }
    }

    /**
     * Registers each asset view of the app-install layout with the NativeAppInstallAdView once per
     * holder, so populateAppInstallAd can reach them through the getters on every bind.
     */
    class AppInstallViewHolder extends RecyclerView.ViewHolder {

        AppInstallViewHolder(View view) {
            super(view);
            NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) view;

            appInstallAdView.setMediaView(appInstallAdView.findViewById(R.id.appinstall_media));
            appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
            appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
            appInstallAdView
                    .setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
            appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
            appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
        }
    }

    /**
     * The loading row has nothing to bind; onBindViewHolder has no case for TYPE_LOAD.
     */
    private class LoadViewHolder extends RecyclerView.ViewHolder {

        public LoadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Registers the content ad's asset views once per holder, so populateContentAd can reach them
     * through the getters.
     */
    class ContentAdViewHolder extends RecyclerView.ViewHolder {

        ContentAdViewHolder(View view) {
            super(view);
            NativeContentAdView contentAdView = (NativeContentAdView) view;

            contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
            contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
            contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
            contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
            contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
            contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));
        }
    }

    /**
     * Caches the Facebook native ad layout's views once per holder so each bind reuses them
     * without another findViewById.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adChoicesContainer;
        AdIconView adIconView;
        TextView sponsoredLabel;
        TextView adTitleView;
        TextView adBodyView;
        Button ctaButton;
        MediaView mediaView;

        AdViewHolder(View itemView) {
            super(itemView);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.tvAdTitle);
            adBodyView = itemView.findViewById(R.id.tvAdBody);
            ctaButton = itemView.findViewById(R.id.btnCTA);
            adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
            mediaView = itemView.findViewById(R.id.mediaView);
            sponsoredLabel = itemView.findViewById(R.id.sponsored_label);
        }

    }


}

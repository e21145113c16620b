/*
 * Plays one video passed as JSON in the launching intent, shows its like, share and reward
 * counters, and lists related videos from the same category with native ads mixed into the list.
 * onCreate parses the item, builds the helpers, starts and binds the download service, then calls
 * setupViews, which starts the player, the related-video request, the reward moment, a ten-second
 * view timer and the reward claim; the list adapter is created only after that. The activity and
 * its inner adapter share one items list: loadRelated appends video items to it, and loadAds
 * inserts ad objects at a moving index. Sharing downloads the file through the bound service and
 * sends it, with referral text, to one fixed messaging package. The lifecycle methods pause,
 * resume and release the player, and onDestroy stops the ad loop by clearing adsEnabled.
 */
package com.pritatec.app.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.gson.Gson;
import com.pritatec.app.giga.service.DownloadManagerService;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.AdManager;
import com.pritatec.app.utils.AppConstants;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import listeners.PermissionListener;

import app.databinding.VideoDetailBinding;
import app.databinding.VideoItemCompactBinding;

import download.Download;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

import api.model.VideoListResponse;

import permission.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Kiip.OnContentListener, but onContent does nothing; the reward poptart instead
 * reaches the screen through onEvent, which loadRewardAd's callback calls.
 */
public class VideoViewActivity extends AppCompatActivity implements Kiip.OnContentListener {
    /**
     * Views of the fregment_video_view layout, set in onCreate before any other method reads them.
     */
    private VideoDetailBinding binding;
    private PreferencesHelper prefs;
    private RequestManager apiClient;
    private CustomLoader loader;
    /**
     * Set only when serviceConnection connects and null before that; both download paths read it
     * 500 ms after starting a download.
     */
    private DownloadManagerService.DownloadBinder downloadBinder;
    /**
     * Parsed from the "item" extra in onCreate; the like handler changes its youLiked flag in
     * place.
     */
    private VideoListResponse.VideoItem video;
    private AdManager adManager;
    CountDownTimer unusedTimer;
    /**
     * Started in setupViews and cancelled in onDestroy, so recordView cannot fire after the
     * activity is gone.
     */
    private CountDownTimer viewTimer;
    boolean loaded = false;
    /**
     * Keeps the binder the service hands over; a disconnect does not clear it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadManagerService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Stays empty unless the intent extras hold the key "isNotify"; onBackPressed compares its
     * value with "isNotify".
     */
    private String notifyAction = "";
    private RelatedVideosAdapter adapter;
    /**
     * Holds both VideoItem objects and native ad objects; each position is one adapter row, and
     * the adapter holds this same list, not a copy.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds only the most recent page from loadRelated before it is appended to items.
     */
    private ArrayList<Object> fetchedItems = new ArrayList<>();
    private long lastTime = 0;
    /**
     * index is the items position for the next ad, offset the number of videos between two ads,
     * and page the page number loadRelated sends, which nothing here changes from 0.
     */
    private int index = 4, offset = 4, page = 0;
    /**
     * adLoading picks which network loadAds uses next (true means AdMob, false means Facebook);
     * adsEnabled is cleared in onDestroy; viewRecorded makes recordView send at most once.
     */
    private boolean adLoading, adsEnabled = true, viewRecorded;

    /**
     * Sends only the post id; post_type is not put into the request. A toast shows the server
     * message when status is "1", and a failure is silent.
     */
    private void reportVideo(String post_id, String post_type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", post_id);
        apiClient.request(10022, param, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                Log.d("submitToreport", "onLoaded :" + success);
                try {
                    JSONObject jObj = new JSONObject(success);
                    // getString throws JSONException when a key is missing, which the catch below
                    // only logs.
                    if (jObj.getString("status").equals("1")) {
                        Toast.makeText(VideoViewActivity.this, jObj.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    // Alternates between AdMob and Facebook native ads, inserting one after every "offset" videos.
    private void loadAds() {
        try {
            // adLoading flips before adsEnabled and index are checked, so even a call that returns
            // early hands the next call to the other network.
            if (adLoading) {
                adLoading = false;
                if (!adsEnabled) return;
                // An index past the end means too few videos are in the list yet; the loop then
                // stops and restarts only when loadRelated calls loadAds again.
                if (index > items.size()) return;
                AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad))
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                                // Checked again because the list may have changed while the ad was
                                // loading.
                                if (index <= items.size()) {
                                    items.add(index, appInstallAd);
                                    adapter.notifyItemInserted(index);
                                    // With index 4 and offset 4, the first ad goes after videos 0
                                    // to 3, at position 4; the next index is 9, which leaves four
                                    // videos at 5 to 8. With ten videos the list grows to 11, the
                                    // ad at 9 makes 12, and index 14 then exceeds the size, so
                                    // loading stops.
                                    index = index + offset + 1;
                                    // The next request goes out half a second later, on the other
                                    // network, because adLoading was already flipped.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadAds();
                                        }
                                    }, 500);
                                }
                            }
                        })
                        .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd contentAd) {
                                if (index <= items.size()) {
                                    items.add(index, contentAd);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadAds();
                                        }
                                    }, 500);
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // A failed AdMob load retries after one second; since adLoading is
                                // now false, that retry asks Facebook.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAds();
                                    }
                                }, 1000);
                            }
                        })
                        .build();

                // Start loading the ad now.
                adLoader.loadAd(AdDialogUtils.buildAdRequest());

            } else {
                // Facebook branch: sets adLoading so that the next call goes to AdMob.
                adLoading = true;
                if (!adsEnabled) return;
                if (index > items.size()) return;
                NativeAd nativeAd = new NativeAd(this, this.getResources().getString(R.string.fb_native));
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("FB NATIVE", "onError" + adError.getErrorMessage());
                        // A Facebook error retries after one second, which, by the flag set above,
                        // asks AdMob.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadAds();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (index <= items.size()) {
                            // The Facebook ad object itself is stored; the adapter's
                            // getItemViewType recognises it as a NativeAd row.
                            items.add(index, ad);
                            adapter.notifyItemInserted(index);
                            index = index + offset + 1;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAds();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAds();
                }
            }, 1000);
        }
    }

    /**
     * Configures the ExoMedia view for the current video and starts playback once it is prepared.
     */
    private void setupPlayer() {
        binding.videoView
                .setReleaseOnDetachFromWindow(true);
        binding.videoView.setVolume(1.0F);
        // Only spaces in the media path are escaped, as %20; the path is appended to a fixed host.
        binding.videoView.setVideoURI(Uri.parse("http://media-host.example/videos/" + video.getMediaUrl().replace(" ", "%20")));
        binding.videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.d("EXoPLayer", "onPrepared");
                // Playback starts as soon as the media is prepared, without waiting for user
                // input.
                binding.videoView.start();
            }
        });
        binding.videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                Log.d("EXoPLayer", "onError e :" + e.getStackTrace().toString());
                return false;
            }
        });
        binding.videoView.setOnBufferUpdateListener(new OnBufferUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                Log.d("EXoPLayer", "onBufferingUpdate percent : " + percent);
                // The playback controls are shown only once buffering reports exactly 100 percent.
                if (percent == 100) {
                    binding.videoView.showControls();
                }
            }
        });
        binding.videoView.setHandleAudioFocus(true);

        // The view is sized from the video's aspect ratio and the picture is fit-centered, so the
        // whole frame stays visible.
        binding.videoView.setMeasureBasedOnAspectRatioEnabled(true);

        binding.videoView.setScaleType(ScaleType.FIT_CENTER);
        binding.videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.d("EXoPLayer", "onCompletion");
            }
        });
    }

    /**
     * Shows the loader and posts an empty parameter map. On outer status "1" the server's count is
     * copied into counterText, and a toast appears only when the inner status is also "1"; any
     * other outer status shows the server message, and a failure shows an error dialog.
     */
    private void claimReward() {
        loader.show();
        apiClient.request(10023, new HashMap<String, String>(), RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                loader.dismiss();
                try {
                    JSONObject jObj = new JSONObject(success);
                    if (jObj.getString("status").equals("1")) {
                        JSONObject jObjData = jObj.getJSONObject("data");
                        // recordView later parses this text as an integer and adds one to it.
                        binding.counterText.setText(jObjData.getString("count"));
                        if (jObjData.getString("status").equals("1")) {
                            Toast.makeText(VideoViewActivity.this, "Reward is added to your wallet", Toast.LENGTH_SHORT).show();
                        } else {
                            return;
                        }
                    } else {
                        Toast.makeText(VideoViewActivity.this, jObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failure) {
                loader.dismiss();
                CustomLoader.showErrorDialog(VideoViewActivity.this, failure);
            }
        });
    }

    /**
     * Sends a view for the current video at most once per activity, when viewTimer ends.
     */
    private void recordView() {
        if(viewRecorded) return;
        // Set before the request goes out, so a failed request is not sent again.
        viewRecorded = true;
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", video.getId());

        apiClient.request(10020, param, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String success) {
                Log.d("Response", success);
                try {
                    JSONObject jObj = new JSONObject(success);
                    if (jObj.getString("status").equals("1")) {
                        // Integer.parseInt needs counterText to hold a plain integer, such as the
                        // count that claimReward sets.
                        int count = Integer.parseInt(binding.counterText.getText().toString())+1;
                        binding.counterText.setText(String.valueOf(count));
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failure) {
                Log.d("Response", failure);
            }
        });
    }

    /**
     * Builds the detail screen: related list, player, reward moment, view timer, click handlers
     * and counters, then claims the reward.
     */
    private void setupViews() {
        binding.videoFrame.setVisibility(View.VISIBLE);
        // This request goes out before onCreate creates the adapter; its callback uses the
        // adapter, so the response has to arrive after onCreate returns.
        loadRelated(page);
        setupPlayer();
        // The true flag makes the moment's poptart be published through onEvent.
        loadRewardAd(AppConstants.boxName, true);
        // The view is recorded once the video has been open for ten seconds.
        viewTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                recordView();
            }
        }.start();
        binding.wpShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs write-storage permission; nothing happens on this screen when it
                // is denied except a log entry.
                new PermissionRequest
                        .Builder(VideoViewActivity.this)
                        .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .setRationaleMessage("Rationale message")
                        .setShowRationale(true)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                // The share counter is raised at once, before the download
                                // finishes; parseInt needs shareText to hold an integer, as set
                                // from getShareCount.
                                downloadVideo(video);
                                int count = Integer.parseInt(binding.shareText.getText().toString());
                                binding.shareText.setText("" + (count + 1));
                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                Log.i(VideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                            }
                        })
                        .build()
                        .request();
            }
        });
        binding.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the report item has an action; returning true marks every item click as
                // handled.
                PopupMenu popup = new PopupMenu(VideoViewActivity.this, binding.optionLayout);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_report) {
                            // Reports with an empty post type.
                            reportVideo(video.getId(), "");
                        }
                        return true;
                    }
                });
                popup.inflate(R.menu.actions);
                popup.show();

            }
        });
        binding.likeText.setText(video.getLikeCount());
        binding.shareText.setText(video.getShareCount());
        binding.titleText.setText(video.getTitle());
        binding.titleText.setSelected(true);
        // youLiked 1 shows the filled thumb, any other value the plain one.
        if (video.getYouLiked() == 1) {
            binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.liked_thumb));
        } else {
            binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.thumb));
        }
        binding.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like counts only once: a video that is already liked ignores the tap, and
                // nothing here removes a like.
                if (video.getYouLiked() == 0) {
                    binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(VideoViewActivity.this, R.drawable.liked_thumb));
                    video.setYouLiked(1);
                    likeVideo(video.getId());
                    // The like count shown is raised locally while likeVideo sends the request
                    // without waiting for it.
                    int count = Integer.parseInt(binding.likeText.getText().toString());
                    binding.likeText.setText("" + (count + 1));
                }
            }
        });
        // A reward claim is sent every time the screen is built.
        claimReward();

        new AdsLoader() {
            @Override
            public void setSupportedContentTypes(int... supportedContentTypes) {

            }

            @Override
            public void release() {

            }

            @Override
            public void attachPlayer(ExoPlayer player, EventListener eventListener, ViewGroup adUiViewGroup) {

            }

            @Override
            public void detachPlayer() {

            }

            @Override
            public void handlePrepareError(int adGroupIndex, int adIndexInAdGroup, IOException exception) {

            }
        };
    }

    /**
     * Loads one AdMob native ad into container, replacing its children with either the app-install
     * or the content layout, whichever kind arrives. A failed load leaves the container as it was.
     * It uses a plain AdRequest rather than AdDialogUtils.buildAdRequest.
     */
    public static void loadNativeAdInto(final FrameLayout container, final Activity activity) {

        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.native_ad));

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_app_install_small_k, null);
                populateInstallAd(appInstallAd, adView);

                container.removeAllViews();
                container.addView(adView);
            }

        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_content_small_k, null);
                populateContentAd(contentAd, adView);

                container.removeAllViews();
                container.addView(adView);
            }
        });

        // Video ads in this slot start with their sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers the asset views of an app-install ad view, fills them from the ad, and calls
     * setNativeAd last, after every asset view is set.
     */
    private static void populateInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = appInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // These ids must exist in the ad_app_install_small_k layout, otherwise the casts below
        // fail on null views.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                appInstallAd.getIcon().getDrawable());
        // A missing star rating hides the bar with INVISIBLE, so it keeps its space in the layout.
        if (appInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(appInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(appInstallAd);
    }

    /**
     * Same pattern for a content ad: register the asset views, fill them, then call setNativeAd.
     */
    private static void populateContentAd(NativeContentAd contentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setAdvertiserView(adView.findViewById(R.id.tvAdvertiser));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setImageView(adView.findViewById(R.id.ivImage));
        adView.setLogoView(adView.findViewById(R.id.ivLogo));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();

        // Only the first image is shown; with no images the image view keeps whatever it held.
        if (images != null && images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();

        // A null logo hides the logo view while keeping its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(contentAd);
    }

    /**
     * Starts a download of item through DownloadManagerService, attaches a listener half a second
     * later, and on finish shares the file and logs the download. It shows the loader for the
     * whole time.
     */
    private void downloadVideo(final VideoListResponse.VideoItem item) {
        loader.show();
        final String url = "http://media-host.example/videos/" + item.getMediaUrl();
        // The name joins the title, spaces turned to underscores, and the media path: title "My
        // clip" with path "a/b.mp4" gives "My_clipa/b.mp4", which toFileName turns into
        // "My_clipa_b.mp4".
        String name = toFileName(item.getTitle().replaceAll(" ", "_") + item.getMediaUrl());
        DownloadManagerService.startDownload(this, url, AdDialogUtils.getDownloadPath(this), name, false, 2);
        // Gives the service time to register the download before a listener is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is attached to download 0 of the bound manager, and it needs
                // downloadBinder to be connected by then.
                downloadBinder.getDownloadManager().getDownload(0).addListener(new Download.DownloadListener() {
                    @Override
                    public void onProgressUpdate(Download download, long downloadedBytes, long totalBytes) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        // Percent done: 250 of 1000 bytes gives 25.
                        long progress = downloadedBytes * 100 / totalBytes;
                    }

                    @Override
                    public void onFinish(Download download) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        loader.dismiss();
                        // The file is shared only after the download is complete; then the
                        // download is reported to the server.
                        shareVideo(download.getFile(), item.getTitle());
                        logDownload(item.getId());
                    }

                    @Override
                    public void onError(Download download, int status) {
                        Log.d("getDownloadManager", "onError" + status);
                        loader.dismiss();
                    }
                });
            }
        }, 500);

    }

    /**
     * Turns both kinds of path separator into underscores, so the name cannot reach into a
     * subdirectory. A name that is exactly "." becomes "_" and ".." becomes "__"; all other names
     * come back unchanged apart from the separators.
     */
    private static String toFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (fileName.equals(".") || fileName.equals("..")) {
            return fileName.replace('.', '_');
        }
        return fileName;
    }

    /**
     * Reports a finished download for videoId; the result and any failure are not used.
     */
    private void logDownload(String videoId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("post_id", videoId);
        apiClient.request(10021, params, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String success) {
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    /**
     * Sends a like for videoId; the caller has already updated the icon and the count, and the
     * response is not used.
     */
    private void likeVideo(String videoId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("post_id", videoId);
        apiClient.request(10018, params, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onSuccess(String success) {
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    /**
     * Requests one page of related videos for the category in the "id" extra; with that extra
     * absent, the concatenation sends the text "null". On success the page is appended to items,
     * the list is redrawn, and loadAds restarts ad insertion; a failure is silent.
     */
    private void loadRelated(int page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("cat_id", "" + getIntent().getStringExtra("id"));
        apiClient.request(10019, params, RequestMethod.VIDEO, new StringCallback() {
            public void onSuccess(String result) {
                VideoListResponse response = new Gson().fromJson(result, VideoListResponse.class);
                fetchedItems.clear();
                fetchedItems.addAll(response.getData());
                items.addAll(fetchedItems);
                // A full refresh is used because the new rows are appended and ads may already sit
                // among earlier rows.
                adapter.notifyDataSetChanged();
                loadAds();
            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    /**
     * Hands the poptart to the Kiip instance of adManager for display.
     */
    public void onEvent(final Poptart poptart) {
        adManager.getKiip().publish(poptart);
    }

    @Override
    public void onContent(String momentId, int quantity, String transactionId, String signature) {

    }

    /**
     * Builds share text from the title, the app name and the stored user id as refer code and
     * referral link, and sends the file with it to a fixed messaging package.
     */
    public void shareVideo(File filePath, String title) {

        String shareContent = title + "\n\nwatch video to earn reward money using " + getResources().getString(R.string.app_name) +
                "\nInstall & sign up using this link and Use My refer code :" + prefs.getString("user_id") +
                "\n\nhttp://app-site.example/refer?id=" + prefs.getString("user_id");
        // The FileProvider authority is the application package name, so a provider with that
        // authority must be declared for this call to return a URI.
        Uri uri = FileProvider.getUriForFile(VideoViewActivity.this, getApplicationContext().getPackageName(), filePath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets one intent carry both the file stream and the text.
        shareIntent.setType("*/*");
        shareIntent.setPackage("com.whatsapp");
        // Grants the receiving app read access to the content URI of the file.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        startActivity(shareIntent);

    }

    /**
     * Sets the Kiip user id from the stored user id and saves momentId with a price; the callback
     * publishes the returned poptart only when isShow is true and the poptart is not null.
     */
    public void loadRewardAd(String momentId, final boolean isShow) {
        try {
            Double currentPrice = 1.0;
            Kiip.getInstance().setUserId("" + prefs.getString("user_id"));
            Kiip.Callback callback = new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    if (poptart != null && isShow) {
                        VideoViewActivity.this.onEvent(poptart);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception exception) {
                }
            };
            // currentPrice is always 1.0 here, so the saveMoment call with a price is the one
            // made.
            if (currentPrice == null) {
                Kiip.getInstance().saveMoment(momentId, callback);
            } else {
                Kiip.getInstance().saveMoment(momentId, currentPrice, callback);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * When the screen came from a notification, back opens MainActivity and finishes this screen
     * instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        if (notifyAction.equals("isNotify")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order of steps matters: the binding, the parsed video and the helpers must exist before
     * setupViews reads them, and the adapter is created afterwards and attached to the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fregment_video_view);
        video = new Gson().fromJson(getIntent().getStringExtra("item"), VideoListResponse.VideoItem.class);
        prefs = new PreferencesHelper(this);
        apiClient = new RequestManager(this);
        loader = new CustomLoader(this, false);
        adManager = new AdManager(this, new AdManager.BoxCallback() {
            @Override
            public void onEvent(AdManager adManager, Poptart poptart, Exception e) {
            }

            @Override
            public void onError(AdManager adManager, Exception e) {
            }
        });
        adManager.attach(this);
        try {
            // getExtras returns null when the intent has no extras; the resulting exception is
            // caught and only logged, leaving notifyAction empty.
            if (getIntent().getExtras().containsKey("isNotify")) {
                notifyAction = getIntent().getExtras().getString("isNotify");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = new Intent();
        intent.setClass(this, DownloadManagerService.class);
        startService(intent);
        // Started and bound: the binding provides downloadBinder, and starting the service keeps
        // it running after the activity unbinds.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        setupViews();
        loadNativeAdInto(binding.adFrame, this);
        // The adapter gets the same items list that loadRelated and loadAds change.
        adapter = new RelatedVideosAdapter(this, items, binding.videoListView);
        binding.videoListView.setLayoutManager(new LinearLayoutManager(this));
        binding.videoListView.setAdapter(adapter);
        // Nested scrolling is off so that the list scrolls together with the rest of the detail
        // screen.
        binding.videoListView.setNestedScrollingEnabled(false);
    }

    /**
     * Cancels the timers, unbinds the activity's connection and the adapter's, which was bound on
     * this activity, stops the ad loop, and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewTimer != null) {
            viewTimer.cancel();
        }
        if (unusedTimer != null) {
            unusedTimer.cancel();
        }
        unbindService(serviceConnection);
        unbindService(adapter.serviceConnection);
        // Ends the ad requests, which otherwise go on asking every second.
        adsEnabled = false;
        binding.videoView.destroyDrawingCache();
        binding.videoView.release();
        binding.videoView.reset();
    }

    /**
     * Playback pauses only when it is running; onResume always calls start, including the first
     * resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    /**
     * Only a granted result with request code 100 stays silent; any other code or a denial shows
     * the snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Snackbar.make(binding.getRoot(), "permission not enabled", Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoView.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // adManager.start here pairs with adManager.stop in onStop.
        adManager.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        adManager.stop(this);
        // Playback stops when the screen is no longer visible.
        binding.videoView.stopPlayback();
    }

    /**
     * Adapter over the activity's items list that draws video rows and three kinds of native ad
     * rows. Tapping a video row loads an interstitial, alternating between networks, and every
     * outcome of that ad opens a new VideoViewActivity for the tapped item and finishes this one.
     * It has its own request manager, loader, preferences and download binder.
     */
    public class RelatedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        RequestManager apiClient;
        Activity activity;
        CustomLoader loader;
        PreferencesHelper prefs;
        com.google.android.gms.ads.InterstitialAd adMobInterstitial;
        /**
         * Set by the row click before an interstitial is loaded and read later by the ad callbacks
         * to pick the item to open.
         */
        int clickedPosition;
        InterstitialAd fbInterstitial;
        private AdManager adManager;
        private DownloadManagerService.DownloadBinder downloadBinder;
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private final int VIEW_TYPE_APP_INSTALL = 2;
        private final int VIEW_TYPE_CONTENT_AD = 3;
        private final int VIEW_TYPE_VIDEO = 1;
        private final int VIEW_TYPE_LOADING = 4;
        private final int VIEW_TYPE_FB_AD = 5;
        private int columns = 1;

        ArrayList<Object> items;
        /**
         * Bound in the constructor on the activity; the activity's onDestroy unbinds it through
         * this field.
         */
        private ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadManagerService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        private RecyclerView recyclerView;

        /**
         * Starts and binds the download service, then sets up both interstitials and their
         * listeners, so a click only has to call loadAd.
         */
        public RelatedVideosAdapter(final Activity activity, ArrayList<Object> items, RecyclerView recyclerView) {
            this.items = items;
            this.activity = activity;
            this.recyclerView = recyclerView;
            this.apiClient = new RequestManager(activity);
            Intent intent = new Intent();
            intent.setClass(activity, DownloadManagerService.class);
            activity.startService(intent);
            activity.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            this.loader = new CustomLoader(activity, false);
            this.prefs = new PreferencesHelper(activity);
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            adMobInterstitial.setAdUnitId(activity.getResources().getString(R.string.interstitial));
            // AdMob listener: a loaded ad is shown at once; a closed or failed ad opens the tapped
            // video after 200 ms.
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Passes the tapped item as JSON and the same category id, so the new
                            // screen lists the same category; finish removes the current screen.
                            activity.startActivity(new Intent(activity, VideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(clickedPosition))).putExtra("id", getIntent().getStringExtra("id")));
                            finish();
                        }
                    }, 200);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The loader is dismissed here because no ad will appear to replace it.
                    loader.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(new Intent(activity, VideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(clickedPosition))).putExtra("id", getIntent().getStringExtra("id")));
                            finish();
                        }
                    }, 200);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loader.dismiss();
                    adMobInterstitial.show();
                }
            });
            adManager = new AdManager(activity, new AdManager.BoxCallback() {
                @Override
                public void onEvent(AdManager adManager, Poptart poptart, Exception e) {

                }

                @Override
                public void onError(AdManager adManager, Exception e) {

                }
            });
            adManager.attach(activity);
            // Facebook listener: a loaded ad is shown at once, an error falls back to the AdMob
            // interstitial, and dismissal opens the tapped video straight away.
            fbInterstitial = new InterstitialAd(activity, activity.getString(R.string.fb_fullscreen));
            fbInterstitial.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    loader.dismiss();
                    fbInterstitial.show();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    // The loader stays visible until the AdMob listener reports a loaded or failed
                    // ad.
                    adMobInterstitial.loadAd(AdDialogUtils.buildAdRequest());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    activity.startActivity(new Intent(activity, VideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(clickedPosition))).putExtra("id", getIntent().getStringExtra("id")));
                    finish();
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
        }

        /**
         * Inflates a new ad layout into the row's frame on every bind, adds the AdChoices view
         * first, fills the texts, and registers the view with the ad.
         */
        private void bindFbAd(NativeAd nativeAd, FrameLayout adFrame, Context context) {
            // Clears any earlier registration of this ad before it is registered with the newly
            // inflated view.
            nativeAd.unregisterView();
            View adView;
            adView = LayoutInflater.from(context).inflate(R.layout.fb_item_native_ad, adFrame, false);
            adFrame.removeAllViews();
            adFrame.addView(adView);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);

            AdIconView nativeAdIcon = adView.findViewById(R.id.adIconView);
            TextView nativeAdTitle = adView.findViewById(R.id.tvAdTitle);
            com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);
            TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);
            TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());


            // The button is hidden, keeping its space, when the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);

        }

        /**
         * Only fills the asset views; AppInstallViewHolder registered them when the holder was
         * created, and setNativeAd comes last.
         */
        private void bindInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(ad);
        }

        /**
         * Fills a content ad row whose asset views ContentAdViewHolder registered, showing only
         * the first image, and calls setNativeAd last.
         */
        private void bindContentAd(NativeContentAd ad, NativeContentAdView adView) {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = ad.getImages();

            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }

            com.google.android.gms.ads.formats.NativeAd.Image logoImage = ad.getLogo();

            // A null logo hides the logo view while keeping its space.
            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(ad);
        }

        /**
         * Same download flow as the activity's downloadVideo, but it uses the adapter's own binder
         * and loader and shares through the adapter's shareVideo.
         */
        private void downloadVideo(final VideoListResponse.VideoItem item) {
            loader.show();
            final String url = "http://media-host.example/videos/" + item.getMediaUrl();
            String name = toFileName(item.getTitle().replaceAll(" ", "_") + item.getMediaUrl());
            DownloadManagerService.startDownload(activity, url, AdDialogUtils.getDownloadPath(activity), name, false, 2);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Download 0 of the adapter's bound manager gets the listener 500 ms after the
                    // start call.
                    downloadBinder.getDownloadManager().getDownload(0).addListener(new Download.DownloadListener() {
                        @Override
                        public void onProgressUpdate(Download download, long downloadedBytes, long totalBytes) {
                            Log.d("getDownloadManager", "onProgressUpdate");
                            long progress = downloadedBytes * 100 / totalBytes;
                        }

                        @Override
                        public void onFinish(Download download) {
                            Log.d("getDownloadManager", "onFinish");
                            Log.d("PRDownloader", "onDownloadComplete");
                            loader.dismiss();
                            shareVideo(download.getFile(), item.getTitle());
                            logDownload(item.getId());
                        }

                        @Override
                        public void onError(Download download, int status) {
                            Log.d("getDownloadManager", "onError" + status);
                            loader.dismiss();
                        }
                    });
                }
            }, 500);

        }

        /**
         * Sends a like for a list item; the row has already updated its icon and count.
         */
        private void likeVideo(String videoId) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("post_id", videoId);
            apiClient.request(10018, params, RequestMethod.VIDEO, new StringCallback() {
                @Override
                public void onSuccess(String success) {
                }

                @Override
                public void onFailure(String failure) {

                }
            });
        }

        /**
         * Unlike the activity's version, this checks first that the messaging package is installed
         * and shows a toast if it is not.
         */
        public void shareVideo(File filePath, String title) {

            if (AdDialogUtils.isPackageInstalled(activity, "com.whatsapp")) {
                // getResources resolves to the enclosing activity, since the adapter has none of
                // its own.
                String shareContent = title + "\n\nWatch video to earn reward money using " + getResources().getString(R.string.app_name) +
                        "\nInstall & sign up using this link and Use My refer code :" + prefs.getString("user_id") +
                        "\n\nhttp://app-site.example/refer?id=" + prefs.getString("user_id");
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), filePath);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("*/*");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                activity.startActivity(shareIntent);

            } else {
                Toast toast = Toast.makeText(activity, "Unable to share ,Whatsapp not found in your device", Toast.LENGTH_LONG);
                toast.show();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The order of the checks decides the type: AdMob install ad, then content ad, then
         * Facebook NativeAd, then video item; any other object becomes a loading row. For an empty
         * list it returns the video type, though no row is asked for then.
         */
        @Override
        public int getItemViewType(int position) {
            if (items != null && items.size() > 0) {

                Object recyclerViewItem = items.get(position);
                if (recyclerViewItem instanceof NativeAppInstallAd) {
                    return VIEW_TYPE_APP_INSTALL;
                } else if (recyclerViewItem instanceof NativeContentAd) {
                    return VIEW_TYPE_CONTENT_AD;
                } else if (recyclerViewItem instanceof NativeAd) {
                    return VIEW_TYPE_FB_AD;
                } else if (recyclerViewItem instanceof VideoListResponse.VideoItem) {
                    return VIEW_TYPE_VIDEO;
                } else {
                    return VIEW_TYPE_LOADING;
                }
            }
            return VIEW_TYPE_VIDEO;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Ad rows are bound here; video rows are filled by the instanceof block below, and
            // loading rows need nothing.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_APP_INSTALL:
                    bindInstallAd((NativeAppInstallAd) items.get(position), (NativeAppInstallAdView) holder.itemView);
                    break;
                case VIEW_TYPE_CONTENT_AD:
                    bindContentAd((NativeContentAd) items.get(position), (NativeContentAdView) holder.itemView);
                    break;
                case VIEW_TYPE_FB_AD:
                    bindFbAd((NativeAd) items.get(position), ((FbAdViewHolder) holder).adFrame, activity);
                    break;
                case VIEW_TYPE_VIDEO:
                    break;
                case VIEW_TYPE_LOADING:
                    break;
            }

            // Loads the thumbnail from a fixed host path, using a placeholder and center crop,
            // then fills the counters, title and like icon.
            if (holder instanceof VideoViewHolder) {
                Log.d("position : ", "" + position);
                VideoViewHolder videoViewHolder = ((VideoViewHolder) holder);
                VideoListResponse.VideoItem vi = ((VideoListResponse.VideoItem) items.get(position));
                Glide.with(activity)
                        .load("http://media-host.example/thumb/" + vi.getThumbUrl())
                        .apply(AdDialogUtils.createPlaceholderOptions().centerCrop())
                        .into(videoViewHolder.binding.videoThumb);
                videoViewHolder.binding.likeText.setText(vi.getLikeCount());
                videoViewHolder.binding.shareText.setText(vi.getShareCount());
                videoViewHolder.binding.titleText.setText(vi.getTitle());
                // youLiked 1 shows the filled thumb; a recycled row is reset to the plain thumb
                // otherwise.
                if (vi.getYouLiked() == 1) {
                    videoViewHolder.binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.liked_thumb));
                } else {
                    videoViewHolder.binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.thumb));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;

            // Every unmatched type, VIEW_TYPE_VIDEO included, gets the related-video layout.
            switch (viewType) {
                case VIEW_TYPE_APP_INSTALL:
                    View appInstallLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install_small_k, parent, false);
                    holder = new AppInstallViewHolder(appInstallLayoutView);
                    break;
                case VIEW_TYPE_CONTENT_AD:
                    View contentLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_small_k, parent, false);
                    holder = new ContentAdViewHolder(contentLayoutView);
                    break;
                case VIEW_TYPE_FB_AD:
                    View fbLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nativ_ad_frame_fb, parent, false);
                    holder = new FbAdViewHolder(fbLayoutView);
                    break;
                case VIEW_TYPE_LOADING:
                    View loadLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                    holder = new LoadingViewHolder(loadLayoutView);
                    break;
                default:
                    View StandarLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_related, parent, false);
                    holder = new VideoViewHolder(StandarLayoutView);
                    break;
            }
            return holder;
        }


        /**
         * Holds the frame that bindFbAd fills again on every bind.
         */
        private class FbAdViewHolder extends RecyclerView.ViewHolder {
            FrameLayout adFrame;

            public FbAdViewHolder(View itemView) {
                super(itemView);
                adFrame = itemView.findViewById(R.id.frame_ad);
            }
        }

        /**
         * The root of ad_app_install_small_k is cast to NativeAppInstallAdView, and its asset
         * views are registered once here, so bindInstallAd only fills them.
         */
        private class AppInstallViewHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView installView;

            public AppInstallViewHolder(View itemView) {
                super(itemView);
                installView = (NativeAppInstallAdView) itemView;
                MediaView mediaView = installView.findViewById(R.id.appinstall_media);
                installView.setMediaView(mediaView);
                installView.setHeadlineView(installView.findViewById(R.id.tvHeader));
                installView.setBodyView(installView.findViewById(R.id.tvDescription));
                installView.setCallToActionView(installView.findViewById(R.id.btnAction));
                installView.setIconView(installView.findViewById(R.id.ivLogo));
                installView.setStarRatingView(installView.findViewById(R.id.appinstall_stars));

            }
        }

        /**
         * Registers the content ad's asset views once per holder; the layout root must be a
         * NativeContentAdView.
         */
        private class ContentAdViewHolder extends RecyclerView.ViewHolder {
            NativeContentAdView contentView;

            public ContentAdViewHolder(View itemView) {
                super(itemView);
                contentView = (NativeContentAdView) itemView;
                contentView.setHeadlineView(itemView.findViewById(R.id.tvHeader));
                contentView.setAdvertiserView(itemView.findViewById(R.id.tvAdvertiser));
                contentView.setBodyView(itemView.findViewById(R.id.tvDescription));
                contentView.setCallToActionView(itemView.findViewById(R.id.btnAction));
                contentView.setImageView(itemView.findViewById(R.id.ivImage));
                contentView.setLogoView(itemView.findViewById(R.id.ivLogo));

            }
        }

        /**
         * One listener serves the like view, the share view and the whole row, and onClick tells
         * them apart by view id.
         */
        class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            VideoItemCompactBinding binding;

            public VideoViewHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
                binding.likeLayout.setOnClickListener(this);
                binding.shareLayout.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The like and share views are expected to carry the ids ll_like and ll_wp_share;
                // a click on any other view, the row itself included, goes to default.
                switch (v.getId()) {
                    case R.id.ll_like:
                        // A like counts only once per item; the change to youLiked stays in the
                        // shared list, so a rebind keeps the filled thumb.
                        if (((VideoListResponse.VideoItem) items.get(getAdapterPosition())).getYouLiked() == 0) {
                            binding.thumbImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.liked_thumb));
                            ((VideoListResponse.VideoItem) items.get(getAdapterPosition())).setYouLiked(1);
                            likeVideo(((VideoListResponse.VideoItem) items.get(getAdapterPosition())).getId());
                            int count = Integer.parseInt(binding.likeText.getText().toString());
                            binding.likeText.setText("" + (count + 1));
                        }
                        break;
                    case R.id.ll_wp_share:
                        // Same share flow as the detail screen: needs write-storage permission,
                        // then downloads and raises the shown share count at once.
                        new PermissionRequest
                                .Builder(activity)
                                .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .setRationaleMessage("Rationale message")
                                .setShowRationale(true)
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {

                                        // The adapter position is read when permission is granted,
                                        // which may be after the tap.
                                        downloadVideo((VideoListResponse.VideoItem) items.get(getAdapterPosition()));
                                        int count = Integer.parseInt(binding.shareText.getText().toString());
                                        binding.shareText.setText("" + (count + 1));
                                    }

                                    @Override
                                    public void onPermissionDenied(String permission) {

                                    }
                                })
                                .build()
                                .request();
                        break;
                    default:
                        // Alternates between the Facebook and AdMob interstitials before opening the video.
                        clickedPosition = getAdapterPosition();
                        // With ad_boolean false, the click uses AdMob and stores true, so the next
                        // click uses Facebook, and the two keep alternating across clicks and
                        // launches.
                        if (prefs.getBoolean("ad_boolean")) {
                            loader.show();
                            fbInterstitial.loadAd();
                        } else {
                            loader.show();
                            adMobInterstitial.loadAd(AdDialogUtils.buildAdRequest());
                        }
                        prefs.setBoolean("ad_boolean", !prefs.getBoolean("ad_boolean"));
                        break;
                }
            }
        }

        /**
         * Placeholder row for list objects of an unknown type; it binds nothing.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View view) {
                super(view);
            }
        }

    }
}

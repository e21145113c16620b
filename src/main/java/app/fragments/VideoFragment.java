/*
 * Shows a two-column grid of videos for one category, whose id comes from the fragment arguments.
 * Videos are fetched page by page, and native ads are inserted into the same list. onCreateView
 * requests page 0; its reply fills items, builds the grid layout manager and adapter, and starts
 * loadAds. Scrolling until the last item is fully visible calls loadMoreVideos, which appends a
 * null loading row and requests the next page; that reply removes the row and appends the videos.
 * items holds videos, ads and the null row together, and index is the next ad position, so ads and
 * pages grow one shared list.
 */
package app.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.gson.Gson;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.VideoListResponse;
import app.databinding.VideoListBinding;
import app.video.ui.VideoListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoFragment extends Fragment {
    
    VideoListBinding binding;
    Activity activity;
    /**
     * Mixed content: video records, native ad objects from either network, and at most one null
     * loading row at the end.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * True while the null loading row is in items. It also keeps onScrolled from asking for
     * another page.
     */
    private boolean loadingMore;
    private int page = 0;
    /**
     * False once a page comes back empty, which stops loadMoreVideos.
     */
    private boolean hasNextPage;
    CustomLoader loader;
    /**
     * The first ad goes at position 4, then each inserted ad moves index on by offset + 1. Ads
     * land at 4, 9, 14 and so on, leaving four other items between them.
     */
    private int index = 4, offset = 4;
    /**
     * True means the next loadAds call uses the AdLoader path, and each call flips it.
     */
    private boolean alternateAds = true;
    String id;
    VideoListAdapter videoAdapter;

    RequestManager apiClient;

    /**
     * Stores name and id in the arguments; onCreateView reads only id back.
     */
    public static VideoFragment newInstance(String name, String id) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
    
    // Alternates AdMob and Facebook native ads, inserting one after every offset items
    private void loadAds() {
        try {
            if (alternateAds) {
                alternateAds = false;
                if (getActivity() != null) {
                    if (index <= items.size()) {
                        AdLoader.Builder builder = new AdLoader.Builder(
                                getActivity(), getActivity().getString(R.string.native_ad));
                        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                // Checked again here because items can change while the ad is
                                // loading.
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    videoAdapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                    
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadAds();
                                        }
                                    }, 500);
                                }
                            }
            
                        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd ad) {
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    videoAdapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                    
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadAds();
                                        }
                                    }, 500);
                                }
                            }
            
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAds();
                                    }
                                }, 1000);
                            }
                        });
                        
                        // The request comes from AdDialogUtils.buildAdRequest and the unit id from
                        // the native_ad string resource.
                        builder.build().loadAd(AdDialogUtils.buildAdRequest());
                    }
                }
            } else {
                alternateAds = true;
                if (getActivity() != null) {
                    if (index <= items.size()) {
                        // Uses the fb_native string resource as the placement id.
                        NativeAd nativeAd = new NativeAd(getContext(), getResources().getString(R.string.fb_native));
        
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                
                            }
            
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("FB NATIVE", "onError" + adError.getErrorMessage());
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
                                    items.add(index, ad);
                                    videoAdapter.notifyItemInserted(index);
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
                        });
        
                        nativeAd.loadAd();
                    }
                }
            }
        } catch (Exception er) {
            er.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAds();
                }
            }, 1000);
        }
    }
    
    private void loadMoreVideos() {
        // Does nothing once a page has come back empty.
        if (hasNextPage) {
            // Posted to the list so the insert runs after the current scroll callback rather than
            // during it.
            binding.videoList.post(new Runnable() {
                @Override
                public void run() {
                    loadingMore = true;
                    items.add(null);
                    videoAdapter.notifyItemInserted(items.size() - 1);
                    // The pre-increment asks for the page after the last one requested; a failure
                    // sets page back.
                    loadVideos(++page);
                }
            });
        }
    }
    
    /**
     * Sends the page number and the category id with the VIDEO method. Page 0 replaces items and
     * creates the grid and adapter. Later pages drop the loading row and append their videos.
     */
    private void loadVideos(final int pageNumber) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "" + pageNumber);
        hashMap.put("cat_id", "" + id);
    
        apiClient.request(10019, hashMap, RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onFailure(String failureMsg) {
                Toast.makeText(activity, failureMsg, Toast.LENGTH_SHORT).show();
                // A failed later page drops its loading row and is asked for again at the next scroll.
                if (loadingMore) {
                    loadingMore = false;
                    items.remove(items.size() - 1);
                    videoAdapter.notifyItemRemoved(items.size());
                    page = pageNumber - 1;
                }
            }
    
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                VideoListResponse response = gson.fromJson(json, VideoListResponse.class);
                // Page 0 replaces everything, and hasNextPage is true only if this page had
                // videos.
                if (pageNumber == 0) {
                    items.clear();
                    items.addAll(response.getData());
                    if (response.getData().size() == 0) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                } else {
                    if (response.getData().size() == 0) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                    // Removes the trailing null row that loadMoreVideos added, before new videos
                    // are appended after it.
                    if (loadingMore) {
                        loadingMore = false;
                        items.remove(items.size() - 1);
                        videoAdapter.notifyItemRemoved(items.size());
                    }
                    items.addAll(response.getData());
                }
        
                if (pageNumber != 0) {
                    // Notifies only the appended block. For example, if 20 items existed and 10
                    // videos arrive, the size becomes 30 and the range starts at 30 - 10 = 20 with
                    // count 10.
                    videoAdapter.notifyItemRangeInserted(items.size() - response.getData().size(), response.getData().size());
                } else {
                    // Only page 0 creates the layout manager and adapter.
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // ads and the loading row take the full width
                            return (items.get(position) instanceof NativeAppInstallAd || (items.get(position) instanceof
                                    NativeAd) || items.get(position) instanceof NativeContentAd || items.get(position) ==
                                    null) ? 2 : 1;
                        }
                    });
                    binding.videoList.setLayoutManager(layoutManager);
                    videoAdapter = new VideoListAdapter(getActivity(), items, id);
                    binding.videoList.setAdapter(videoAdapter);
                    // Starts after the adapter exists, because every ad insert notifies
                    // videoAdapter.
                    loadAds();
                }
            }
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);
        activity = getActivity();
        
        id = getArguments().getString("id");
        apiClient = new RequestManager(activity);
        loader = new CustomLoader(activity);
        binding.videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because the grid set on page 0 is a GridLayoutManager, a
                // LinearLayoutManager subclass.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.videoList.getLayoutManager();
                int pastVisiblesItems = layoutManager.findLastCompletelyVisibleItemPosition();
                // Triggers only when the very last item, which may be an ad, is fully visible.
                if (pastVisiblesItems == items.size() - 1) {
                    if (!loadingMore) {
                        loadMoreVideos();
                    }
                }
            }
        });
        // A new view has no grid or adapter yet, which only page 0 builds.
        page = 0;
        loadVideos(page);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter this view shows unbinds; the next view's adapter binds the download service again.
        if (binding.videoList.getAdapter() != null) {
            ((VideoListAdapter) binding.videoList.getAdapter()).release();
        }
    }
}

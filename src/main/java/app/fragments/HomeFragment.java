/*
 * Builds a tabbed video screen from a category list fetched from the server. When the view is
 * created, onCreateView sets up the request client, loader and preferences and calls
 * loadCategories. Its success callback caches the raw response, parses it and fills a TabAdapter
 * with one VideoFragment per category. The adapter is then attached to the pager and the tab
 * layout is bound to that pager, so the tabs follow the adapter's order and titles.
 */
package app.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.CategoryResponse;
import app.databinding.VideoTabBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment {
    RequestManager apiClient;
    VideoTabBinding binding;
    Activity activity;
    PreferencesHelper prefs;
    CustomLoader loader;

    private final String[] names = {"World"};

    private void loadCategories() {
        loader.show();
        // Request 10017 carries no parameters. The loader shown just before is dismissed in both
        // callbacks.
        apiClient.request(10017, new HashMap<String, String>(), RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onFailure(String error) {
                loader.dismiss();
                Log.d("response", error);
            }

            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                Log.d("response", response);
                // The raw response is cached before the view check, so it is kept even when no
                // pager is left to fill.
                prefs.setString("category_data", response);
                // A view that went while the request ran has no pager to fill; a new view asks again.
                if (getView() == null) {
                    return;
                }
                CategoryResponse categoryResponse = new Gson().fromJson(response, CategoryResponse.class);

                TabAdapter adapter = new TabAdapter(getChildFragmentManager());
                // Tabs are added only when the status is "1". Any other status still attaches an
                // empty adapter below.
                if (categoryResponse.getStatus().equals("1")) {
                    for (int i = 0; i < categoryResponse.getCategories().size(); i++) {
                        adapter.addFragment(VideoFragment.newInstance(categoryResponse.getCategories().get(i).getName(), categoryResponse.getCategories().get(i).getId()), (categoryResponse.getCategories().get(i)).getName());
                    }
                }
                binding.videoPager.setAdapter(adapter);
                // Keeps one page on each side of the current one alive in the pager.
                binding.videoPager.setOffscreenPageLimit(1);
                binding.videoTabLayout.setViewPager(binding.videoPager);
            }
        });
    }

    /**
     * Holds tab fragments and their titles in two lists that addFragment keeps the same length, so
     * one position indexes both. Tab order is the order of the addFragment calls.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {

            fragments.add(fragment);

            titles.add(title);

        }

        @Override
        public int getCount() {

            return fragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);

        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        // loader, apiClient and prefs must exist before loadCategories runs, since its callbacks
        // use them. Each new view requests the categories again.
        activity=getActivity();
        apiClient = new RequestManager(activity);
        loader= new CustomLoader(activity,false);
        prefs=new PreferencesHelper(activity);
        loadCategories();

        return binding.getRoot();
    }


}

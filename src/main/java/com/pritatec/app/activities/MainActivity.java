/*
 * Runs the main four-tab screen, where a ViewPager of home, offer, setting and notification
 * fragments stays in step with an icon tab bar. It also starts a chain of startup work from
 * onCreate. The date message request retries itself on failure. A Remote Config version check is
 * scheduled two seconds later. A launch counter in preferences is advanced or reset, and it
 * decides when the rate dialog appears. The server is asked whether a poll should be shown; a flag
 * of "1" opens QuestionActivity with request code 110, and a RESULT_OK reply makes resetFlag post
 * the flag back as "0".
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import adapters.MainPagerAdapter;

import app.databinding.MainBinding;

import app.fragments.HomeFragment;
import app.fragments.NotificationFragment;
import app.fragments.OfferFragment;
import app.fragments.SettingFragment;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import tabs.TabEntity;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.AppConstants;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private FirebaseRemoteConfig remoteConfig;
    /**
     * All four titles are empty strings, and each index lines up with the fragment, selected icon
     * and unselected icon at the same index in onCreate; the same array also goes to the pager
     * adapter.
     */
    private final String[] tabTitles = new String[]{"", "", "", ""};
    /**
     * Selected and unselected icon arrays share one order: 0 home, 1 offer, 2 setting, 3
     * notification, matching the fragment list.
     */
    private final Integer[] selectedIcons = {
            R.drawable.home_s,
            R.drawable.offer_s,
            R.drawable.setting_s,
            R.drawable.notification_s
    };
    private final Integer[] unselectedIcons = {
            R.drawable.home,
            R.drawable.offer,
            R.drawable.setting,
            R.drawable.notification
    };
    int tabIndex = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    MainPagerAdapter pagerAdapter;
    PreferencesHelper prefs;
    CustomLoader loader;
    RequestManager api;
    MainBinding binding;
    AppCompatActivity activity;
    /**
     * Only resetFlag uses this map, and it clears it before each use so keys from an earlier call
     * do not carry over.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Posts request 10024 with no parameters and reads data.flag from the reply. Only the exact
     * string "1" opens the question screen; any other value, a missing key or a failed request
     * leaves the main screen as it is, and JSON errors are only printed.
     */
    private void requestStartupData() {
        api.request(10024, new HashMap<String, String>(), RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (new JSONObject(response).getJSONObject("data").getString("flag").equals("1")) {
                        // Request code 110 is the value onActivityResult checks before resetting
                        // the flag.
                        startActivityForResult(new Intent(activity, QuestionActivity.class), 110);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Configures Remote Config with developer mode off and the in-app XML defaults. It then
     * fetches, and on success activates the values and compares the remote version code with the
     * installed one to decide on the update dialog.
     */
    private void fetchRemoteVersion() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Values cached for less than 60 seconds are reused instead of fetched again; developer
        // mode would lower this to 0.
        long cacheExpiration = 60;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values become visible to getString only after activation; without
                    // this the reads below would still return the earlier or default values.
                    remoteConfig.activateFetched();
                    String isForceUpdate = remoteConfig.getString("mili_fv_isForceUpdate");
                    String versionName = remoteConfig.getString("mili_fv_VersionName");
                    String description = remoteConfig.getString("mili_fv_Description");
                    String packageName = remoteConfig.getString("mili_fv_packageName");
                    String appImage = remoteConfig.getString("mili_fv_appImage");
                    String link = remoteConfig.getString("mili_fv_link");
                    String code = remoteConfig.getString("mili_fv_VersionCode");
                    // The version code arrives as a string and is parsed to a long so it can be
                    // compared with the installed versionCode.
                    long versionCode = Long.parseLong(code);
                    Log.d("TestData", "Data : " + isForceUpdate + " : " + versionName + " : " + description + " : " + packageName + " : " + appImage + " : " + link + " : " + versionCode);

                    // If the package lookup fails, verCode stays 0, so any positive remote code
                    // counts as newer.
                    int verCode = 0;
                    try {
                        verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Example: a remote code of 15 against an installed 12 gives true and the
                    // dialog is shown; 12 against 12 gives false and nothing appears.
                    showUpdateDialog(versionCode > verCode, isForceUpdate, versionName, versionCode, description, packageName, appImage, link);
                }
            }
        });
    }

    /**
     * Shows a blocking loader and GETs request 10011; when status is "1" it stores msg in the
     * static AppConstants.DATE. Each call creates its own local loader, so retries do not touch
     * the shared loader field.
     */
    private void loadDateMessage() {
        CustomLoader dialog = new CustomLoader(activity, false);
        dialog.show();
        api.request(10011, new HashMap<String, String>(), RequestMethod.GET, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // The loader is dismissed before parsing, so a malformed reply still closes it.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        AppConstants.DATE = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // Dismissing here matters because every retry creates and shows a fresh loader.
                dialog.dismiss();
                // Retry until the request succeeds
                loadDateMessage();
            }
        });
    }

    /**
     * Posts flag=0 with request 10016 after the question screen returns RESULT_OK; the reply is
     * only logged, whether it succeeds or fails.
     */
    private void resetFlag() {
        loader.show();
        params.clear();
        params.put("flag", "0");
        api.request(10016, params, RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                Log.d("response", response);
            }

            @Override
            public void onFailure(String error) {
                loader.dismiss();
                Log.d("response", error);
            }
        });
    }

    /**
     * Shows the update dialog only when the remote version is newer; the dialog receives the
     * description, link and force-update string.
     */
    private void showUpdateDialog(boolean isAvailable, String isForceUpdate, String versionName, long versionCode, String description, String packageName, String appImage, String link) {
        if (isAvailable) {
            AdDialogUtils.showUpdateDialog(activity, description, link, isForceUpdate);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any result other than RESULT_OK, leave the server flag
        // unchanged.
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                resetFlag();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here; leaving is up to the
        // exit dialog.
        AdDialogUtils.showExitDialog(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the anonymous callbacks below can pass the activity as a context.
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        prefs = new PreferencesHelper(activity);
        loader = new CustomLoader(activity, false);
        api = new RequestManager(activity);

        // Marks the user as logged in every time the main screen is created.
        prefs.setBoolean("is_loged_in", true);

        // Clearing first guarantees exactly four fragments, whose positions line up with the tabs
        // built next.
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new OfferFragment());
        fragments.add(new SettingFragment());
        fragments.add(new NotificationFragment());

        tabEntities.add(new TabEntity(tabTitles[0], selectedIcons[0], unselectedIcons[0]));
        tabEntities.add(new TabEntity(tabTitles[1], selectedIcons[1], unselectedIcons[1]));
        tabEntities.add(new TabEntity(tabTitles[2], selectedIcons[2], unselectedIcons[2]));
        tabEntities.add(new TabEntity(tabTitles[3], selectedIcons[3], unselectedIcons[3]));

        // Fragment order must match tabEntities order, because both listeners use the tab position
        // and the page position interchangeably.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.mainPager.setAdapter(pagerAdapter);

        binding.tabLayout.setTabData(tabEntities);
        // Tapping a tab moves the pager; the page listener below does the reverse, so tabs and
        // swipes stay in sync.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.mainPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page highlights the matching tab at the same index.
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the fragment count (4) keeps every page's fragment alive, so none is
        // recreated when swiped away.
        binding.mainPager.setOffscreenPageLimit(fragments.size());
        loadDateMessage();

        // The version check runs 2000 ms after onCreate rather than right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchRemoteVersion();
            }
        }, 2000);


        // The rate dialog is shown on every third launch
        if (prefs.getInt("rateus_dialog") == 2) {
            // Trace: the stored count goes 0 to 1, then 1 to 2, and at 2 the dialog is scheduled
            // and the count reset to 0, giving a cycle of three. The reset happens inside the
            // delayed runnable, after the 2000 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    prefs.setInt("rateus_dialog", 0);
                    AdDialogUtils.showRateDialog(activity);
                }
            }, 2000);


        } else {
            prefs.setInt("rateus_dialog", prefs.getInt("rateus_dialog") + 1);
        }

        // Sent last, after the date request and the scheduled tasks.
        requestStartupData();
    }
}

/*
 * Shows the signed-in user's profile page. Name, email, phone, referral id and picture come from
 * stored preferences, while balance, team earnings and video count are fetched from the server and
 * written into the bound views. onCreateView creates the preferences helper, loader and request
 * client that every load method and click handler uses, and only then wires the clicks and starts
 * the three requests. loadBalance also saves the fetched balance under "current_balance", which
 * onCreateView reads so a value shows before any reply arrives. Each time the page becomes visible
 * to the user, balance and video count are fetched again after a short delay.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritatec.app.activities.BalanceActivity;
import com.pritatec.app.activities.HowToWorkActivity;
import com.pritatec.app.activities.LevelEarnActivity;
import com.pritatec.app.activities.LoginActivity;
import com.pritatec.app.activities.NetworkActivity;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.squareup.picasso.Picasso;
import com.wang.avi.CustomLoader;

import api.model.TeamEarningsResponse;
import app.databinding.ProfileBinding;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends Fragment {

    /**
     * Views of the fragment_setting layout; set in onCreateView and read by every callback.
     */
    ProfileBinding binding;
    Activity activity;
    PreferencesHelper session;
    /**
     * One progress dialog shared by all three requests; each reply or failure dismisses it.
     */
    CustomLoader loader;
    RequestManager apiClient;
    /**
     * Used only by loadEarnings, which maps the whole reply onto TeamEarningsResponse instead of
     * reading it with JSONObject.
     */
    Gson gson = new Gson();
    
    /**
     * Shows the loader and sends an empty parameter map with the VIDEO method. A reply with status
     * "1" puts the count from its data object into videoCounterText, and any other status shows
     * the reply's msg as a short toast.
     */
    private void loadVideoCount() {
        loader.show();
        apiClient.request(10023, new HashMap<String, String>(), RequestMethod.VIDEO, new StringCallback() {
            @Override
            public void onFailure(String failureMsg) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, failureMsg);
            }
            
            @Override
            public void onSuccess(String json) {
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        binding.videoCounterText.setText(jsonObject1.getString("count"));
                    } else {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, so the counter keeps its
                    // previous text.
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Does not show the loader itself, because onCreateView shows it just before calling this. A
     * reply with status "1" writes the balance to the screen and the preferences, and any other
     * status shows the reply's msg in an error dialog.
     */
    private void loadBalance() {
        HashMap<String, String> m = new HashMap<>();
        apiClient.request(10004, m, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String failureMsg) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, failureMsg);
            }
    
            @Override
            public void onSuccess(String json) {
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        binding.balanceText.setText("" + object.getString("balance"));
                        // The saved value is what onCreateView shows first the next time the view
                        // is built.
                        session.setString("current_balance", object.getString("balance"));
                    } else {
                        CustomLoader.showErrorDialog(activity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike loadVideoCount, a reply that cannot be parsed also tells the user
                    // through an error dialog.
                    CustomLoader.showErrorDialog(activity, "Failed to retrieve data.");
                }
            }
        });
    }
    
    /**
     * A reply with status "1" shows the total earnings in networkText, and any other status shows
     * "0" without an error. A transport failure shows the error dialog instead.
     */
    private void loadEarnings() {
        loader.show();
        HashMap<String, String> m = new HashMap<>();
        apiClient.request(10009, m, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String failureMsg) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, failureMsg);
            }
            
            @Override
            public void onSuccess(String json) {
                loader.dismiss();
                TeamEarningsResponse response = gson.fromJson(json, TeamEarningsResponse.class);
                if (response.getStatus().equals("1")) {
                    binding.networkText.setText(response.getData().getTotalEarn());
                } else {
                    binding.networkText.setText("0");
                }
            }
        });
    }
    
    /**
     * The order matters: the helper fields must be set before the listeners and the three requests
     * that use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        activity = getActivity();
        session = new PreferencesHelper(activity);
        loader = new CustomLoader(activity, false);
        apiClient = new RequestManager(activity);
    
        // Adds a banner ad view built by AdDialogUtils into the adView container.
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        binding.networkMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, NetworkActivity.class));
            }
        });
    
        binding.balanceMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, BalanceActivity.class));
            }
        });
    
        binding.inviteMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, LevelEarnActivity.class));
            }
        });
    
        // Forwards the tap to inviteMoreText, so both views open the same screen.
        binding.inviteArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.inviteMoreText.performClick();
            }
        });
    
        // Clears all stored preferences, opens the login screen and finishes the host activity, so
        // Back does not return to the logged-out profile.
        binding.logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.clearPreferences(activity);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        });
    
        binding.userNameText.setText(session.getString("name"));
        binding.userEmailText.setText(session.getString("email"));
        binding.userNumberText.setText(session.getString("phone"));
        binding.referralText.setText(session.getString("user_id"));
    
        // The picture is fetched only when a non-empty URL is stored; the user drawable shows
        // while it loads.
        if (session.getString("user_url") != null && !session.getString("user_url").equals("")) {
            Picasso.get().load(session.getString("user_url")).placeholder(R.drawable.user).into(binding.userProfileImage);
        }
    
        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDialogUtils.copyToClipboard(activity, session.getString("user_id"));
            }
        });
    
        // An empty stored balance shows "0", and a stored "12.50" shows as is until loadBalance
        // replaces it.
        binding.balanceText.setText(session.getString("current_balance").isEmpty() ? "0" : session.getString("current_balance"));

        binding.shareCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDialogUtils.shareApp(activity);
            }
        });
    
        binding.howToWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, HowToWorkActivity.class));
            }
        });
    
        binding.updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this app's own package name; rateUsLayout below opens
                // the same page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
    
        binding.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
    
        binding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@app.example"));
                // A chooser lets the user pick which mail app sends the message.
                startActivity(Intent.createChooser(intent, "Chooser Title"));
            }
        });
    
        // One show covers all three requests, and the first reply to arrive dismisses it.
        loader.show();
        loadBalance();
        loadEarnings();
        loadVideoCount();
    
        return binding.getRoot();
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadBalance();
                    loadVideoCount();
                }
            }, 500);

        }
    }
}

/*
 * Shows the notification list fetched from the server in a RecyclerView, with a banner ad below
 * it. onCreateView attaches a NotificationAdapter that shares the items list and then calls
 * loadNotifications. Its success callback refills that same list and notifies the adapter.
 * Failures and any status other than "1" show a dialog instead.
 */
package app.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.NotificationResponse;
import app.databinding.NotificationBinding;
import app.video.ui.NotificationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationFragment extends Fragment {
    NotificationBinding binding;
    Activity activity;
    RequestManager apiClient;
    CustomLoader loader;
    /**
     * The same list object is given to the adapter and refilled by loadNotifications.
     */
    ArrayList<NotificationResponse.Notification> items = new ArrayList<>();
    NotificationAdapter adapter;
    Gson gson = new Gson();

    private void loadNotifications() {
        loader.show();
        apiClient.request(10007, new HashMap<String, String>(), RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String error) {
                loader.dismiss();
                AdDialogUtils.showGeneralDialog(activity, "Oops..!", error, "Ok");
            }

            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                NotificationResponse notificationResponse = gson.fromJson(response, NotificationResponse.class);
                if (notificationResponse.getStatus().equals("1")) {
                    // Clear then addAll replaces the old rows with the fetched ones, so a reload
                    // does not duplicate them.
                    items.clear();
                    items.addAll(notificationResponse.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Any status other than "1" shows the server's msg text.
                    AdDialogUtils.showGeneralDialog(activity, "Oops..!", notificationResponse.getMsg(), "Ok");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        activity = getActivity();
        loader = new CustomLoader(activity, false);
        apiClient = new RequestManager(activity);
        binding.notificationList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created before loadNotifications runs, since its success callback
        // notifies it.
        adapter = new NotificationAdapter(activity, items);
        binding.notificationList.setAdapter(adapter);
        loadNotifications();
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        return binding.getRoot();
    }
}

/*
 * Lists the users at one level. The level from the launching intent is posted to the server, the
 * reply is parsed with Gson, and its contacts are appended to the list that the RecyclerView
 * adapter shows. A failed request, or a status other than "1", shows the server's text in a dialog
 * instead.
 */
package com.pritatec.app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.ContactsResponse;

import app.databinding.UserListBinding;

import adapters.UserAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class UserByLevelActivity extends AppCompatActivity {

    UserListBinding binding;
    AppCompatActivity activity;
    CustomLoader loader;
    private RequestManager apiClient;
    HashMap<String, String> map = new HashMap<>();
    /**
     * This same list instance is handed to the adapter, so adding to it and notifying the adapter
     * is enough to refresh the view.
     */
    ArrayList<ContactsResponse.Contact> users = new ArrayList<>();
    Gson gson = new Gson();
    UserAdapter adapter;

    private void loadUsers(String level) {
        loader.show();
        map.clear();
        map.put("level", level);
        apiClient.request(10014, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String response) {
                loader.dismiss();
                AdDialogUtils.showGeneralDialog(activity, "Oops..!", response, "Ok");
            }

            @Override
            public void onSuccess(String response) {
                Log.d("response", response);
                loader.dismiss();
                ContactsResponse contactsResponse = gson.fromJson(response, ContactsResponse.class);
                if (contactsResponse.getStatus().equals("1")) {
                    // Appends rather than replaces; loadUsers runs only once, from onCreate, so
                    // the list starts empty.
                    users.addAll(contactsResponse.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    AdDialogUtils.showGeneralDialog(activity, "Oops..!", contactsResponse.getMsg(), "Ok");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_user_by_level);

        loader = new CustomLoader(activity, false);
        apiClient = new RequestManager(activity);

        // Adds a banner view built by AdDialogUtils to the ad container.
        binding.adContainer.addView(AdDialogUtils.createFacebookBanner(activity));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.userList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created before loadUsers, so the success callback always has one to
        // notify.
        adapter = new UserAdapter(activity, users);
        binding.userList.setAdapter(adapter);
        // The intent extra named level is passed to the request unchanged.
        loadUsers(getIntent().getStringExtra("level"));
    }
}

/*
 * Shows the user's team size and earnings. onCreate wires a back button on the header, a banner
 * and a native ad, and two columns that open UserByLevelActivity with level "1" or "2", then calls
 * loadTeamData. loadTeamData posts request 10009, parses the reply with Gson and binds the totals
 * and eight team entries into fixed product slots. A status other than "1" shows a total of "0".
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.databinding.PriceListBinding;

import com.google.gson.Gson;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.TeamEarningsResponse;

import java.util.HashMap;

public class NetworkActivity extends AppCompatActivity {

    PriceListBinding binding;
    private Gson gson = new Gson();
    private CustomLoader loader;
    private RequestManager api;
    AppCompatActivity activity;


    /**
     * The loader is shown before the request, and each callback dismisses it first.
     */
    private void loadTeamData() {

        loader.show();
        api.request(10009, new HashMap<String, String>(), RequestMethod.POST, new StringCallback() {


            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                // Gson maps the raw reply onto TeamEarningsResponse; only a status string equal to
                // "1" takes the binding path.
                TeamEarningsResponse teamEarningsResponse = gson.fromJson(response, TeamEarningsResponse.class);
                if (teamEarningsResponse.getStatus().equals("1")) {
                    binding.totalText.setText(teamEarningsResponse.getData().getTotalTeam());
                    binding.footerText.setText(teamEarningsResponse.getData().getTotalEarn());
                    // Expects at least eight team entries. Index 0 goes to productTwo and 1 to
                    // productOne, 2 goes to productEight, and indices 3 to 7 fill productSeven
                    // down to productThree.
                    binding.setProductTwo(teamEarningsResponse.getData().getTeam().get(0));
                    binding.setProductOne(teamEarningsResponse.getData().getTeam().get(1));
                    binding.setProductEight(teamEarningsResponse.getData().getTeam().get(2));
                    binding.setProductSeven(teamEarningsResponse.getData().getTeam().get(3));
                    binding.setProductSix(teamEarningsResponse.getData().getTeam().get(4));
                    binding.setProductFive(teamEarningsResponse.getData().getTeam().get(5));
                    binding.setProductFour(teamEarningsResponse.getData().getTeam().get(6));
                    binding.setProductThree(teamEarningsResponse.getData().getTeam().get(7));
                } else {
                    // Only the total is set here; the footer and product slots keep whatever the
                    // layout already showed.
                    binding.totalText.setText("0");
                }
            }

            @Override
            public void onFailure(String error) {
                loader.dismiss();
                // Shows the error text from the request callback in an error dialog.
                CustomLoader.showErrorDialog(activity, error);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the anonymous click listeners can use the activity as a context.
        NetworkActivity.this.activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_network);

        loader = new CustomLoader(this, false);
        api = new RequestManager(activity);

        binding.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.priceBar.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.priceFrame, activity);
        binding.leftColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level is passed as a String extra: "1" for the left column and "2" for the
                // right.
                startActivity(new Intent(activity, UserByLevelActivity.class).putExtra("level", "1"));
            }
        });
        binding.rightColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, UserByLevelActivity.class).putExtra("level", "2"));
            }
        });
        loadTeamData();
    }


}

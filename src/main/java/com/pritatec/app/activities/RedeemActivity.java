/*
 * Collects a payout request: the user picks one of three methods on a tab bar, enters a
 * destination and an amount, and submits them through RequestManager as a POST. Choosing a tab
 * only changes the prompt and hint and clears the destination field. The submit handler validates
 * both fields, sends them with the selected tab index, and shows the reply's msg in a dialog.
 */
package com.pritatec.app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import tabs.TabEntity;

import app.databinding.RedeemFormBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends AppCompatActivity {

    AppCompatActivity activity;
    RedeemFormBinding binding;
    CustomLoader loader;
    RequestManager apiClient;
    private final String[] tabNames = {"", "", ""};
    private final Integer[] tabIcons = {R.drawable.paytm, R.drawable.paypal, R.drawable.bitcoin};

    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();


    /**
     * Request parameters reused across submits and cleared before each one, so every request
     * carries exactly number, amount and method.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_redeem);
        loader = new CustomLoader(activity, false);
        apiClient = new RequestManager(activity);

        tabItems.add(new TabEntity(tabNames[0], tabIcons[0], tabIcons[0]));
        tabItems.add(new TabEntity(tabNames[1], tabIcons[1], tabIcons[1]));
        tabItems.add(new TabEntity(tabNames[2], tabIcons[2], tabIcons[2]));
        binding.redeemTab.setTabData(tabItems);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.redeemTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing the field on every switch keeps a value typed for one method from being
                // submitted under another.
                binding.number.setText("");
                if (position == 0) {
                    binding.msg.setText("Send to Paytm");
                    binding.number.setHint("Enter Paytm Number");
                } else if (position == 1) {
                    binding.msg.setText("Send to Paypal");
                    binding.number.setHint("Enter Paypal Address");
                } else {
                    // Any position other than 0 or 1 is handled as the third method.
                    binding.msg.setText("Send to Bitcoin Wallet");
                    binding.number.setHint("Enter Bitcoin Wallet Address");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first problem: first an empty or
                // whitespace-only destination, with the message chosen by the current tab, then an
                // empty amount; only when both pass is anything sent.
                if (binding.number.getText().toString().trim().isEmpty()) {
                    String errorMsg;
                    if (binding.redeemTab.getCurrentTab() == 0) {
                        errorMsg = "You forgot to enter Paytm number1";
                    } else if (binding.redeemTab.getCurrentTab() == 1) {
                        errorMsg = "You forgot to enter Paypal address1";
                    } else {
                        errorMsg = "You forgot to enter Bitcoin wallet address1";
                    }
                    AdDialogUtils.showGeneralDialog(activity, "Oops..!", errorMsg, "Ok");
                } else if (binding.amount.getText().toString().trim().isEmpty()) {
                    AdDialogUtils.showGeneralDialog(activity, "Oops..!", "You forgot to enter ammount.", "Ok");
                } else {
                    // The loader stays up until onSuccess or onFailure dismisses it.
                    loader.show();
                    map.clear();
                    map.put("number", binding.number.getText().toString().trim());
                    map.put("amount", binding.amount.getText().toString().trim());
                    // The current tab index is sent as the method, e.g. the third tab sends "2",
                    // following the order of tabIcons.
                    map.put("method", String.valueOf(binding.redeemTab.getCurrentTab()));

                    apiClient.request(10005, map, RequestMethod.POST, new StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            loader.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Here only status "1" counts as success and every other value
                                // gets the error dialog, the reverse of the bonus reply in
                                // QuizScoreActivity, where only "0" fails; a malformed reply is
                                // only logged.
                                if (jsonObject.getString("status").equals("1")) {
                                    AdDialogUtils.showGeneralDialog(activity, "Congratulation..!", jsonObject.getString("msg"), "Ok");
                                } else {
                                    AdDialogUtils.showGeneralDialog(activity, "Oops..!", jsonObject.getString("msg"), "Ok");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            loader.dismiss();
                            // Request failures show the RequestManager message in the same dialog
                            // style.
                            AdDialogUtils.showGeneralDialog(activity, "Oops..!", message, "Ok");
                        }
                    });


                }
            }
        });

    }

}

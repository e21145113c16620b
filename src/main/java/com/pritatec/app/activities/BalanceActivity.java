/*
 * Shows the wallet screen. It binds the balance layout and fills a two-tab pager with a
 * transaction list and a redeem list. It shows the balance stored under "current_balance" in
 * PreferencesHelper. The cash-out text opens RedeemActivity, and the back button closes the
 * screen.
 */
package com.pritatec.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.databinding.WalletBinding;
import app.fragments.RedeemListFragment;
import app.fragments.TransactionListFragment;
import adapters.MainPagerAdapter;

import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;
import com.pritatec.app.utils.RequestManager;
import com.wang.avi.CustomLoader;

import java.util.ArrayList;

public class BalanceActivity extends AppCompatActivity {
    Activity activity;
    WalletBinding binding;
    PreferencesHelper prefs;
    CustomLoader loader;
    RequestManager apiClient;
    MainPagerAdapter pagerAdapter;
    RedeemListFragment redeemFragment;
    TransactionListFragment transactionFragment;

    /**
     * Titles pair with the fragments list by index: 0 "Transaction" goes with transactionFragment
     * and 1 "Redeem" with redeemFragment. Reordering one means reordering the other.
     */
    private final String[] tabTitles = { "Transaction" , "Redeem" };
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_balance);
        prefs = new PreferencesHelper(activity);
        loader = new CustomLoader(activity, false);
        apiClient = new RequestManager(activity);
        redeemFragment = new RedeemListFragment();
        transactionFragment = new TransactionListFragment();

        fragments.clear();
        // Insertion order decides which page each tab title labels, so it must follow tabTitles.
        fragments.add(transactionFragment);
        fragments.add(redeemFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPagerWallet.setAdapter(pagerAdapter);
        // The tab strip gets the same titles array and is attached only after the pager has its
        // adapter.
        binding.walletTabLayout.setViewPager(binding.viewPagerWallet,tabTitles);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // An empty stored balance is shown as "0" instead of a blank field. Any other stored text
        // is shown unchanged, for example "12.50".
        if (prefs.getString("current_balance").isEmpty()) {
            binding.balanceText.setText("0");
        } else {
            binding.balanceText.setText(prefs.getString("current_balance"));
        }

        binding.cashoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, RedeemActivity.class));
            }
        });
    }
}

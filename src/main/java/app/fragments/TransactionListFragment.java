/*
 * Shows a paged list of the user's transactions. setupViews creates the request client, adapter
 * and loader, then fetches page 0. Each successful reply appends its records to displayItems, the
 * list the adapter draws, and re-registers the load-more listener while more pages may exist. When
 * the adapter reports the end of the list, a null loading row is added, removed three seconds
 * later, and the next page is requested. page tracks the last page asked for, and a page that
 * comes back empty ends paging.
 */
package app.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.app.utils.VoidCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.TransactionResponse;
import app.databinding.TransactionBinding;
import app.video.ui.TransactionAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionListFragment extends Fragment {
    
    TransactionBinding binding;
    Activity activity;
    PreferencesHelper session;
    CustomLoader loader;
    /**
     * Holds only the latest page's records; it is cleared before each reply is copied in.
     */
    ArrayList<TransactionResponse.TransactionRecord> transactions = new ArrayList<>();
    TransactionAdapter transactionAdapter;
    /**
     * Last page requested; it starts at 0 and goes back by one when a request fails.
     */
    private int page;
    private RequestManager apiClient;
    /**
     * Becomes false when a page comes back empty, which stops further load-more requests.
     */
    private boolean hasMore = true;
    /**
     * The same list object the adapter draws. It holds records plus, while a page is pending, one
     * trailing null loading row, so any change here needs a matching notify call.
     */
    private ArrayList displayItems = new ArrayList();
    boolean loadingMore = false;
    Gson gson = new Gson();
    /**
     * Reused for every request and cleared first, so no key from an earlier page survives.
     */
    private HashMap<String, String> map = new HashMap<>();
    
    /**
     * Needs binding already inflated, since the list and adapter are taken from it.
     */
    private void setupViews() {
        activity = getActivity();
        apiClient = new RequestManager(activity);
        
        binding.transactionList.setLayoutManager(new LinearLayoutManager(activity));
        transactionAdapter = new TransactionAdapter(activity, displayItems, binding.transactionList);
        binding.transactionList.setAdapter(transactionAdapter);

        loader = new CustomLoader(activity, false);
        session = new PreferencesHelper(activity);

        loader.show();
        loadTransactions(0);
    }

    /**
     * Registers a listener only while hasMore is true. When a reply ends paging, no new listener
     * is set, but the existing one checks hasMore when it fires and does nothing.
     */
    public void setupLoadMore() {
        if (hasMore) {
            transactionAdapter.setOnLoadMoreListener(new VoidCallback() {
                @Override
                public void onDone() {
                    if (hasMore) {
                        // An empty list has no end to page from, so no loading row is added.
                        if (displayItems.size() == 0) {
                            return;
                        }
                        // null entry shows the loading row at the end of the list
                        displayItems.add(null);
                        transactionAdapter.notifyItemInserted(displayItems.size() - 1);
            
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Removes the last item, which is the null row added above.
                                    // After removal, displayItems.size() equals that row's old
                                    // index, so the notify call names the right position.
                                    int lastLoadProgress = displayItems.size() - 1;
                                    displayItems.remove(lastLoadProgress);
                                    transactionAdapter.notifyItemRemoved(displayItems.size());
                        
                                    page += 1;
                                    // page is increased before the request, so a list showing
                                    // pages 0 and 1 asks for page 2.
                                    loadTransactions(page);
                                    loadingMore = true;
                                } catch (ArrayIndexOutOfBoundsException outofbound) {
                                    outofbound.printStackTrace();
                                }
                    
                            }
                        }, 3000);
                    }
    
                }
            });
        }
    }
    
    /**
     * Sends type "0" and the page number. Success appends that page's records, and failure
     * restores page so the same page is retried.
     */
    public void loadTransactions(int pageNo) {
        map.clear();
        map.put("type", "0");
        map.put("page", String.valueOf(pageNo));
        apiClient.request(10006, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String failureMsg) {
                loader.dismiss();
                Toast.makeText(activity, failureMsg, Toast.LENGTH_SHORT).show();
                // The failed page is asked for again at the next load-more.
                page = pageNo - 1;
                transactionAdapter.hideLoading();
            }
    
            @Override
            public void onSuccess(String json) {
                TransactionResponse response = gson.fromJson(json, TransactionResponse.class);
                loader.dismiss();
                if (response.getStatus().equals("1")) {
                    transactions.clear();
                    transactions.addAll(response.getData());
                    displayItems.addAll(transactions);
                    // An empty page ends paging. The toast shows only when earlier records are on
                    // screen, so an empty first page stays silent. For example, an empty page 3
                    // after 40 shown records shows the toast and sets hasMore to false.
                    if (transactions.size() == 0) {
                        if (displayItems.size() != 0) {
                            Toast.makeText(activity, "No more Data Avilable", Toast.LENGTH_LONG).show();
                        }
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    // Re-registers the load-more listener for the next end of list.
                    setupLoadMore();
                    transactionAdapter.notifyDataSetChanged();
                    transactionAdapter.hideLoading();
                    binding.transactionList.setNestedScrollingEnabled(true);
                } else {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_list, container, false);
        setupViews();
        return binding.getRoot();
    }
}

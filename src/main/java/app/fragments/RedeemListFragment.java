/*
 * Shows the user's withdrawal records page by page in a RecyclerView. setupViews builds the
 * adapter over the shared listItems and loads page 0. Each successful loadPage appends that page's
 * records and calls setupPaging, which installs a load-more listener while more pages may exist.
 * On load-more, a placeholder row is shown for 3 seconds, then removed, and the next page number
 * is requested.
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

import api.model.WithdrawResponse;
import app.databinding.RedeemBinding;
import app.video.ui.RedeemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class RedeemListFragment extends Fragment {
    Activity activity;
    RedeemBinding binding;
    RedeemAdapter adapter;
    ArrayList<WithdrawResponse.WithdrawRecord> items = new ArrayList<>();
    /**
     * Number of the last page requested. It starts at 0 and moves back one when that page fails.
     */
    private int page = 0;
    /**
     * Set false by the first empty page, which stops further load-more requests.
     */
    private boolean hasMore = true;
    /**
     * Shared with the adapter and only appended to, so it holds every loaded page. A null entry
     * marks the loading row.
     */
    private ArrayList listItems = new ArrayList<>();
    boolean loading = false;
    Gson gson = new Gson();
    PreferencesHelper prefs;
    CustomLoader loader;
    private RequestManager apiClient;
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Creates the client, loader and preferences before the first loadPage, whose callbacks use
     * them.
     */
    private void setupViews() {
        activity = getActivity();
        apiClient = new RequestManager(activity);
        binding.redeemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RedeemAdapter(getActivity(), listItems, binding.redeemList);
        binding.redeemList.setAdapter(adapter);
        loader = new CustomLoader(getActivity(), false);
        prefs = new PreferencesHelper(getActivity());
        loader.show();
        loadPage(page);
    }

    public void setupPaging() {
        if (hasMore) {
            adapter.setOnLoadMoreListener(new VoidCallback() {
                @Override
                public void onDone() {

                    if (hasMore) {
                        // No placeholder is added before the first rows have arrived.
                        if (listItems.size() != 0) {
                            listItems.add(null);
                            adapter.notifyItemInserted(listItems.size() - 1);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The placeholder is the last entry, so removing it at
                                        // size - 1 and notifying at the new size refer to the same
                                        // position.
                                        listItems.remove(listItems.size() - 1);
                                        adapter.notifyItemRemoved(listItems.size());
                                        page = page + 1;
                                        loadPage(page);
                                        loading = true;
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 3000);
                        }
                    }

                }
            });

        }
    }

    public void loadPage(int pageNo) {
        // Requests 10006 with type "1" and the page number. The shared map is cleared first so
        // only these two keys are sent.
        map.clear();
        map.put("type", "1");
        map.put("page", String.valueOf(pageNo));
        apiClient.request(10006, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String error) {
                loader.dismiss();
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                // The failed page is asked for again at the next load-more.
                page = pageNo - 1;
                adapter.onDataLoaded();
            }

            @Override
            public void onSuccess(String response) {
                WithdrawResponse withdrawResponse = gson.fromJson(response, WithdrawResponse.class);
                loader.dismiss();
                if (withdrawResponse.getStatus().equals("1")) {
                    // Only the records of the page just loaded
                    items.clear();
                    items.addAll(withdrawResponse.getData());
                    listItems.addAll(items);
                    // Example: pages 0 and 1 return 10 records each and page 2 returns none.
                    // listItems stays at 20, the toast shows and hasMore becomes false. An empty
                    // page 0 sets hasMore false without the toast.
                    if (items.size() == 0) {

                        if (listItems.size() != 0) {
                            Toast.makeText(activity, "No more Data Avilable", Toast.LENGTH_LONG).show();
                        }

                        hasMore = false;
                    } else hasMore = true;

                    // Called after every successful page, so the load-more listener is set again
                    // while hasMore is true.
                    setupPaging();

                    adapter.notifyDataSetChanged();
                    // Tells the adapter the load has ended; the failure path does the same.
                    adapter.onDataLoaded();


                    binding.redeemList.setNestedScrollingEnabled(true);
                } else
                    Toast.makeText(activity, withdrawResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_list, container, false);
        setupViews();
        return binding.getRoot();
    }
}

/*
 * Shows a web page whose address comes from the server. onCreate binds the layout, enables
 * JavaScript in the WebView, adds a Facebook banner and a native ad, and then calls loadContent.
 * loadContent posts request 10015 with no parameters through RequestManager and shows the loader
 * while it runs. On a response with status "1", it loads the "url" of the first element of "data"
 * into the WebView.
 */
package com.pritatec.app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import app.databinding.NewsWebBinding;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HowToWorkActivity extends AppCompatActivity {
    AppCompatActivity hostActivity;
    CustomLoader loader;
    RequestManager apiClient;
    NewsWebBinding binding;


    /**
     * Both callbacks dismiss the loader first, so it closes whether the request fails, succeeds or
     * returns malformed JSON.
     */
    private void loadContent() {
        loader.show();
        apiClient.request(10015,new HashMap<String, String>(),RequestMethod.POST,new StringCallback(){

            @Override
            public void onFailure(String error) {
                loader.dismiss();
                Log.d("response",error);
            }

            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                Log.d("response",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // For any other status, nothing is loaded and no error is shown. A missing key
                    // or an empty "data" array throws JSONException, which is only printed,
                    // leaving the WebView blank.
                    if(jsonObject.getString("status").equals("1")) {
                        binding.newsWeb.loadUrl(jsonObject.getJSONArray("data").getJSONObject(0).getString("url"));
                    }

                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        binding = DataBindingUtil.setContentView(hostActivity,R.layout.activity_how_to_work);
        loader = new CustomLoader(hostActivity,false);
        apiClient= new RequestManager(hostActivity);

        // These settings are made before loadContent sets the URL, so the page's scripts run and
        // may open windows from the first load.
        binding.newsWeb.getSettings().setJavaScriptEnabled(true);
        binding.newsWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.adView.addView(AdDialogUtils.createFacebookBanner(hostActivity));
        AdDialogUtils.loadNativeAd(binding.adFrame, hostActivity);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Called last because its callbacks use the loader, apiClient and binding, all created
        // above.
        loadContent();
    }
}

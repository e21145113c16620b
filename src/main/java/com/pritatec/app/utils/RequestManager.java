/*
 * Sends one encrypted request per call and delivers the decrypted reply to a StringCallback.
 * request joins the parameters, generates a 16-character session key and encrypts both the joined
 * text and the device description with it. It sends these with the key and the stored token as
 * headers, using an endpoint path decrypted from the blob that getEncodedUrl picks. The reply's
 * first 16 characters are its key, and the rest is decrypted with that key.
 */
package com.pritatec.app.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestManager {

    Context context;

    /**
     * Source of the token header, read fresh on every request.
     */
    PreferencesHelper preferences;

    public RequestManager(Context context) {
        this.context = context;
        preferences = new PreferencesHelper(context);
    }

    /**
     * Ids 10001 to 10024 map in order to blobs 6 to 29, so 10010 gives blob 15; any other id
     * yields an empty array.
     */
    private byte[] getEncodedUrl(int requestId) {
        switch (requestId) {
            case 10001:
                return EncodedBlobs.encodedBlob6;
            case 10002:
                return EncodedBlobs.encodedBlob7;
            case 10003:
                return EncodedBlobs.encodedBlob8;
            case 10004:
                return EncodedBlobs.encodedBlob9;
            case 10005:
                return EncodedBlobs.encodedBlob10;
            case 10006:
                return EncodedBlobs.encodedBlob11;
            case 10007:
                return EncodedBlobs.encodedBlob12;
            case 10008:
                return EncodedBlobs.encodedBlob13;
            case 10009:
                return EncodedBlobs.encodedBlob14;
            case 10010:
                return EncodedBlobs.encodedBlob15;
            case 10011:
                return EncodedBlobs.encodedBlob16;
            case 10012:
                return EncodedBlobs.encodedBlob17;
            case 10013:
                return EncodedBlobs.encodedBlob18;
            case 10014:
                return EncodedBlobs.encodedBlob19;
            case 10015:
                return EncodedBlobs.encodedBlob20;
            case 10016:
                return EncodedBlobs.encodedBlob21;
            case 10017:
                return EncodedBlobs.encodedBlob22;
            case 10018:
                return EncodedBlobs.encodedBlob23;
            case 10019:
                return EncodedBlobs.encodedBlob24;
            case 10020:
                return EncodedBlobs.encodedBlob25;
            case 10021:
                return EncodedBlobs.encodedBlob26;
            case 10022:
                return EncodedBlobs.encodedBlob27;
            case 10023:
                return EncodedBlobs.encodedBlob28;
            case 10024:
                return EncodedBlobs.encodedBlob29;
            default:
                return new byte[0];
        }
    }

    /**
     * method must be GET, POST or VIDEO; any other value leaves request null when enqueue is
     * reached.
     */
    public void request(final int requestId, HashMap<String, String> paramaters, RequestMethod method, final StringCallback callback) {
        StringBuilder body = new StringBuilder();
        // A fresh key for each call; it encrypts both body fields and travels in the session
        // header.
        String decKey = NetUtils.generateRandomKey();
        if (paramaters != null && paramaters.size() > 0) {
            // HashMap iteration order is unspecified, so {a=1, b=2} may join as a=1::b=2 or
            // b=2::a=1. A null or empty map leaves the body empty, and it is still encrypted.
            for (String key : paramaters.keySet()) {
                if (body.length() > 0) {
                    body.append("::");
                }
                // A null value is appended as the text null.
                body.append(key + "=" + paramaters.get(key));
            }
        }
        headerParams.clear();
        headerParams.put("session", decKey);
        headerParams.put("token", preferences.getString("token"));

        bodyParams.clear();
        bodyParams.put("data", AesUtils.encrypt(body.toString(), decKey));
        bodyParams.put("d_info", AesUtils.encrypt(NetUtils.buildDeviceInfo(context), decKey));

        Call<ResponseBody> request = null;
        if (method == RequestMethod.GET) {
            // Each call builds a new Retrofit API; the path is the decrypted blob for requestId.
            request = NetUtils.createApi().get(NetUtils.decrypt(getEncodedUrl(requestId)), bodyParams);
        } else if (method == RequestMethod.POST) {
            request = NetUtils.createApi().post(NetUtils.decrypt(getEncodedUrl(requestId)), headerParams, bodyParams);
        } else if (method == RequestMethod.VIDEO) {
            request = NetUtils.createVideoApi().post(NetUtils.decrypt(getEncodedUrl(requestId)), headerParams, bodyParams);
        }

        // enqueue runs asynchronously, so request returns before either callback fires.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String data = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The first 16 characters are the decryption key
                        String res = response.body().string();
                        // A reply shorter than 16 characters makes substring throw, and the catch
                        // turns that into onFailure because data is still null.
                        String key = res.substring(0, 16);
                        res = res.substring(16);
                        data = AesUtils.decrypt(res, key);
                        // res now holds only the text after the key.
                        Log.d("Data" , "Response Without Key : " + res);
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure("Failed to get data from server.");
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    // A body that can't be decoded fails; an error in the caller's own onSuccess doesn't.
                    if (data == null) {
                        callback.onFailure("Failed to get data from server.");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Transport failures report the same message as bad replies, so callers cannot
                // tell the two apart.
                callback.onFailure("Failed to get data from server.");
            }
        });
    }

    /**
     * Shared by every request on this instance and refilled at the start of each one.
     */
    private HashMap<String, String> headerParams = new HashMap<>();
    private HashMap<String, String> bodyParams = new HashMap<>();

}

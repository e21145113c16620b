// Stand-in for the Facebook SDK's graph request: "me" answers the token's user as the host's login
// result carried it (id, name, email; only the asked "fields"), "my friends" an empty list (see
// FacebookSdk). Run through GraphRequestBatch.
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.accessToken = accessToken;
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    void run() {
        GraphResponse response = new GraphResponse();
        if (objectCallback != null) {
            objectCallback.onCompleted(accessToken == null ? null : me(), response);
        } else if (arrayCallback != null) {
            // Friends always come back as an empty list here, while the Graph API answers the
            // user's friends who also use the app.
            arrayCallback.onCompleted(accessToken == null ? null : new JSONArray(), response);
        }
    }

    private JSONObject me() {
        String fields = parameters.getString("fields", "id,name");
        List<String> asked = Arrays.asList(fields.replace(" ", "").split(","));
        JSONObject me = new JSONObject();
        try {
            if (asked.contains("id")) me.put("id", accessToken.getUserId());
            if (asked.contains("name")) me.put("name", accessToken.name);
            if (asked.contains("email")) me.put("email", accessToken.email);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}

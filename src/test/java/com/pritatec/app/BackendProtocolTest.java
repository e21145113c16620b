package com.pritatec.app;

import static org.junit.Assert.assertEquals;

import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** RequestManager's protocol against the backend replacement: encrypted round trips and the server's refusals. */
public class BackendProtocolTest extends HostTestBase {

    private JSONObject call(int id, String... keyValues) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        final String[] answer = new String[1];
        new RequestManager(RuntimeEnvironment.getApplication()).request(id, params, RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String json) {
                answer[0] = json;
            }

            @Override
            public void onFailure(String errorMessage) {
                answer[0] = "{\"failure\":\"" + errorMessage + "\"}";
            }
        });
        waitFor("answer to " + id, () -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    @Test
    public void bonusThenBalance() throws Exception {
        String id = signedIn().id;
        assertEquals("1", call(10003, "amount", "50", "title", "Spin Bonus").getString("status"));
        assertEquals("50", call(10004).getJSONObject("data").getString("balance"));
    }

    @Test
    public void refusals() throws Exception {
        String id = signedIn().id;
        assertEquals("0", call(10005, "number", "9876543210", "amount", "10", "method", "0").getString("status"));
        assertEquals("0", call(10002, "phone", "9876543210", "refer_by", "999999").getString("status"));
        new com.pritatec.app.utils.PreferencesHelper(RuntimeEnvironment.getApplication()).setString("token", "stale");
        assertEquals("0", call(10004).getString("status"));
    }

}

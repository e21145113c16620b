package com.pritatec.app;

import android.app.Dialog;
import android.widget.TextView;

import backend.BackendServer;

import com.pritatec.funny.video.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared steps of the offer-tab jobs (11 to 14): the shown message dialog, the user's credits. */
public abstract class OfferJobsTestBase extends HostTestBase {

    protected BackendServer.User user;

    protected void signIn() {
        user = signedIn();
    }

    /** The latest message dialog's text, or null. */
    protected static String message() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView msg = shown.get(i).findViewById(R.id.msg);
            if (msg != null) {
                return msg.getText().toString();
            }
        }
        return null;
    }

    /** Waits until the user holds exactly count credits with the title; returns their amounts. */
    protected String credits(String title, int count) {
        List<String> amounts = new ArrayList<>();
        waitFor(count + " x " + title, () -> {
            amounts.clear();
            synchronized (server) {
                for (Map<String, String> t : user.transactions) {
                    if (title.equals(t.get("title"))) {
                        amounts.add(t.get("amount"));
                    }
                }
            }
            return amounts.size() == count;
        });
        return String.join(",", amounts);
    }
}

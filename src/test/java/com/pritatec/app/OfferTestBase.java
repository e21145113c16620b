/*
 * Gives the offer tests a shared signed-in user and a way to wait for that user's credits on the
 * test server.
 */
package com.pritatec.app;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared steps of the offer tab's spin, quiz and poll tests: the signed-in user's credits. */
public abstract class OfferTestBase extends HostTestBase {

    /**
     * Set by each subclass's setup through signedIn() and read by credits().
     */
    protected BackendServer.User user;

    /** Waits until the user holds exactly count credits with the title; returns their amounts. */
    protected String credits(String title, int count) {
        // Filled inside the wait so the final list is the one that met the count.
        List<String> amounts = new ArrayList<>();
        waitFor(count + " x " + title, () -> {
            // Cleared on every retry, so earlier attempts never leave duplicates.
            amounts.clear();
            // Reads the transactions under the server's own monitor.
            synchronized (server) {
                for (Map<String, String> t : user.transactions) {
                    if (title.equals(t.get("title"))) {
                        amounts.add(t.get("amount"));
                    }
                }
            }
            // The count must match exactly, so both too few and too many keep waiting. The result
            // joins the amounts in list order, for example "1,1".
            return amounts.size() == count;
        });
        return String.join(",", amounts);
    }
}

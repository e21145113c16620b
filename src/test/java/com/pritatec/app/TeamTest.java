/*
 * Drives the team, level-member, redeem-option and thank-you screens against the backend from the
 * base class, and checks the failure dialog for three kinds of bad server. Each test first seeds
 * backend users or transactions. It then builds an activity with Robolectric and polls with
 * waitFor until the asynchronous load reaches the screen. The texts helper flattens a view tree
 * into one pipe-joined string, so a whole screen can be asserted at once. The members helper
 * follows a level tap into the member list. The failure test changes the api.base.url system
 * property between activities, so each activity built afterwards is expected to use the new base
 * URL.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.ContactItemBinding;
import backend.BackendServer;

import com.pritatec.app.activities.NetworkActivity;
import com.pritatec.app.activities.RedeemOptionActivity;
import com.pritatec.app.activities.ThankYouActivity;
import com.pritatec.app.activities.UserByLevelActivity;
import com.pritatec.funny.video.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Team levels and members, other screens; the failure path. */
public class TeamTest extends HostTestBase {

    /**
     * Depth-first, pre-order walk: a TextView's text is appended before its children are visited,
     * each followed by '|', so the order of views in the layout decides the order in the string.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        // The instanceof test sits in the loop condition, so a plain View ends the loop before the
        // cast is tried.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Taps a level tile, starts the activity that the tap queued, and returns the member count,
     * name and phone of the first row, joined by spaces.
     */
    private static String members(NetworkActivity team, int column) {
        click(team, column);
        // The intent taken from nextStarted is the one the tap started, so any extras the tile set
        // reach UserByLevelActivity unchanged.
        UserByLevelActivity level = Robolectric.buildActivity(UserByLevelActivity.class, nextStarted(team)).setup().get();
        RecyclerView list = level.findViewById(R.id.user_list);
        // Rows are bound only after the member request returns, so the first child is read only
        // once one exists.
        waitFor("members", () -> list.getChildCount() > 0);
        ContactItemBinding item = DataBindingUtil.getBinding(list.getChildAt(0));
        return list.getAdapter().getItemCount() + " " + item.nameText.getText() + " " + item.phoneText.getText();
    }

    @Test
    public void teamShowsEachLevelAndItsMembers() {
        BackendServer.User user = signedIn();
        // Two referrals: the first names the signed-in user as referrer and the second names the
        // first, so each lands on a different level below the user.
        BackendServer.User ann = server.signIn("g", "g-201", "Ann", "ann@example.com");
        ann.phone = "9000000001";
        ann.referBy = user.id;
        BackendServer.User cid = server.signIn("f", "f-202", "Cid", "cid@example.com");
        cid.phone = "9000000002";
        cid.referBy = ann.id;
        // Eight bonus rows, level n worth n*10: 10+20+…+80 = 360, the earning asserted below.
        for (int level = 1; level <= 8; level++) {
            user.transactions.add(row("title", "Level " + level + " Referral Bonus", "amount", "" + level * 10, "level", "" + level));
        }
        NetworkActivity team = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        // A total of 2, covering both referrals, marks the response as applied before any other
        // field is read.
        waitFor("team", () -> text(team, R.id.total_team).equals("2"));
        assertEquals("360", text(team, R.id.earning));
        StringBuilder shown = new StringBuilder();
        texts(team.findViewById(R.id.total_team).getRootView(), shown);
        // Expected order: total 2, earning 360, then for each level its member count and bonus.
        // Levels 1 and 2 have one member each and levels 3 to 8 have none.
        assertTrue(shown.toString(), shown.toString().contains("|2|360|1|10 Rs.|1|20 Rs.|0|30 Rs.|0|40 Rs.|"
                + "0|50 Rs.|0|60 Rs.|0|70 Rs.|0|80 Rs.|"));
        // Level 1 lists only the direct referral, and level 2 lists only that referral's own
        // referral.
        assertEquals("1 Ann 9000000001", members(team, R.id.lout_level_1));
        assertEquals("1 Cid 9000000002", members(team, R.id.lout_level_2));
    }

    @Test
    public void levelWithoutMembersShowsTheServersMsg() {
        signedIn();
        // Level 3 has no members here, so the server answers with a message instead of rows.
        Robolectric.buildActivity(UserByLevelActivity.class, new Intent().putExtra("level", "3")).setup();
        // Comparing with == 1 also checks that the message is shown exactly once.
        waitFor("msg", () -> msgShown("No members at this level yet.") == 1);
    }

    @Test
    public void unreachableServerAnErrorAnswerOrAnUnreadableBodyShowsTheFailureOnce() throws Exception {
        signedIn();
        // Port 0 picks a free port. Closing the socket when the try ends leaves nothing listening
        // on it, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        Robolectric.buildActivity(NetworkActivity.class).setup();
        waitFor("failure dialog", () -> msgShown("Failed to get data from server.") == 1);
        // A path under missing/ on the running test server yields an error status rather than a
        // refused connection.
        System.setProperty("api.base.url", server.baseUrl() + "missing/");
        Robolectric.buildActivity(NetworkActivity.class).setup();
        // The count must reach 2, so each failure shows its own dialog instead of reusing the
        // first one.
        waitFor("404's failure dialog", () -> msgShown("Failed to get data from server.") == 2);
        HttpServer shortBody = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shortBody.createContext("/", ex -> {
            // Declares five bytes and sends exactly "short": a complete 200 response whose body is
            // not the data the screen expects.
            ex.sendResponseHeaders(200, 5);
            ex.getResponseBody().write("short".getBytes());
            ex.close();
        });
        shortBody.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + shortBody.getAddress().getPort() + "/");
        Robolectric.buildActivity(NetworkActivity.class).setup();
        waitFor("short body's failure dialog", () -> msgShown("Failed to get data from server.") == 3);
        shortBody.stop(0);
        // Three failures give exactly three dialogs with R.id.msg, so no case showed its failure
        // twice.
        assertEquals(3, dialogsWith(R.id.msg).size());
    }

    @Test
    public void redeemOptionShowsThePickerAndThankYouClosesAfterFourSeconds() {
        RedeemOptionActivity option = Robolectric.buildActivity(RedeemOptionActivity.class).setup().get();
        // The three option labels are joined so that one assert checks all of them in order.
        assertEquals("Paytm|Paypal|Bitcoin", text(option, R.id.paytm) + "|" + text(option, R.id.paypal) + "|" + text(option, R.id.bitcoin));
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Idling 3.9 s and then 0.1 s brackets the 4 s delay: the activity must still be open just
        // before it and finishing right at it.
        idle(3900);
        assertFalse(thanks.isFinishing());
        idle(100);
        assertTrue(thanks.isFinishing());
    }
}

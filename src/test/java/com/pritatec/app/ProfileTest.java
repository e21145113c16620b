/*
 * Checks the profile and notification tabs of Main, the invite page and the how-it-works page,
 * each for a user signed in on the test backend. mainOnTab opens Main, clears what setup started
 * and clicks a tab by its index in tabLayout_main (2 for profile and 3 for notifications in these
 * tests). Tests seed server fields and stored preferences, wait for values that load after setup,
 * then check texts, started intents, the clipboard and toasts. The last test swaps in an unknown
 * token so that both tab requests are refused.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.pritatec.app.activities.BalanceActivity;
import com.pritatec.app.activities.HowToWorkActivity;
import com.pritatec.app.activities.LevelEarnActivity;
import com.pritatec.app.activities.LoginActivity;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.NetworkActivity;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile tab, invite, how it works, notifications tab; refusals on the way. */
public class ProfileTest extends HostTestBase {

    /**
     * Builds a helper on the application, so stored values can be seeded or read without an
     * activity.
     */
    static PreferencesHelper prefs() {
        return new PreferencesHelper(RuntimeEnvironment.getApplication());
    }

    /** Main with the tab clicked. */
    static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops anything started during setup, so the next started intent is the one caused by the
        // tab click or a later click.
        shadowOf(main).clearNextStartedActivities();
        ((ViewGroup) main.findViewById(R.id.tabLayout_main)).getChildAt(tab).performClick();
        return main;
    }

    /**
     * Clicks the view and returns the class name of the activity that click started.
     */
    private String startedClass(Activity activity, int id) {
        click(activity, id);
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void profileShowsCachedUserAndServerValues() {
        BackendServer.User user = signedIn();
        // A balance of 25, 3 watched videos and one level-1 referral transaction of 5 are expected
        // to appear as balance 25, video counter 3 and network 5.
        user.balance = 25;
        user.watched = 3;
        user.rewardedSteps = 3;
        user.transactions.add(row("title", "Level 1 Referral Bonus", "amount", "5", "level", "1"));
        // The phone number and photo come from stored preferences, not from the server user.
        prefs().setString("phone", "9876543210");
        prefs().setString("user_url", "http://media-host.example/thumb/red.png");
        MainActivity main = mainOnTab(2);
        waitFor("profile values", () -> text(main, R.id.balance).equals("25") && text(main, R.id.network).equals("5")
                && text(main, R.id.video_counter).equals("3"));
        // Joins the four fields with "|" to check them in one assertion. The referral field must
        // show the user's id.
        assertEquals("Asha Rao|asha@example.com|9876543210|" + user.id, text(main, R.id.user_name) + "|"
                + text(main, R.id.user_email) + "|" + text(main, R.id.user_number) + "|" + text(main, R.id.referral));
        ImageView photo = main.findViewById(R.id.user_profile);
        // the placeholder (user, 64 px) is a bitmap too: wait for the 8 px photo itself
        waitFor("photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 8);
        // The balance shown is also stored as current_balance.
        assertEquals("25", prefs().getString("current_balance"));
        // The wallet opened from balance_more must show the same 25.
        Intent wallet = nextStartedAfter(main, R.id.balance_more);
        assertEquals("25", text(Robolectric.buildActivity(BalanceActivity.class, wallet).setup().get(), R.id.balance));
    }

    /**
     * Same as startedClass but returns the whole intent, so its extras and data can be checked.
     */
    private static Intent nextStartedAfter(Activity activity, int id) {
        click(activity, id);
        return nextStarted(activity);
    }

    @Test
    public void profileActionsOpenTheirScreensAndLogoutClearsTheSession() {
        BackendServer.User user = signedIn();
        MainActivity main = mainOnTab(2);
        click(main, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share goes through a chooser, and the real send intent is read from its
        // EXTRA_INTENT.
        Intent share = nextStartedAfter(main, R.id.share_code).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("refer code :" + user.id));
        assertEquals(NetworkActivity.class.getName(), startedClass(main, R.id.network_more));
        assertEquals(BalanceActivity.class.getName(), startedClass(main, R.id.balance_more));
        assertEquals(LevelEarnActivity.class.getName(), startedClass(main, R.id.invite_more));
        assertEquals(LevelEarnActivity.class.getName(), startedClass(main, R.id.invite_arrow));
        assertEquals(HowToWorkActivity.class.getName(), startedClass(main, R.id.how_to_work));
        String store = "https://play.google.com/store/apps/details?id=com.pritatec.funny.video";
        // Rate and update must both open the same store page.
        assertEquals(store, nextStartedAfter(main, R.id.rate_us).getDataString());
        assertEquals(store, nextStartedAfter(main, R.id.update).getDataString());
        // Feedback is also wrapped in a chooser. The inner intent must be SENDTO with a mailto
        // address.
        Intent mail = nextStartedAfter(main, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:info@app.example", mail.getAction() + " " + mail.getDataString());
        assertEquals(LoginActivity.class.getName(), startedClass(main, R.id.logout));
        assertTrue(main.isFinishing());
        // The concatenation is empty only when both token and user_id have been cleared by logout.
        assertEquals("", prefs().getString("token") + prefs().getString("user_id"));
    }

    @Test
    public void invitePageShowsCopiesAndSharesTheCode() {
        BackendServer.User user = signedIn();
        LevelEarnActivity invite = Robolectric.buildActivity(LevelEarnActivity.class).setup().get();
        assertEquals(user.id, text(invite, R.id.referral));
        click(invite, R.id.copy);
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        Intent share = nextStartedAfter(invite, R.id.share_code).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("refer?id=" + user.id));
    }

    @Test
    public void howItWorksLoadsTheServersUrl() {
        signedIn();
        HowToWorkActivity how = Robolectric.buildActivity(HowToWorkActivity.class).setup().get();
        // Waits for any URL to be loaded, then checks that it is the page the server returned.
        waitFor("page url", () -> shadowOf((android.webkit.WebView) how.findViewById(R.id.news_web)).getLastLoadedUrl() != null);
        assertEquals("http://media-host.example/how-it-works.html",
                shadowOf((android.webkit.WebView) how.findViewById(R.id.news_web)).getLastLoadedUrl());
    }

    @Test
    public void notificationsTabListsTextAndDate() {
        signedIn();
        MainActivity main = mainOnTab(3);
        android.support.v7.widget.RecyclerView list = main.findViewById(R.id.rec_notification);
        // Requires the adapter to hold both notifications and at least one row to be laid out
        // before the first child is read.
        waitFor("notifications", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        // The first row's inner layout holds the text as child 0 and the date as child 1.
        ViewGroup first = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("Welcome! Watch videos and earn rewards.|2019-05-01 10:00:00",
                ((TextView) first.getChildAt(0)).getText() + "|" + ((TextView) first.getChildAt(1)).getText());
    }

    @Test
    public void refusedRequestsShowTheServersMsg() {
        signedIn();
        // A token the server does not know makes both the profile and notification requests
        // refused. Each must show the server's message, there must also be a toast, and the
        // network count must stay "0".
        prefs().setString("token", "unknown");
        MainActivity main = mainOnTab(2);
        waitFor("profile and notification refusals", () -> msgShown("Please login again.") == 2
                && "Please login again.".equals(ShadowToast.getTextOfLatestToast()) && text(main, R.id.network).equals("0"));
    }
}

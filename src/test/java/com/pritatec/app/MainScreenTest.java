/*
 * Exercises MainActivity with a signed-in user, running simulated time after each start. It checks
 * the date request, the startup request, how the tab bar and pager follow each other, and the exit
 * dialog on back. It also checks the update dialog driven by remote config values and the rate
 * dialog on every third start. Remote values are static, so they are reset after each test.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.utils.AppConstants;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The main screen, its start requests, dialogs and tab bar. */
public class MainScreenTest extends VideoHostTest {

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time let delayed posts from the start run, including those that
        // show dialogs.
        idle(2000);
        return main;
    }

    @After
    public void clearRemote() {
        // Empty remote values mean no update dialog in the next test.
        FirebaseRemoteConfig.setHostValues(new HashMap<>());
    }

    @Test
    public void startsWithDateAndStartupRequestTabsFollowPagerBackAsksToExit() {
        signedIn();
        // DATE is cleared first so the wait proves a new yyyy-MM-dd value arrived.
        AppConstants.DATE = "";
        MainActivity main = start();
        waitFor("10011 date", () -> AppConstants.DATE.matches("\\d{4}-\\d{2}-\\d{2}"));
        // The backend counts the answers per request, and one answer means the startup request was
        // sent once.
        waitFor("10024", () -> server.answered(10024) == 1);
        ViewPager pager = main.findViewById(R.id.mainPager);
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout_main);
        assertEquals(4, pager.getAdapter().getCount());
        // Tab and pager follow each other both ways: the tab click moves the pager, and moving the
        // pager selects the tab.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getCurrentTab());
        // On a first start there is neither a rate dialog nor an update dialog, as both carry the
        // rate_us view.
        assertTrue(dialogsWith(R.id.rate_us).isEmpty());

        main.onBackPressed();
        // Cancel in the exit dialog keeps the activity, while ok finishes it.
        dialogsWith(R.id.btn_cancel).get(0).findViewById(R.id.btn_cancel).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        dialogsWith(R.id.btn_ok).get(0).findViewById(R.id.btn_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogOnlyForAHigherVersionCodeLaterHiddenWhenForced() {
        signedIn();
        start();
        // Without remote values no update dialog shows.
        assertTrue(dialogsWith(R.id.later).isEmpty());

        Map<String, String> remote = new HashMap<>();
        remote.put("mili_fv_VersionCode", "2");
        remote.put("mili_fv_Description", "Version 2 is out");
        remote.put("mili_fv_link", "https://store.example/app");
        remote.put("mili_fv_isForceUpdate", "false");
        FirebaseRemoteConfig.setHostValues(remote);
        start();
        Dialog update = dialogsWith(R.id.later).get(0);
        assertEquals("Version 2 is out", ((TextView) update.findViewById(R.id.description)).getText().toString());
        update.findViewById(R.id.later).performClick();
        // With the forced flag false, "later" closes the dialog.
        assertFalse(update.isShowing());

        remote.put("mili_fv_isForceUpdate", "true");
        FirebaseRemoteConfig.setHostValues(remote);
        MainActivity main = start();
        update = dialogsWith(R.id.later).get(0);
        // When the update is forced, "later" is hidden. The rate_us button opens the remote link
        // but leaves the dialog showing.
        assertEquals(View.GONE, update.findViewById(R.id.later).getVisibility());
        update.findViewById(R.id.rate_us).performClick();
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());
        assertTrue(update.isShowing());
    }

    @Test
    public void rateDialogOnEveryThirdStart() {
        signedIn();
        PreferencesHelper prefs = new PreferencesHelper(app);
        // Each pass starts a new MainActivity. Starts 1 and 2 show no rate dialog. Start 3 shows
        // it with the "rateus_dialog" counter already back at 0, and its button opens a store link
        // ending in the app's package id.
        for (int i = 1; i <= 3; i++) {
            MainActivity main = start();
            List<Dialog> rate = dialogsWith(R.id.rate_us);
            assertEquals("start " + i, i == 3, !rate.isEmpty());
            if (!rate.isEmpty()) {
                assertEquals(0, prefs.getInt("rateus_dialog"));
                rate.get(0).findViewById(R.id.rate_us).performClick();
                assertTrue(nextStarted(main).getDataString().endsWith("id=" + app.getPackageName()));
            }
        }
    }
}

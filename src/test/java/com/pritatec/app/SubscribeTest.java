/*
 * Drives SubscribeActivity's four tasks: YouTube subscribe, Facebook share, rewarded video and
 * WhatsApp share. open() signs in, builds the activity and waits until the loading dialog for
 * 10013 closes. checked() tells a completed task by its green check drawable. Completing any two
 * tasks must send 10008, finish the screen, open Main and mark the user active. assertStays checks
 * that none of this has happened yet. Tests control time away through pause and resume and change
 * ad fill through MobileAds' static fields.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import backend.BackendServer;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.SubscribeActivity;
import com.pritatec.funny.video.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.reward.RewardItem;

/** Subscribe's four tasks, each counted once; two done send 10008 and open Main. */
public class SubscribeTest extends HostTestBase {

    private BackendServer.User user;
    private ActivityController<SubscribeActivity> controller;
    private SubscribeActivity subscribe;

    private void open() {
        user = signedIn();
        controller = Robolectric.buildActivity(SubscribeActivity.class).setup();
        subscribe = controller.get();
        // The latest dialog is the loader shown during setup. Once it stops showing, the task list
        // has loaded.
        waitFor("10013 answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private boolean checked(int id) {
        ImageView check = subscribe.findViewById(id);
        // A task counts as done only when its check image was created from green_check.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.green_check;
    }

    /** Opens the YouTube task and comes back after this long away. */
    private void youtubeAndReturn(long away) {
        // Pausing, idling and resuming stands in for leaving to YouTube and coming back after away
        // milliseconds.
        click(subscribe, R.id.youtube_subscribe);
        controller.pause();
        idle(away);
        controller.resume();
    }

    private void shareResult(int resultCode, Intent data) {
        click(subscribe, R.id.facebook_like);
        ShadowActivity.IntentForResult sent = shadowOf(subscribe).getNextStartedActivityForResult();
        // The share must use the Facebook share request code, and its quote must end with the
        // user's id before the result is fed back.
        assertEquals(FacebookSdk.SHARE_REQUEST_CODE, sent.requestCode);
        assertTrue(sent.intent.getStringExtra(FacebookSdk.EXTRA_QUOTE).endsWith(": " + user.id));
        shadowOf(subscribe).receiveResult(sent.intent, resultCode, data);
    }

    private void assertOpensMain() {
        waitFor("10008 answer", subscribe::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(subscribe).getComponent().getClassName());
        // Opening Main must come with the user marked active on the server.
        assertEquals(1, user.isActive);
    }

    private void assertStays() {
        // Runs pending main-looper work first, so a 10008 request, if sent, would already show its
        // dialog.
        shadowOf(subscribe.getMainLooper()).idle();
        assertFalse("10008 sent", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(subscribe.isFinishing());
    }

    @Test
    public void youtubeAndFacebookShareActivateAndOpenMain() {
        open();
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.lout_youtube).getVisibility());
        click(subscribe, R.id.youtube_subscribe);
        Intent youtube = nextStarted(subscribe);
        assertEquals("https://www.youtube.com/channel/example com.google.android.youtube",
                youtube.getDataString() + " " + youtube.getPackage());
        controller.pause();
        // 14 s away does not count, and the extra 15 s after returning does not help. Only time
        // spent away must reach 15 s.
        idle(14000);
        controller.resume();
        idle(15000);
        assertFalse("back within 15 s counts", checked(R.id.youtubeCheck));
        youtubeAndReturn(15000);
        assertTrue(checked(R.id.youtubeCheck));
        assertStays();
        shareResult(Activity.RESULT_OK, null);
        assertTrue(checked(R.id.facebookCheck));
        assertOpensMain();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void flagOneHidesYoutubeTask() throws Exception {
        // Reaches the server's private data by reflection and sets flag "1" on the first task
        // before open(), so the YouTube row must be gone.
        Field field = BackendServer.class.getDeclaredField("data");
        field.setAccessible(true);
        Object data = field.get(server);
        field = data.getClass().getDeclaredField("tasks");
        field.setAccessible(true);
        ((List<Map<String, String>>) field.get(data)).get(0).put("flag", "1");
        open();
        assertEquals(View.GONE, subscribe.findViewById(R.id.lout_youtube).getVisibility());
    }

    @Test
    public void youtubeCountsOnceAndUnfilledVideoCountsThroughInterstitial() {
        open();
        youtubeAndReturn(15000);
        // A second YouTube return must not count again, so only one task is done and the screen
        // stays.
        youtubeAndReturn(15000);
        assertStays();
        click(subscribe, R.id.reward_video);
        // With no fill, the loader shows, the video task is still checked through the interstitial
        // path, and the loader closes. That makes two tasks done.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("video check", () -> checked(R.id.videoCheck));
        waitFor("loader gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertOpensMain();
    }

    @Test
    public void rewardedVideoCountsOnlyWhenRewarded() {
        MobileAds.hostFill = true;
        open();
        click(subscribe, R.id.reward_video);
        // A filled ad with no reward must leave the video unchecked.
        shadowOf(subscribe.getMainLooper()).idle();
        assertFalse(checked(R.id.videoCheck));
        // Once a reward is set, the video counts. It is the only task done, so the screen stays.
        MobileAds.hostReward = new RewardItem("coins", 1);
        click(subscribe, R.id.reward_video);
        waitFor("video check", () -> checked(R.id.videoCheck));
        assertStays();
    }

    @Test
    public void whatsappShareCountsOnceNotItsToastThenYoutubeActivatesOnce() {
        open();
        // With checkActivities on, starting an activity that nothing resolves fails, so the
        // not-installed toasts are shown and neither task counts.
        shadowOf(subscribe.getApplication()).checkActivities(true);
        click(subscribe, R.id.share_whatsapp);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        youtubeAndReturn(15000);
        assertEquals("Youtube have not been installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(R.id.whatsappCheck) || checked(R.id.youtubeCheck));
        shadowOf(subscribe.getApplication()).checkActivities(false);
        click(subscribe, R.id.share_whatsapp);
        Intent share = nextStarted(subscribe);
        assertEquals(Intent.ACTION_SEND + " com.whatsapp", share.getAction() + " " + share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("refer?id=" + user.id));
        // Leaving for the WhatsApp share and coming back is enough to count it, with no minimum
        // time away.
        controller.pause().resume();
        assertTrue(checked(R.id.whatsappCheck));
        assertStays();
        youtubeAndReturn(15000);
        assertOpensMain();
        settle(300);
        // After 300 ms more, 10008 must have been answered exactly once.
        assertEquals(1, server.answered(10008));
        // Once Main's intent is taken, the one below it is the YouTube launch from this last
        // return.
        assertEquals("com.google.android.youtube", nextStarted(subscribe).getPackage());
    }

    @Test
    public void cancelledOrFailedShareCountsNothing() {
        open();
        // A cancelled share and an OK result carrying an error extra each show their own toast and
        // leave Facebook unchecked.
        shareResult(Activity.RESULT_CANCELED, null);
        assertEquals("you have not Share Link", ShadowToast.getTextOfLatestToast());
        shareResult(Activity.RESULT_OK, new Intent().putExtra(FacebookSdk.EXTRA_ERROR, "network"));
        assertEquals("Something went wrong Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(R.id.facebookCheck));
        youtubeAndReturn(15000);
        // YouTube alone is one task, so the screen stays.
        assertStays();
    }
}

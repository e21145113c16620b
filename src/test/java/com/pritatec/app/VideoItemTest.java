/*
 * Exercises one video row's controls in the home grid: like, and share through the
 * storage-permission flow, the download and the hand-off to com.whatsapp. It also covers
 * tap-to-open through an interstitial. openGrid binds the download service before opening home,
 * because sharing downloads the clip. answerPermission plays the system's part by running the
 * PermissionActivity that the request started and feeding it a grant or a denial. Backend answer
 * counts for 10018 and 10021 show which actions reached the server, and how often.
 */
package com.pritatec.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.activities.VideoViewActivity;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.funny.video.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import permission.PermissionActivity;

/** A grid item's like, share (permission, download, WhatsApp, 10021) and open. */
public class VideoItemTest extends VideoHostTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private RecyclerView openGrid() {
        // The binder is registered first, so it is in place before any screen binds the service.
        bindDownloads();
        openHome();
        return grid(0);
    }

    /** The system's answer in the PermissionActivity that the request started. */
    private void answerPermission(int result) {
        // The request leaves main as an activity start, and its intent must target
        // PermissionActivity.
        Intent ask = nextStarted(main);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // PermissionActivity in turn starts the platform request, which is answered below with
        // request code 1.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(system).getAction());
        // Request code 1 with the single storage permission; PermissionActivity must finish after
        // either answer.
        system.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{result});
        assertTrue(system.isFinishing());
    }

    @Test
    public void likeCountsOnce() {
        View item = item(openGrid(), 0);
        item.findViewById(R.id.ll_like).performClick();
        item.findViewById(R.id.ll_like).performClick();
        // Two taps still raise the count by only one, and the thumb icon switches to the liked
        // drawable.
        assertEquals("4", text(item, R.id.txt_like));
        assertEquals(R.drawable.liked_thumb, shadowOf(((ImageView) item.findViewById(R.id.iv_thumb)).getDrawable()).getCreatedFromResId());
        waitFor("10018", () -> server.answered(10018) == 1);
        // After a further second there is still exactly one 10018 answer, so the second tap sent
        // nothing.
        idle(1000);
        assertEquals(1, server.answered(10018));
    }

    @Test
    public void shareAsksForStorageDownloadsAndSharesToWhatsApp() throws Exception {
        installWhatsApp();
        View item = item(openGrid(), 0);
        item.findViewById(R.id.ll_wp_share).performClick();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Once permission is granted, the share count goes from 1 to 2 before the download
        // finishes.
        assertEquals("2", text(item, R.id.txt_share));
        idle(500);
        // The download runs asynchronously, so the share intent is polled for rather than read at
        // once.
        waitFor("share intent", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The read grant lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI whose authority is the app's package name.
        assertEquals(app.getPackageName(), uri.getAuthority());
        // Expected name: the title with its space as an underscore, followed by the media name, so
        // "Funny One" and "clip.mp4" give "Funny_Oneclip.mp4".
        File file = new File(AdDialogUtils.getDownloadPath(app), "Funny_Oneclip.mp4");
        // The saved file must match, byte for byte, the stub clip that the backend serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/media/videos/clip.mp4").toPath()), Files.readAllBytes(file.toPath()));
        waitFor("10021", () -> server.answered(10021) == 1);
    }

    @Test
    public void deniedStorageDownloadsNothingRationaleAsksAgainNoWhatsAppToasts() {
        View item = item(openGrid(), 0);
        item.findViewById(R.id.ll_wp_share).performClick();
        answerPermission(PackageManager.PERMISSION_DENIED);
        idle(1000);
        // After a denial the count stays 1 and nothing is started.
        assertEquals("1", text(item, R.id.txt_share));
        assertNull(nextStarted(main));

        // With the rationale flag set, the next share shows the explanatory dialog first; its
        // positive button asks again, and that request is denied too.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        item.findViewById(R.id.ll_wp_share).performClick();
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rationale message", shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        answerPermission(PackageManager.PERMISSION_DENIED);

        // With storage granted up front, share skips the request and counts at once, from 1 to 2.
        shadowOf(app).grantPermissions(STORAGE);
        item.findViewById(R.id.ll_wp_share).performClick();
        assertEquals("2", text(item, R.id.txt_share));
        idle(500);
        // No com.whatsapp package is installed in this test, so after the download the app shows
        // this toast instead of sharing.
        waitFor("no WhatsApp toast", () -> "Unable to share ,Whatsapp not found in your device".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tapOpensTheVideoAfterTheInterstitialAlternatingNetworks() throws Exception {
        RecyclerView grid = openGrid();
        for (int tap = 0; tap < 3; tap++) {
            // Three taps, with the ad filling only on the third, so the video must open whether or
            // not the ad fills.
            MobileAds.hostFill = tap == 2;
            item(grid, 1).performClick();
            waitFor("video page", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
            IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
            // Request code 123, category id "1", and the item JSON for grid position 1, whose id
            // is "2".
            assertEquals(123, open.requestCode);
            assertEquals(VideoViewActivity.class.getName(), open.intent.getComponent().getClassName());
            assertEquals("1", open.intent.getStringExtra("id"));
            assertEquals("2", new JSONObject(open.intent.getStringExtra("item")).getString("id"));
        }
    }
}

/*
 * Covers the video page, opened the way the grid opens it. It checks playback of the item's media,
 * the watch counter and reward from 10023, and a view counted after ten seconds (10020). It also
 * checks like, report through the option menu (10022), share, the related-videos list and its
 * native ads, and back navigation. open builds VideoViewActivity from the fixed ITEM JSON and
 * category id 1, plus any extras. related waits until 10019 has filled the list. Server answer
 * counts and the latest toast show what reached the backend.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.VideoViewActivity;
import com.pritatec.funny.video.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The video page: player, 10023 counter and reward, 10020 view, like, report, share, related videos, back. */
public class VideoPageTest extends VideoHostTest {

    /**
     * Item id 1 with three likes, one share and no like yet from this user; media is a bare file
     * name.
     */
    private static final String ITEM = "{\"id\":\"1\",\"title\":\"Funny One\",\"thumb\":\"red.png\",\"media\":\"clip.mp4\",\"like\":\"3\",\"share\":\"1\",\"you_liked\":0}";

    /** As VideoListAdapter opens it. */
    private VideoViewActivity open(Intent extras) {
        // putExtras is applied last, so a test's extras add to, or replace, the item and id.
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("item", ITEM).putExtra("id", "1").putExtras(extras);
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    private RecyclerView related(VideoViewActivity page) {
        RecyclerView list = page.findViewById(R.id.rv_video_list);
        waitFor("related 10019", () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void playsCountsAViewAfterTenSecondsLikesReportsAndOpensARelatedVideo() throws Exception {
        // Two videos were already watched, so after 10023 the counter shows 2 and the reward toast
        // follows.
        signedIn().watched = 2;
        bindDownloads();
        VideoViewActivity page = open(new Intent());
        waitFor("10023", () -> text(page, R.id.counter).equals("2"));
        assertEquals("Reward is added to your wallet", ShadowToast.getTextOfLatestToast());
        VideoView player = page.findViewById(R.id.iv_image);
        // The bare media name resolves under the media host's videos path.
        assertEquals("http://media-host.example/videos/clip.mp4", player.getVideoUri().toString());
        assertTrue(player.isPlaying());
        // Ten seconds of playback count a view: the counter goes from 2 to 3.
        idle(10000);
        waitFor("10020", () -> text(page, R.id.counter).equals("3"));

        page.findViewById(R.id.ll_like).performClick();
        // Like raises ITEM's three likes to 4.
        assertEquals("4", text(page, R.id.txt_like));
        page.findViewById(R.id.ll_option).performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Entry 0 of the popup menu reports the video; the toast shows 10022's message.
        menu.performItemClick(null, 0, 0);
        waitFor("10022's msg toast", () -> "Thanks, the video has been reported.".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView related = related(page);
        // Related shows page 0's four videos. Liking position 2 makes it show 8 and sends the
        // second 10018.
        assertEquals(4, related.getAdapter().getItemCount());
        assertEquals("Funny Three", text(item(related, 2), R.id.txt_title));
        item(related, 2).findViewById(R.id.ll_like).performClick();
        assertEquals("8", text(item(related, 2), R.id.txt_like));
        waitFor("10018 twice", () -> server.answered(10018) == 2);
        item(related, 2).performClick();
        // Tapping a related video finishes this page and starts a new VideoViewActivity for the
        // tapped item, id 3.
        idle(200);
        waitFor("next video", () -> page.isFinishing());
        Intent next = nextStarted(page);
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", new JSONObject(next.getStringExtra("item")).getString("id"));
    }

    @Test
    public void shareOnThePageAndOnARelatedVideoDownloadsAndSharesToWhatsApp() {
        signedIn();
        bindDownloads();
        installWhatsApp();
        // Storage is granted beforehand, so no permission screen interrupts the share.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoViewActivity page = open(new Intent());
        page.findViewById(R.id.ll_wp_share).performClick();
        // ITEM's share count goes from 1 to 2.
        assertEquals("2", text(page, R.id.txt_share));
        idle(500);
        waitFor("page share", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.whatsapp", nextStarted(page).getPackage());
        waitFor("10021", () -> server.answered(10021) == 1);

        RecyclerView related = related(page);
        // A related row's share sends its own title as text and makes the second 10021 call.
        item(related, 1).findViewById(R.id.ll_wp_share).performClick();
        idle(500);
        waitFor("related share", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent share = nextStarted(page);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Funny Two"));
        waitFor("10021 twice", () -> server.answered(10021) == 2);
    }

    @Test
    public void adsAreNoLongerAskedForOnceThePageIsGone() {
        signedIn();
        bindDownloads();
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent(app, VideoViewActivity.class).putExtra("item", ITEM).putExtra("id", "1")).setup();
        related(controller.get());
        // Four idle seconds let the related list ask for native ads, which it logs under the "FB
        // NATIVE" tag.
        idle(4000);
        int asked = ShadowLog.getLogsForTag("FB NATIVE").size();
        assertTrue(asked > 0);
        controller.pause().stop().destroy();
        idle(10000);
        // Ten more seconds after destroy add no log lines, so no further ads were asked for.
        assertEquals(asked, ShadowLog.getLogsForTag("FB NATIVE").size());
    }

    @Test
    public void backFromANotificationGoesToMainElseJustCloses() {
        signedIn();
        bindDownloads();
        VideoViewActivity plain = open(new Intent());
        // Without isNotify, back only finishes the page and starts nothing.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(nextStarted(plain));

        // With isNotify, the back button starts MainActivity as the page finishes.
        VideoViewActivity notified = open(new Intent().putExtra("isNotify", "isNotify"));
        notified.findViewById(R.id.iv_back).performClick();
        assertTrue(notified.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(notified).getComponent().getClassName());
    }
}

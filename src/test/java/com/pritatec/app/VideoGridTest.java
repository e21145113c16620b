/*
 * Checks the home screen's category pager and each category's video grid against the backend.
 * Categories (10017) become tabs, and each tab shows two-column pages of videos (10019) fetched as
 * the user scrolls. A progress row shows while a page loads, and a native ad spans both columns.
 * Tests open the home screen through VideoHostTest and get a tab's grid once its first page shows.
 * They then scroll and read server.answered to see how many page requests the backend served. Some
 * tests hold the server's monitor or change video.base.url to stall or break a page load part-way.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.pritatec.funny.video.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** One tab per category, each a paged two-column grid with full-width ads and loading row. */
public class VideoGridTest extends VideoHostTest {

    @Test
    public void categoriesBecomeTabsEachWithItsGrid() {
        openHome();
        // The tab layout's first child is its strip of tab views, so child 0 of the strip is the
        // first category's tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.videoTabLayout)).getChildAt(0);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Funny", ((TextView) strip.getChildAt(0)).getText().toString());
        // The second page's fragment carries the second category's id as its "id" argument.
        assertEquals("2", ((FragmentPagerAdapter) categories.getAdapter()).getItem(1).getArguments().getString("id"));
        strip.getChildAt(1).performClick();
        assertEquals(1, categories.getCurrentItem());
        RecyclerView music = grid(1);
        // its two videos all show, so the grid asks for page 1 at once; the empty page removes the loading row
        waitFor("music's empty page 1", () -> server.answered(10019) == 3 && music.getAdapter().getItemCount() == 2);
        assertEquals("Music One", text(item(music, 0), R.id.txt_title));
    }

    @Test
    public void gridPagesOnScrollWithALoadingRowUntilAnEmptyPage() {
        openHome();
        RecyclerView grid = grid(0);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        // Page 0 holds four videos, which fill two rows, and there is no loading row yet.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Funny One", text(item(grid, 0), R.id.txt_title));
        ImageView thumb = item(grid, 0).findViewById(R.id.iv_video_thumb);
        // A short idle lets the thumbnail request start before polling for the decoded bitmap.
        idle(100);
        waitFor("thumb through the media proxy", () -> thumb.getDrawable() instanceof BitmapDrawable);
        // Five idle seconds without scrolling must not fetch another page, so the count stays 4.
        idle(5000);
        assertEquals(4, grid.getAdapter().getItemCount());

        synchronized (server) { // the backend answers no request while the test holds it
            // The scroll reaches the end and adds the loading row while the page request is held
            // back: 4 videos + 1 row = 5.
            grid.scrollBy(0, 2000);
            idle(0);
            assertEquals(5, grid.getAdapter().getItemCount());
            // The loading row at position 4 spans both columns.
            assertEquals(2, layout.getSpanSizeLookup().getSpanSize(4));
        }
        // Leaving the block frees the server. Page 1 brings two videos and replaces the loading
        // row: 4 + 2 = 6.
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 6);
        grid.scrollBy(0, 2000);
        assertEquals("Funny Five", text(item(grid, 4), R.id.txt_title));
        // Position 4 is a video now, so it takes only one column.
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(4));
        // The fifth 10019 answer is the empty page 2; it adds nothing, so the count stays 6.
        waitFor("empty page 2", () -> server.answered(10019) == 5 && grid.getAdapter().getItemCount() == 6);
        // Scrolling away and back after the empty page must not ask again: the count of answers
        // stays 5 after a second of idling.
        grid.scrollBy(0, -2000);
        grid.scrollBy(0, 2000);
        idle(1000);
        assertEquals(5, server.answered(10019));
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageDropsItsLoadingRowAndIsAskedForAgain() {
        openHome();
        RecyclerView grid = grid(0);
        // Pointing video.base.url at a missing path makes the next page request fail.
        System.setProperty("video.base.url", server.baseUrl() + "missing/");
        grid.scrollBy(0, 2000);
        waitFor("the failure", () -> "Failed to get data from server.".equals(ShadowToast.getTextOfLatestToast()));
        // The loading row is gone again, leaving only page 0's four videos.
        assertEquals(4, grid.getAdapter().getItemCount());
        System.setProperty("video.base.url", server.baseUrl());
        // With the URL restored, bringing the end into view again asks for the same page, which
        // now loads.
        grid.scrollBy(0, -2000);
        grid.scrollBy(0, 2000);
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aGridViewMadeAgainAfterPagingStartsFromPageZero() {
        openHome();
        RecyclerView grid = grid(0);
        grid.scrollBy(0, 2000);
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 6);
        // what the category pager does with a page it keeps but does not show
        Fragment funny = ((FragmentPagerAdapter) categories.getAdapter()).getItem(0);
        home.getChildFragmentManager().beginTransaction().detach(funny).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(funny).commitNow();
        // grid(0) looks the view up again. The rebuilt list holds only page 0's four videos, not
        // the six it had before.
        assertEquals(4, grid(0).getAdapter().getItemCount());
    }

    @Test
    public void aFilledNativeAdTakesTheFullWidthAfterFourVideos() {
        // hostFill makes the ad fill, so an ad row joins the four videos: 5 items.
        MobileAds.hostFill = true;
        openHome();
        RecyclerView grid = grid(0);
        waitFor("ad", () -> grid.getAdapter().getItemCount() == 5);
        idle(0);
        // The ad at position 4 spans both columns, like the loading row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(4));
        grid.scrollBy(0, 2000);
        // The scroll brings the ad row into view so that it has a holder to inspect.
        assertTrue(item(grid, 4) instanceof NativeContentAdView);
    }
}

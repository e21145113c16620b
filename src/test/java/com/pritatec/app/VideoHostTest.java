/*
 * Shared setup for tests of the main screen, its video grid and downloads, built on HostTestBase's
 * backend and helpers. Before and after every test it clears caches that live in the process.
 * Subclasses call openHome to sign in and start MainActivity, and grid to wait for a category's
 * first page. They read rows with item and text. bindDownloads and installWhatsApp fake the system
 * side that the app reaches: a bound download service and an installed package. The fields main,
 * home and categories are set only by openHome and hold nothing before it runs.
 */
package com.pritatec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.giga.service.DownloadManagerService;
import com.pritatec.funny.video.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.fragments.HomeFragment;

import java.lang.reflect.Field;
import java.util.Map;

/** Host part for the main screen, video and download tests: clears what outlives a test, binds the download service, opens the home grid. */
public abstract class VideoHostTest extends HostTestBase {

    /**
     * Robolectric's application object, used for shadows, the package name and building intents.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Glide's pending loads and FileProvider's roots (the last test's folders) outlive a test in the process. */
    @Before
    @After
    public void resetProcessCaches() throws Exception {
        Glide.tearDown();
        // sCache is a private static field, so reflection reads it, and get(null) is used because
        // no instance is needed.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected MainActivity main;
    protected HomeFragment home;
    protected ViewPager categories;

    /** Signed in, Main started and its home tab's categories (10017) in. */
    protected void openHome() {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the home tab is the first fragment the main activity's manager holds.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        categories = home.getView().findViewById(R.id.videoPager);
        // The pager gets an adapter only when the category list arrives, so a non-null adapter
        // means the list is in.
        waitFor("10017", () -> categories.getAdapter() != null);
    }

    /** The grid of a category tab once its first page (10019) is shown. */
    protected RecyclerView grid(int tab) {
        Fragment page = ((FragmentPagerAdapter) categories.getAdapter()).getItem(tab);
        // Waits for both the fragment's view and at least one laid-out row, so callers can read
        // position 0 at once.
        waitFor("10019 page 0", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.rec_video)).getChildCount() > 0);
        return page.getView().findViewById(R.id.rec_video);
    }

    protected static View item(RecyclerView list, int position) {
        // Precondition: the position must be laid out, because findViewHolderForAdapterPosition
        // returns null for rows without a holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the host does for bindService: creates the download service and hands its binder. */
    protected void bindDownloads() {
        DownloadManagerService service = Robolectric.buildService(DownloadManagerService.class).create().get();
        // Registers the service's binder for this component name, so a bindService call for
        // DownloadManagerService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class), service.onBind(new Intent()));
    }

    protected void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        // Only the package name is set; it is enough for the package manager to report
        // com.whatsapp as installed.
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}

package com.pritatec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
import com.pritatec.app.utils.EncodedBlobs;
import com.pritatec.app.utils.NetUtils;
import com.pritatec.funny.video.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.fragments.HomeFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Host part for jobs 6-10, 24: records request paths on the way to the backend, binds the download service, opens the home grid. */
public abstract class VideoHostTest extends HostTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private HttpServer recorder;
    /** Requests wait at the recorder until this opens. */
    protected volatile CompletableFuture<Void> hold = CompletableFuture.completedFuture(null);

    @Before
    public void recordRequests() throws Exception {
        resetProcessCaches();
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath().substring(1));
            hold.join();
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + ex.getRequestURI().getRawPath().substring(1)
                    + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(ex.getRequestMethod());
            ex.getRequestHeaders().forEach((k, v) -> c.setRequestProperty(k, v.get(0)));
            if ("POST".equals(ex.getRequestMethod())) {
                c.setDoOutput(true);
                try (InputStream in = ex.getRequestBody(); OutputStream out = c.getOutputStream()) {
                    in.transferTo(out);
                }
            }
            byte[] body = c.getInputStream().readAllBytes();
            ex.sendResponseHeaders(c.getResponseCode(), body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        recorder.start();
        String url = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
        System.setProperty("api.base.url", url);
        System.setProperty("video.base.url", url);
    }

    @After
    public void stopRecorder() throws Exception {
        resetProcessCaches();
        recorder.stop(0);
    }

    /** Glide's pending loads and FileProvider's roots (the last test's folders) outlive a test in the process. */
    private static void resetProcessCaches() throws Exception {
        Glide.tearDown();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** How many requests with this id reached the backend. */
    protected int sent(int id) {
        try {
            return Collections.frequency(new ArrayList<>(paths), NetUtils.decrypt((byte[]) EncodedBlobs.class.getField("encodedBlob" + (id - 9995)).get(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected MainActivity main;
    protected HomeFragment home;
    protected ViewPager categories;

    /** Signed in, Main started and its home tab's categories (10017) in. */
    protected void openHome() {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        categories = home.getView().findViewById(R.id.videoPager);
        waitFor("10017", () -> categories.getAdapter() != null);
    }

    /** The grid of a category tab once its first page (10019) is shown. */
    protected RecyclerView grid(int tab) {
        Fragment page = ((FragmentPagerAdapter) categories.getAdapter()).getItem(tab);
        waitFor("10019 page 0", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.rec_video)).getChildCount() > 0);
        return page.getView().findViewById(R.id.rec_video);
    }

    protected static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the host does for bindService: creates the download service and hands its binder. */
    protected void bindDownloads() {
        DownloadManagerService service = Robolectric.buildService(DownloadManagerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class), service.onBind(new Intent()));
    }

    protected void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The latest showing dialog that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }
}

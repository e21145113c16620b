/*
 * Starts downloads the way the app does, through DownloadManagerService with two retries, against
 * the backend host. It listens to the newest download through the manager the service's binder
 * returns. Each heard entry records whether the callback ran on the main looper, followed by the
 * event. A test then checks the file contents, the last progress report, the newest-first order,
 * late listeners, a 404 and an unreachable host.
 */
package com.pritatec.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import com.pritatec.app.giga.service.DownloadManagerService;
import com.pritatec.app.utils.AdDialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import download.Download;

/** The download service writes the file under the app folder; listeners hear progress, the end or the error on the main thread. */
public class DownloadTest extends VideoHostTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * The manager comes from binding a service built by Robolectric, so the test sees the same
     * downloads that startDownload creates.
     */
    private final DownloadManagerService.DownloadManager manager = ((DownloadManagerService.DownloadBinder)
            Robolectric.buildService(DownloadManagerService.class).create().get().onBind(new Intent())).getDownloadManager();
    private final Download.DownloadListener listener = new Download.DownloadListener() {
        @Override
        public void onProgressUpdate(Download d, long done, long total) {
            // The leading "true" proves the callback ran on the main looper, as Download posts
            // every report there.
            heard.add((Looper.myLooper() == Looper.getMainLooper()) + " progress " + done + "/" + total);
        }

        @Override
        public void onFinish(Download d) {
            heard.add((Looper.myLooper() == Looper.getMainLooper()) + " finish " + d.getFile().getName());
        }

        @Override
        public void onError(Download d, int code) {
            heard.add((Looper.myLooper() == Looper.getMainLooper()) + " error " + code);
        }
    };

    /** Starts a download as the app does and listens to the newest one through the binder's manager until it ends. */
    private Download download(String url, String name) {
        heard.clear();
        DownloadManagerService.startDownload(app, url, AdDialogUtils.getDownloadPath(app), name, false, 2);
        // Index 0 is the newest download, which the first test also checks after starting a second
        // one.
        Download download = manager.getDownload(0);
        download.addListener(listener);
        // Progress entries may come first, so the wait ends at the first entry that is not a
        // progress report, which is the finish or the error.
        waitFor("end of download", () -> !heard.isEmpty() && !heard.get(heard.size() - 1).contains("progress"));
        return download;
    }

    private String last() {
        return heard.get(heard.size() - 1);
    }

    @Test
    public void writesTheFileWithProgressThenFinishesNewestFirst() throws Exception {
        Download clip = download("http://upload.media.example/videos/clip.mp4", "clip.mp4");
        byte[] bytes = Files.readAllBytes(new File("stubs/backend/media/videos/clip.mp4").toPath());
        assertEquals("true finish clip.mp4", last());
        // The entry before the finish is the last progress report, with done equal to the full
        // length of the stub file.
        assertEquals("true progress " + bytes.length + "/" + bytes.length, heard.get(heard.size() - 2));
        assertEquals(new File(AdDialogUtils.getDownloadPath(app), "clip.mp4"), clip.getFile());
        assertArrayEquals(bytes, Files.readAllBytes(clip.getFile().toPath()));

        Download again = download("http://upload.media.example/videos/clip.mp4", "again.mp4");
        assertSame(again, manager.getDownload(0));
        assertSame(clip, manager.getDownload(1));
        // clip ended long before, so addListener takes the posted path. waitFor idles the looper
        // so that post runs.
        heard.clear();
        clip.addListener(listener);
        waitFor("a late listener hears the end", () -> heard.contains("true finish clip.mp4"));
    }

    @Test
    public void aMissingFileOrAnUnreachableHostIsAnError() {
        Download missing = download("http://upload.media.example/videos/none.mp4", "none.mp4");
        assertEquals("true error 404", last());
        // A 404 is returned before any file is opened, so nothing is written to disk.
        assertFalse(missing.getFile().exists());
        // Each of the three tries throws an IOException here, so the download ends with ERROR_IO
        // rather than a status.
        download("http://127.0.0.1:1/videos/clip.mp4", "down.mp4");
        assertEquals("true error " + Download.ERROR_IO, last());
    }
}

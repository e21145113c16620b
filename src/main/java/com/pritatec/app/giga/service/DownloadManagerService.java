/*
 * The manager is a static field, so the download list outlives any one service instance and is
 * shared by every binder handed out. startDownload starts the service, puts the download at the
 * front of the list and starts it. Bound clients read that same list through DownloadBinder, and
 * access to it is synchronized on the manager.
 */
package com.pritatec.app.giga.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.util.ArrayList;

import download.Download;

/**
 * Runs the app's downloads. {@link #startDownload} queues a file and starts it at once; a bound
 * client gets the {@link DownloadManager} from the {@link DownloadBinder} and listens to a
 * download by index, the newest being at index 0.
 */
public class DownloadManagerService extends Service {

    private static final DownloadManager manager = new DownloadManager();

    /**
     * Downloads {@code url} into {@code location/name}; the service is started so that it keeps
     * running while the download works.
     */
    public static void startDownload(Context context, String url, String location, String name, boolean resume, int retries) {
        // startService only requests the start, so the download is queued and started without
        // waiting for the service.
        context.startService(new Intent(context, DownloadManagerService.class));
        Download download = new Download(url, new File(location, name), resume, retries);
        manager.add(download);
        download.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns the one static manager.
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public DownloadManager getDownloadManager() {
            return manager;
        }
    }

    public static class DownloadManager {
        private final ArrayList<Download> downloads = new ArrayList<>();

        synchronized void add(Download download) {
            // Inserting at 0 shifts every earlier download up by one. An index a client held
            // before therefore points to an older download afterwards: after adding A then B, A
            // moves from 0 to 1.
            downloads.add(0, download);
        }

        public synchronized Download getDownload(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
            return downloads.get(index);
        }
    }
}

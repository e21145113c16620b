/*
 * Downloads one URL into a file on a worker thread and reports back on the main thread. run calls
 * transfer, retries it when it throws an IOException, and ends through end. Every progress report
 * and the final outcome are posted to mainHandler. The state and listener list therefore change
 * only on the main looper, in the order the worker posted them. addListener either queues a
 * listener until end delivers to it, or posts delivery of the outcome that is already known.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * One file fetched over HTTP on its own worker thread into {@link #getFile()}. Listeners hear
 * progress, the finished file or an error code (the HTTP status, or {@link #ERROR_IO}) on the main
 * looper; a listener added after the end hears the outcome at once.
 */
public class Download implements Runnable {

    public interface DownloadListener {
        void onProgressUpdate(Download download, long downloadedBytes, long totalBytes);

        void onFinish(Download download);

        void onError(Download download, int errorCode);
    }

    /** Error code of a failure that has no HTTP status (connection lost, file not writable). */
    public static final int ERROR_IO = -1;

    /**
     * The state stays RUNNING until end's posted task replaces it. FINISHED leads to onFinish, and
     * FAILED leads to onError with errorCode.
     */
    private static final int RUNNING = 0;
    private static final int FINISHED = 1;
    private static final int FAILED = 2;

    private final String url;
    private final File file;
    private final int retries;
    /**
     * All listener calls and all state writes go through this handler, so the worker thread never
     * touches listeners or state itself.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // listeners and state are touched on the main thread only
    private final ArrayList<DownloadListener> listeners = new ArrayList<>();
    private int state = RUNNING;
    private int errorCode;

    /**
     * @param resume  unused: every caller starts over (false)
     * @param retries how many more times a transfer broken by an I/O error is tried
     */
    public Download(String url, File file, boolean resume, int retries) {
        this.url = url;
        this.file = file;
        this.retries = retries;
    }

    public File getFile() {
        return file;
    }

    /**
     * Delivery after the end is posted, not called here, so the listener always hears the outcome
     * on a later turn of the main loop. Because state only changes on the main thread, a listener
     * added there either joins the list before end's task runs or sees the final state.
     */
    public void addListener(final DownloadListener listener) {
        if (state == RUNNING) {
            listeners.add(listener);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(listener);
            }
        });
    }

    public void start() {
        new Thread(this, "download").start();
    }

    @Override
    public void run() {
        // attempt counts failed tries. With retries = 2, failures at attempt 0 and 1 try again,
        // and the failure at attempt 2 gives up, so there are three tries in all.
        int attempt = 0;
        while (true) {
            try {
                int status = transfer();
                // An HTTP status outside 2xx is not an IOException, so it is reported at once with
                // that status and never retried.
                end(status == 0 ? FINISHED : FAILED, status);
                return;
            } catch (IOException e) {
                if (attempt++ >= retries) {
                    // Removes whatever the broken attempts wrote, so a failed transfer leaves no
                    // partial file behind.
                    file.delete();
                    end(FAILED, ERROR_IO);
                    return;
                }
            }
        }
    }

    /** Writes the body to the file; returns 0, or the HTTP status when it is not a success. */
    private int transfer() throws IOException {
        // The result of mkdirs is ignored. If the folder still cannot be written, FileOutputStream
        // throws, and that counts as a retryable I/O failure.
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // Integer division keeps only the hundreds digit. 200–299 give 2 and go on, while 404
            // gives 4 and is returned as the error code.
            if (status / 100 != 2) {
                return status;
            }
            long done = 0;
            int length = connection.getContentLength();
            // getContentLength returns -1 when the length is unknown or does not fit an int.
            // Listeners then get -1 as the total.
            final long total = length < 0 ? -1 : length;
            InputStream in = connection.getInputStream();
            // FileOutputStream truncates the file, so each retry writes from byte 0 again.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // One post is made per buffer read. When the length is known, the last report
                    // has done equal to total.
                    progress(done, total);
                }
            } finally {
                out.close();
                in.close();
            }
            return 0;
        } finally {
            // Disconnect runs on every path, including the early return of an error status.
            connection.disconnect();
        }
    }

    private void progress(final long done, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The copy lets a listener call addListener during its callback without breaking
                // this loop.
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onProgressUpdate(Download.this, done, total);
                }
            }
        });
    }

    /**
     * Handler tasks run in order, so this task runs after every progress report posted before it.
     * Listeners therefore hear the end last.
     */
    private void end(final int endState, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                state = endState;
                errorCode = code;
                // The state is already final here, so a listener that calls addListener from its
                // callback gets a posted delivery instead of changing this list.
                for (DownloadListener listener : listeners) {
                    deliver(listener);
                }
                // Listeners are dropped once served. Later ones are answered through addListener's
                // posted path.
                listeners.clear();
            }
        });
    }

    /**
     * Only called once the state is no longer RUNNING, so every case that is not FINISHED is
     * FAILED and gets errorCode.
     */
    private void deliver(DownloadListener listener) {
        if (state == FINISHED) {
            listener.onFinish(this);
        } else {
            listener.onError(this, errorCode);
        }
    }
}

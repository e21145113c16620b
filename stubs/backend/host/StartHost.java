/*
 * The host's part of the start command (README): stands for the device that runs the app. It starts the backend
 * replacement on 127.0.0.1, points the app at it (api.base.url, video.base.url, http.proxyHost/Port), has
 * Robolectric create App and launch SplashActivity (the launcher), follows each activity started from there,
 * printing its name, and writes a screenshot of the last screen to target/start-screen.png.
 * Run: mvn -B -q test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.pritatec.app.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * start builds each screen, then waitForNext alternates idle and short sleeps until the shadow
 * reports an activity started with a component; the finally block stops the backend even when a
 * screen throws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("video.base.url", server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("backend on " + server.baseUrl());
        try {
            // an installed app is signed: Login's Facebook helper prints the signature's key hash
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("reached " + activity.getClass().getName());
            Intent next;
            while ((next = waitForNext(activity)) != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("reached " + type.getName());
            }
            idle(2000);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start-screen.png");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The activity this one starts within a few seconds, or null when it stays. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Stops after 300 rounds of at least 10 ms, so a screen that starts its successor later
        // counts as the last one, unlike a device, which keeps running.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            idle(10);
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package sdm.apps.webvery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import app.webpack.AppPrefs;
import app.webpack.VolleySingleton;
import webpack.WebpackServer;

/**
 * What the tests share: the webpack server on a free port of this machine, a fresh request queue,
 * and ways to start screens and wait for answers.
 */
public abstract class TestSupport {

    public HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WebpackServer.start(0);
        System.setProperty("webpack.server", "http://127.0.0.1:" + server.getAddress().getPort());
        VolleySingleton.instance = null;
    }

    @After
    public void stopServer() {
        if (VolleySingleton.instance != null) {
            VolleySingleton.instance.queue.stop();
        }
        server.stop(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as Volley answers on it. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 10 s");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** The main screen of a user who has passed the Welcome screen. */
    public static MainActivity startMain(Intent intent) {
        new AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).editor
                .putBoolean("IsFirstTimeLaunch", false).commit();
        return start(MainActivity.class, intent);
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

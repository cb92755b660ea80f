package sdm.apps.webvery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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

    /** Taps a button of the dialog shown last, a platform or an AppCompat one. */
    public static void clickDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        }
        idle();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity started last, by any screen or listener. */
    public static Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands the result of the import that main started (AddWebPack) back to main. */
    public static AddWebPack importInto(MainActivity main) {
        return importInto(main, null);
    }

    /** The same, with the Webpack ID typed into AddWebPack and Done tapped. */
    public static AddWebPack importInto(MainActivity main, String typedId) {
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        AddWebPack importer = start(AddWebPack.class, forResult.intent);
        if (typedId != null) {
            importer.webpackIdInput.setText(typedId);
            importer.doneButton.performClick();
        }
        await(importer::isFinishing);
        shadowOf(main).receiveResult(forResult.intent, shadowOf(importer).getResultCode(), shadowOf(importer).getResultIntent());
        idle();
        return importer;
    }

    /** Sends a request to the webpack server and gives the answer's body. */
    public String http(String method, String key, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("webpack.server") + "/" + key).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Publishes a pack on the server and gives its Webpack ID, made as the publishing screen makes
     * it: the key with its length after the first letter and the pack's checksum, upper-cased and
     * reversed.
     */
    public String publish(String name, int icon, String... urls) throws Exception {
        JSONObject pack = new JSONObject().put("name", name).put("icon", String.valueOf(icon))
                .put("urls", new JSONArray(Arrays.asList(urls)));
        String key = new JSONObject(http("POST", "", pack.toString())).getString("id");
        long total = icon;
        for (char c : (name + String.join("", urls)).toCharArray()) {
            total += c;
        }
        int checksum = 0;
        for (char c : String.valueOf(total).toCharArray()) {
            checksum += c;
        }
        String id = key.charAt(0) + "" + key.length() + key.substring(1) + checksum;
        return new StringBuilder(id.toUpperCase()).reverse().toString();
    }
}

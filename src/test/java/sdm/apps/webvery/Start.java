/*
 * Runs the first-launch path to Welcome and on to the main screen. For each screen it prints the
 * visible texts and writes a PNG of the decor view. show walks the view tree through collect and
 * then draws the root into a bitmap, so the activity must be laid out first, which start does
 * through setup.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the app as a first-time user opens it, with the webpack server of stubs/
 * running on this machine. Prints what each screen shows and saves screenshots under target/.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends TestSupport {

    @Test
    public void start() throws Exception {
        // Prints the server address that TestSupport placed in the system property before this
        // test.
        System.out.println("webpack.server = " + System.getProperty("webpack.server"));
        MainActivity launcher = start(MainActivity.class);
        Welcome welcome = start(Welcome.class, next(launcher));
        show("Welcome", welcome, "target/start-welcome.png");
        welcome.findViewById(R.id.textViewContinue).performClick();
        MainActivity main = start(MainActivity.class, next(welcome));
        show("Main screen", main, "target/start-main.png");
    }

    private static void show(String name, Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getTitle() + ") ==" + texts);
        // The bitmap takes the root view's laid-out size, which the configured 360 by 640 dp
        // screen at xhdpi determines.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so if target/ is missing the stream
        // cannot open and the test fails. compress returns false when it cannot write the PNG.
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + png);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree, because its children are not visited
        // either.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            texts.append("\n  [").append(view.getContentDescription()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

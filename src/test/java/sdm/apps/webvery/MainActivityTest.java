/*
 * Walks a first launch from end to end. MainActivity hands over to Welcome and finishes. Welcome's
 * terms and privacy links start screens that carry their URL in the exurl extra. Continue then
 * leads to a MainActivity that shows the category list with Social Networking selected and its
 * nine default sites.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    @Test
    public void firstStartShowsWelcomeThenCategoriesAndSites() {
        // No first-launch flag is written here, unlike in startMain, so the launcher must redirect
        // to Welcome.
        MainActivity first = start(MainActivity.class);
        Intent welcomeIntent = next(first);
        assertEquals(Welcome.class.getName(), welcomeIntent.getComponent().getClassName());
        assertTrue(first.isFinishing());

        Welcome welcome = start(Welcome.class, welcomeIntent);
        welcome.termsText.performClick();
        assertEquals("https://portal.example/docs/terms.html", next(welcome).getStringExtra("exurl"));
        welcome.privacyText.performClick();
        assertEquals("https://portal.example/docs/privacy.html", next(welcome).getStringExtra("exurl"));
        welcome.findViewById(R.id.textViewContinue).performClick();
        MainActivity main = start(MainActivity.class, next(welcome));

        // The list has twenty-four categories. The first one is selected, so its nine sites fill
        // the grid with Facebook at the top.
        assertEquals(24, main.categoryRecyclerView.getAdapter().getItemCount());
        assertEquals("Social Networking", main.categoryText.getText().toString());
        assertEquals(9, main.webRecyclerView.getAdapter().getItemCount());
        TextView firstTile = main.webRecyclerView.getChildAt(0).findViewById(R.id.textViewName);
        assertEquals("Facebook", firstTile.getText().toString());
    }
}

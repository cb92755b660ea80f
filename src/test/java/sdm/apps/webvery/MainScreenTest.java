/*
 * Drives the main screen of a returning user, started through startMain so that Welcome is
 * skipped. It covers picking categories, opening and adding sites, and deleting by long press when
 * the ALLOWOPTIONS preference permits it. It also covers the exit dialog and the two prompts
 * chosen by the start count, which AppPrefs stores as "id". Screens answer through intents, which
 * the tests read from the Robolectric shadows; results are handed back with receiveResult.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.webpack.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {

    /**
     * Reads the name label of a grid tile by child position, so it only sees tiles that the
     * RecyclerView has laid out.
     */
    private static String tile(MainActivity main, int position) {
        View tile = main.webRecyclerView.getChildAt(position);
        return ((TextView) tile.findViewById(R.id.textViewName)).getText().toString();
    }

    @Test
    public void pickingACategoryShowsItsDefaultSitesOnce() {
        MainActivity main = startMain(null);
        // Child 1 of the category list is Email. idle runs the main-looper work that the click
        // posts before the checks read the grid.
        main.categoryRecyclerView.getChildAt(1).performClick();
        idle();
        assertEquals("Email", main.categoryText.getText().toString());
        assertEquals(R.drawable.ic_email, shadowOf(main.categoryIcon.getDrawable()).getCreatedFromResId());
        assertEquals(7, main.webRecyclerView.getAdapter().getItemCount());
        assertEquals("Mail", tile(main, 0));

        // Switching away and back must not add Email's sites a second time: the count stays 7, not
        // 14.
        main.categoryRecyclerView.getChildAt(0).performClick();
        main.categoryRecyclerView.getChildAt(1).performClick();
        idle();
        assertEquals(7, main.webRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tappingASiteOpensIt() {
        MainActivity main = startMain(null);
        main.webRecyclerView.getChildAt(1).performClick();
        Intent open = next(main);
        assertEquals(Openweb.class.getName(), open.getComponent().getClassName());
        assertEquals("https://twitter.com", open.getStringExtra("exurl"));
        // The open intent must carry FLAG_ACTIVITY_NEW_TASK as well as the URL.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void addedSiteIsSavedIntoTheCurrentCategory() {
        MainActivity main = startMain(null);
        main.addWebFab.performClick();
        // AddWeb is started for a result, so its intent comes from the for-result queue and its
        // answer goes back through receiveResult.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        AddWeb add = start(AddWeb.class, forResult.intent);
        // A one-letter address is refused with a toast, and the screen stays open.
        add.addressInput.setText("a");
        add.doneButton.performClick();
        assertEquals("Please type web address.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.addressInput.setText("news.example.org/today");
        add.doneButton.performClick();
        shadowOf(main).receiveResult(forResult.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        assertEquals(10, main.webRecyclerView.getAdapter().getItemCount());
        assertEquals("News", tile(main, 0));
        assertEquals("http://news.example.org/today", main.webs.get(0).url);
    }

    @Test
    public void longPressDeletesASiteOnlyWhenAllowed() {
        MainActivity main = startMain(null);
        // Long-pressing Facebook and confirming deletes it. loadWebs reloads Social Networking, so
        // the grid drops to 8 with Twitter first.
        main.webRecyclerView.getChildAt(0).performLongClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        main.loadWebs("Social Networking", "");
        idle();
        assertEquals(8, main.webRecyclerView.getAdapter().getItemCount());
        assertEquals("Twitter", tile(main, 0));

        // reset clears the dialog recorded above, so the null check only sees dialogs of the
        // second screen. With ALLOWOPTIONS off, the long press is not handled and opens nothing.
        ShadowDialog.reset();
        main.prefs.editor.putBoolean("ALLOWOPTIONS", false).commit();
        MainActivity again = startMain(null);
        assertFalse(again.webRecyclerView.getChildAt(0).performLongClick());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksToExit() {
        MainActivity main = startMain(null);
        main.onBackPressed();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /**
     * Stores a start count, starts the main screen and checks the prompt's title. It then taps a
     * button and returns the count saved afterwards, or -1 if none is stored.
     */
    private static int answerPrompt(int startCount, String title, int button) {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        prefs.saveId(startCount);
        MainActivity main = startMain(null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(prompt).getTitle().toString());
        clickDialog(button);
        return prefs.preferences.getInt("id", -1);
    }

    @Test
    public void reviewAndSharePromptsFollowTheStartCount() {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // A stored 8 becomes 9 on this start, and no prompt appears.
        prefs.saveId(8);
        startMain(null);
        assertEquals(9, prefs.preferences.getInt("id", -1));
        assertNull(ShadowDialog.getLatestDialog());

        String review = "Do you love to use Webvery ?";
        String share = "Do you love to share Webvery with others ?";
        // Each call stores its own count first, so the calls are independent. At 10 the use prompt
        // shows: declining resets the count to 1, while accepting sets 20 and opens the store
        // page. At 30 the share prompt shows: declining gives 20, while accepting gives 0 and
        // opens a share chooser.
        assertEquals(1, answerPrompt(10, review, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(20, answerPrompt(10, review, DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=sdm.apps.webvery", nextStarted().getDataString());
        assertEquals(20, answerPrompt(30, share, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, answerPrompt(30, share, DialogInterface.BUTTON_POSITIVE));
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Meet the most simple"));
    }
}

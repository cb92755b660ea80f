/*
 * Exercises webpacks, which are named lists of sites. A pack is created through CreateWebpack,
 * SelectWebpackIcon and AddWebtopack, then published to the local webpack server. Packs are
 * imported by typed ID or by link, and the main screen switches between categories and webpacks.
 * The Webpacks list copies, shares and deletes entries. Server answers arrive through Volley on
 * the main looper, so the tests wait with await or importInto. count checks rows in webDatabase,
 * where webCat holds imported packs and webCatMe holds the IDs of packs made on this device.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.webpack.AppPrefs;
import app.webpack.WebpackAdapter;

@RunWith(RobolectricTestRunner.class)
public class WebpackJobsTest extends TestSupport {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Runs a single-value query on webDatabase and returns its first column. A count(*) query
     * always yields one row, so moveToFirst finds it.
     */
    private static int count(String sql) {
        Cursor cursor = RuntimeEnvironment.getApplication().openOrCreateDatabase("webDatabase", Context.MODE_PRIVATE, null).rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Test
    public void createPublishAndImportOwnWebpack() {
        CreateWebpack create = start(CreateWebpack.class);
        create.webpackNameInput.setText("My Pack");
        create.nextButton.performClick();
        SelectWebpackIcon select = start(SelectWebpackIcon.class, next(create));
        // The fourth icon, child 3, reaches AddWebtopack as the string "3".
        select.iconsRecycler.getChildAt(3).performClick();
        select.nextButton.performClick();
        AddWebtopack add = start(AddWebtopack.class, next(select));
        assertEquals("3", add.icon);
        // A bare host and a full URL are both accepted.
        for (String url : new String[]{"example.com", "https://example.org/a"}) {
            add.urlInput.setText(url);
            add.addButton.performClick();
        }
        // Done asks for confirmation, and the positive button publishes the pack. await runs the
        // main looper until the server has answered and the screen finishes.
        add.doneButton.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await(add::isFinishing);

        WebpackFinish finish = start(WebpackFinish.class, next(add));
        String id = finish.codeText.getText().toString();
        // The ID is built as in publish. For example, key abcdef with checksum 412 gives
        // A6BCDEF412, which reversed is 214FEDCB6A. So the pattern expects checksum digits, five
        // key letters, the key length 6 and the first key letter.
        assertTrue(id, id.matches("[0-9]+[A-Z0-9]{5}6[A-Z0-9]"));
        // Publishing records the pack as the user's own in webCatMe.
        assertEquals(1, count("SELECT count(*) FROM webCatMe"));
        finish.copyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) finish.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getText().toString());
        finish.shareView.performClick();
        Intent shared = next(finish).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends in the ?ID form, the same form that the link import reads.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("?" + id));

        finish.homeFab.performClick();
        // Home starts the main screen, which opens the import for the new pack by itself.
        // importInto takes that started import without typing an ID.
        MainActivity main = startMain(next(finish));
        importInto(main);
        assertEquals(1, main.webpackMode);
        assertEquals("My Pack", main.categoryText.getText().toString());
        assertEquals(2, main.webRecyclerView.getAdapter().getItemCount());

        Webpacks webpacks = start(Webpacks.class);
        View row = webpacks.webpacksList.getChildAt(0);
        // The Webpacks list shows the ID and marks the pack as the user's own.
        assertEquals(id, text(row, R.id.textViewWebpackID));
        assertEquals("Created by you.", text(row, R.id.textViewCreatebyyou));

        // Home ended the first creation, so a second pack made without tapping an icon gets icon 0
        SelectWebpackIcon second = start(SelectWebpackIcon.class, new Intent().putExtra("webpackname", "Tea Time 2"));
        second.nextButton.performClick();
        assertEquals("0", start(AddWebtopack.class, next(second)).icon);
    }

    @Test
    public void webpackNameMustBeThreeToTwentyFiveLettersDigitsOrSpaces() {
        CreateWebpack create = start(CreateWebpack.class);
        // Each case pairs a name with the toast it must raise. The names are two letters, two
        // letters padded with spaces to six, 26 letters, and one with a hyphen. In no case does
        // the next screen start.
        String[][] cases = {
                {"ab", "Webpack name must be 3 to 25 characters."},
                {"  ab  ", "Webpack name must be 3 to 25 characters."},
                {"abcdefghijklmnopqrstuvwxyz", "Webpack name must be 3 to 25 characters."},
                {"my-pack", "Sorry, Special characters are not allowed in Webpack name."}};
        for (String[] c : cases) {
            create.webpackNameInput.setText(c[0]);
            create.nextButton.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(next(create));
        }
    }

    @Test
    public void addingSitesIsCappedAndDeleteRemovesTheLast() {
        AddWebtopack add = start(AddWebtopack.class, new Intent().putExtra("webpackname", "Pack").putExtra("icon", "0"));
        // Done on an empty list only shows a toast.
        add.doneButton.performClick();
        assertEquals("Please add websites to Webpack first.", ShadowToast.getTextOfLatestToast());
        // Twenty-six adds run against a cap of 25, so the last one is refused with a toast.
        for (int i = 1; i <= 26; i++) {
            add.urlInput.setText("site" + i + ".com");
            add.addButton.performClick();
        }
        assertEquals(25, add.urls.size());
        assertEquals("You can add maximum 25 Website to 1 Webpack.", ShadowToast.getTextOfLatestToast());
        add.deleteSiteView.performClick();
        assertEquals(24, add.urls.size());
        assertEquals("http://site24.com", add.urls.get(23));
    }

    @Test
    public void importByIdChecksThePack() throws Exception {
        // publish derives the ID the way the app does. The icon and the character codes of the
        // name and URLs are summed into a total, and the checksum then sums the character codes of
        // that total's digits. For example, a total of 412 gives 52+49+50 = 151.
        String id = publish("Joe's News", 5, "http://news.example", "https://daily.example/today");
        MainActivity main = startMain(null);
        main.addWebpackImage.performClick();
        importInto(main, id);
        assertEquals(1, main.webpackMode);
        assertEquals("Joe's News", main.categoryText.getText().toString());
        assertEquals(2, main.webRecyclerView.getAdapter().getItemCount());
        assertEquals(1, count("SELECT count(*) FROM webCat"));

        // the pack behind the ID changed, so the ID's checksum no longer matches it
        http("PUT", WebpackAdapter.transformId(id), "{\"name\":\"Joe's News\",\"icon\":\"5\",\"urls\":[\"http://evil.example\"]}");
        main.addWebpackImage.performClick();
        importInto(main, id);
        assertEquals("Sorry no Webpack is available at this Webpack ID.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT count(*) FROM webCat"));
    }

    @Test
    public void importRefusesEmptyOrMalformedIdsAndWhenSwitchedOff() {
        AddWebPack importer = start(AddWebPack.class);
        // An empty ID shows a toast and keeps the screen open; a malformed one shows a toast and
        // closes the screen.
        importer.doneButton.performClick();
        assertEquals("Please type Webpack ID.", ShadowToast.getTextOfLatestToast());
        assertFalse(importer.isFinishing());
        importer.webpackIdInput.setText("ABC");
        importer.doneButton.performClick();
        assertEquals("Sorry no Webpack is available at this Webpack ID.", ShadowToast.getTextOfLatestToast());
        assertTrue(importer.isFinishing());

        // With ALLOWWEBPACK off, the screen shows a toast and finishes while it starts, before any
        // ID can be typed.
        new AppPrefs(importer).editor.putBoolean("ALLOWWEBPACK", false).commit();
        AddWebPack off = start(AddWebPack.class);
        assertEquals("Importing Webpack is not allowed. Please check your settings.", ShadowToast.getTextOfLatestToast());
        assertTrue(off.isFinishing());
    }

    @Test
    public void importByLink() throws Exception {
        String id = publish("Linked", 0, "http://linked.example");
        MainActivity main = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("webpack://webvery/?" + id)));
        importInto(main);
        assertEquals("Linked", main.categoryText.getText().toString());
        assertEquals(1, main.webRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void webpackIconSwitchesBetweenWebpacksAndCategories() throws Exception {
        MainActivity main = startMain(null);
        // With no pack imported, the icon only shows a toast, and the main screen stays on its 24
        // categories in mode 0.
        main.webpackIcon.performClick();
        assertEquals("Please import Webpack first.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.webpackMode);
        assertEquals(24, main.categories.size());

        String id = publish("Mine", 2, "http://mine.example");
        main.addWebpackImage.performClick();
        importInto(main, id);
        // After an import the icon toggles. The first tap returns to mode 0 with Social
        // Networking; the next goes to mode 1 with the imported pack as the only category.
        main.webpackIcon.performClick();
        assertEquals(0, main.webpackMode);
        assertEquals("Social Networking", main.categoryText.getText().toString());
        main.webpackIcon.performClick();
        assertEquals(1, main.webpackMode);
        assertEquals(1, main.categories.size());
        assertEquals("Mine", main.categoryText.getText().toString());
    }

    /**
     * Publishes and imports First and then Second into one main screen. The pack named by own also
     * gets its ID inserted into webCatMe, which marks it as made here; null marks neither pack.
     */
    private Webpacks importTwo(String own) throws Exception {
        MainActivity main = startMain(null);
        for (String name : new String[]{"First", "Second"}) {
            String id = publish(name, 1, "http://" + name + ".example");
            main.addWebpackImage.performClick();
            importInto(main, id);
            if (name.equals(own)) {
                RuntimeEnvironment.getApplication().openOrCreateDatabase("webDatabase", Context.MODE_PRIVATE, null)
                        .execSQL("INSERT INTO webCatMe (webpackid) VALUES (?)", new Object[]{id});
            }
        }
        return start(Webpacks.class);
    }

    @Test
    public void webpacksListCopiesSharesAndDeletes() throws Exception {
        Webpacks webpacks = importTwo(null);
        RecyclerView list = webpacks.webpacksList;
        // The list shows the newest pack first, so Second is child 0.
        View newest = list.getChildAt(0);
        assertEquals("Second", text(newest, R.id.textViewWebpackName));
        String id = text(newest, R.id.textViewWebpackID);
        // Long-pressing the ID copies it to the clipboard, and the share text ends with /?ID.
        newest.findViewById(R.id.textViewWebpackID).performLongClick();
        assertEquals(id, ((ClipboardManager) webpacks.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        newest.findViewById(R.id.imageViewShare).performClick();
        Intent shared = next(webpacks).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/?" + id));

        // Deleting an imported pack removes its row immediately and returns to the main screen.
        newest.findViewById(R.id.imageViewDelete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count("SELECT count(*) FROM webCat"));
        assertEquals(MainActivity.class.getName(), next(webpacks).getComponent().getClassName());
    }

    @Test
    public void ownWebpackIsUnpublishedOrDeletedForMeOnly() throws Exception {
        Webpacks webpacks = importTwo("First");
        // First, the own pack, is the older entry at child 1. Its deletion waits on the server, so
        // the test awaits the row count; afterwards the same ID no longer imports.
        View own = webpacks.webpacksList.getChildAt(1);
        String id = text(own, R.id.textViewWebpackID);
        own.findViewById(R.id.imageViewDelete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await(() -> count("SELECT count(*) FROM webCat") == 1);
        assertEquals("Webpack deleted successfully.", ShadowToast.getTextOfLatestToast());

        MainActivity main = startMain(null);
        main.addWebpackImage.performClick();
        importInto(main, id);
        assertEquals("Sorry no Webpack is available at this Webpack ID.", ShadowToast.getTextOfLatestToast());

        Webpacks again = importTwo("Second");
        // Declining the confirmation for the own pack Second leaves webCat at the two rows
        // expected.
        again.webpacksList.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, count("SELECT count(*) FROM webCat"));
    }

    @Test
    public void emptyWebpacksListCloses() {
        // A fresh database holds no packs, so the list shows a toast and closes itself.
        Webpacks webpacks = start(Webpacks.class);
        assertEquals("No Webpacks imported.", ShadowToast.getTextOfLatestToast());
        assertTrue(webpacks.isFinishing());
    }

    @Test
    public void featuredPagesOpenFromMenuAndImportScreen() {
        MainActivity main = startMain(null);
        // The popup's listener is called directly with the featured item, and the Openweb it
        // starts loads the featured URL.
        main.menuIcon.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_featured_webpack));
        Intent featured = next(main);
        assertEquals(Openweb.class.getName(), featured.getComponent().getClassName());
        Openweb page = start(Openweb.class, featured);
        assertEquals("https://webpacks.example/featured/index.html", shadowOf(page.webView).getLastLoadedUrl());

        AddWebPack importer = start(AddWebPack.class);
        // The import screen's featured link uses a different page address.
        importer.featuredView.performClick();
        assertEquals("https://appsite.example/featured/index.html", next(importer).getStringExtra("exurl"));
    }
}

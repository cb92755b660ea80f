/*
 * Robolectric tests of the PIN lock, Pro activation, the pro ad rules, the reward wait and the
 * promo dialogs, driving real activities through TestSupport helpers. They share the app's
 * webDatabase, reading and writing its tables directly to check or set state, such as the proTable
 * row that makes a user pro.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.webpack.AppPrefs;
import app.webpack.ProStatus;

@RunWith(RobolectricTestRunner.class)
public class LockProAdsTest extends TestSupport {

    /**
     * The lock screen's error color, compared by value with the PIN field's text color after a
     * refused entry.
     */
    private static final int RED = Color.rgb(244, 67, 54);

    /**
     * Setting the text and then sending IME DONE acts like submitting from the keyboard; setup
     * needs this, while the unlock screen reacts to the text alone.
     */
    private static void enter(doLock lock, String pin) {
        lock.pinField.setText(pin);
        lock.pinField.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Counts a table's rows in the same database file the app opens, to check lock state in
     * storage.
     */
    private static int rows(String table) {
        Cursor cursor = RuntimeEnvironment.getApplication().openOrCreateDatabase("webDatabase", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT count(*) FROM " + table, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Test
    public void pinLockIsSetAskedAtStartAndRemoved() {
        doLock setup = start(doLock.class);
        assertEquals(setup.getString(R.string.give_new_security_code), setup.pinField.getHint().toString());
        // A three-digit PIN is refused, and the field turns red.
        enter(setup, "123");
        assertEquals(RED, setup.pinField.getCurrentTextColor());
        enter(setup, "123456");
        assertEquals(setup.getString(R.string.verify_new_security_code), setup.pinField.getHint().toString());
        // A verify entry that differs is refused the same way, and the next entry must match the
        // first code to finish.
        enter(setup, "654321");
        assertEquals(RED, setup.pinField.getCurrentTextColor());
        enter(setup, "123456");
        assertTrue(setup.isFinishing());
        assertTrue(new AppPrefs(setup).isSecurityCode());

        MainActivity locked = startMain(null);
        ShadowActivity.IntentForResult back = shadowOf(locked).getNextStartedActivityForResult();
        doLock skipped = start(doLock.class, back.intent);
        // Backing out of the unlock screen returns its result to MainActivity, which then
        // finishes.
        skipped.onBackPressed();
        shadowOf(locked).receiveResult(back.intent, shadowOf(skipped).getResultCode(), shadowOf(skipped).getResultIntent());
        assertTrue(locked.isFinishing());

        MainActivity main = startMain(null);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(doLock.class.getName(), ask.intent.getComponent().getClassName());
        doLock unlock = start(doLock.class, ask.intent);
        assertEquals("Unlock Webvery", unlock.titleText.getText().toString());
        unlock.pinField.setText("111111");
        assertEquals(RED, unlock.pinField.getCurrentTextColor());
        unlock.pinField.setText("123456");
        assertTrue(unlock.isFinishing());
        // The unlock's result code is handed to MainActivity by the test itself, since Robolectric
        // doesn't deliver results on its own.
        assertEquals(4, shadowOf(unlock).getResultCode());
        shadowOf(main).receiveResult(ask.intent, 4, shadowOf(unlock).getResultIntent());
        assertFalse(main.isFinishing());
        assertEquals(1, rows("codeTable"));

        // Opening the lock screen directly while a PIN is set and typing it removes the PIN:
        // codeTable empties and the security flag clears.
        doLock remove = start(doLock.class);
        remove.pinField.setText("123456");
        assertTrue(remove.isFinishing());
        assertEquals(0, rows("codeTable"));
        assertFalse(new AppPrefs(remove).isSecurityCode());
    }

    @Test
    public void proActivationIsRefused() throws Exception {
        Pro pro = start(Pro.class);
        pro.doneButton.performClick();
        assertEquals("Please type Webpack ID and Activation Code.", ShadowToast.getTextOfLatestToast());

        // A real published Webpack ID with a code the server refuses; the dialog must show at once
        // and close when the reply arrives.
        pro.webpackIdInput.setText(publish("Pack", 0, "http://pack.example"));
        pro.activationCodeInput.setText("1234");
        pro.doneButton.performClick();
        assertTrue(pro.progressDialog.isShowing());
        // The reply is asynchronous, so the test waits for the dialog to close instead of
        // asserting at once.
        await(() -> !pro.progressDialog.isShowing());
        assertEquals("Sorry, this Activation Code is not valid.", ShadowToast.getTextOfLatestToast());
        assertFalse(pro.isFinishing());
        assertFalse(new ProStatus().isPro(pro));
    }

    @Test
    public void proUsersGetNoAdsAndNoRemoveAdsEntry() {
        // Without a proTable row, MainActivity creates its interstitialAd and AddWeb loads its
        // banner.
        MainActivity main = startMain(null);
        assertTrue(main.interstitialAd.a());
        AddWeb add = start(AddWeb.class);
        assertTrue(add.adView.loaded);

        // Pro is only ever stored by a test's own insert here: the server refuses every activation.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("webDatabase", Context.MODE_PRIVATE, null)
                .execSQL("INSERT INTO proTable (procode) VALUES (?)", new Object[]{"test"});
        MainActivity proMain = startMain(null);
        // With the row, MainActivity creates no interstitialAd and hides the remove-ads entry but
        // keeps settings, and Settings and AddWeb load no ads.
        assertNull(proMain.interstitialAd);
        proMain.menuIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(R.id.action_remove_ads).isVisible());
        assertTrue(menu.getMenu().findItem(R.id.action_settings).isVisible());
        Settings settings = start(Settings.class);
        assertEquals("Webvery Pro is Activated.", settings.activateProText.getText().toString());
        assertFalse(settings.adView.loaded);
        AddWeb proAdd = start(AddWeb.class);
        assertFalse(proAdd.adView.loaded);
        assertFalse(proAdd.interstitialAd.a());
    }

    @Test
    public void rewardVideoStartsTheWaitAndAdsStopMeanwhile() {
        RemoveAds removeAds = start(RemoveAds.class);
        TextView watch = removeAds.watchVideoLabel;
        assertTrue(watch.isEnabled());
        assertEquals("WATCH REWARD VIDEO AD", watch.getText().toString());
        assertTrue(new ProStatus().isAdsEnabled(removeAds));

        watch.performClick();
        assertEquals("Congratulations you get 15 minutes.", ShadowToast.getTextOfLatestToast());
        long left = new AppPrefs(removeAds).getEndTime() - System.currentTimeMillis() / 1000L;
        // The wait is 15 minutes, or 900 seconds: read in the same second it gives 900, and the
        // lower bound of 890 leaves ten seconds for a slow run.
        assertTrue(left > 890 && left <= 900);
        // Advancing the main looper by one second lets the countdown refresh the label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(watch.getText().toString(), watch.getText().toString().startsWith("Time Remain "));
        assertFalse(new ProStatus().isAdsEnabled(removeAds));
        AddWeb add = start(AddWeb.class);
        assertFalse(add.adView.loaded);
        assertFalse(add.interstitialAd.a());
        MainActivity main = startMain(null);
        main.onBackPressed();
        assertEquals(0, main.interstitialAd.a.shown);

        RemoveAds again = start(RemoveAds.class);
        // A fresh RemoveAds disables the watch label while the wait set above is still running.
        assertFalse(again.watchVideoLabel.isEnabled());
    }

    @Test
    public void promoDialogsOpenTheStorePageOfTheirApp() {
        RemoveAds removeAds = start(RemoveAds.class);
        TextView[] labels = {removeAds.searchItLabel, removeAds.newTextLabel, removeAds.simpleNetLabel,
                removeAds.searchLabel, removeAds.tintapLabel};
        String[] apps = {"searchit", "newtext", "simplenet", "search", "tintap"};
        for (int i = 0; i < labels.length; i++) {
            labels[i].performClick();
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            Intent store = nextStarted();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=sdm.apps." + apps[i], store.getDataString());
        }

        assertTrue(removeAds.interstitialAd.a());
        removeAds.tintapLabel.performClick();
        // The negative button starts no store page; only the interstitialAd count moves, from 0 to
        // 1.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, removeAds.interstitialAd.a.shown);
        assertNull(nextStarted());
    }
}

/*
 * Covers the secondary screens one by one. Openweb applies the web preferences and routes
 * downloads, and SubmitWebpack sends a mail to the care address. Settings has switches and links,
 * and the download location is chosen through a permission request and FolderPicker. Help and
 * About each open their links. Preferences are written through AppPrefs before a screen starts, so
 * the screen reads them during setup.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebSettings;
import android.widget.Switch;

import java.io.File;

import lib.folderpicker.FolderPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.webpack.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends TestSupport {

    /**
     * A new AppPrefs on the test application, working on the same preferences the screens use.
     */
    private static AppPrefs prefs() {
        return new AppPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openwebAppliesTheWebSettings() {
        Intent intent = new Intent().putExtra("exurl", "https://example.com/");
        // With nothing stored, JavaScript and automatic image loading are both on.
        WebSettings defaults = start(Openweb.class, intent).webView.getSettings();
        assertTrue(defaults.getJavaScriptEnabled());
        assertTrue(defaults.getLoadsImagesAutomatically());

        // These are written before the second start because Openweb reads them while it is set up.
        prefs().editor.putBoolean("JAVASCIPTONWEB", false).putBoolean("IMAGESONWEB", false)
                .putBoolean("DESKTOPONWEB", true).putString("DOWNLOADLOCATION", "/Saved").commit();
        Openweb page = start(Openweb.class, intent);
        assertEquals("https://example.com/", shadowOf(page.webView).getLastLoadedUrl());
        WebSettings settings = page.webView.getSettings();
        assertFalse(settings.getJavaScriptEnabled());
        assertFalse(settings.getLoadsImagesAutomatically());
        // Desktop mode replaces the user agent with Openweb.DESKTOP_USER_AGENT.
        assertEquals(Openweb.DESKTOP_USER_AGENT, settings.getUserAgentString());

        // Fires the listener that Openweb registered, as a WebView would for a PDF link. The
        // arguments are the URL, user agent, content disposition, MIME type and length.
        shadowOf(page.webView).getDownloadListener().onDownloadStart("https://example.com/files/report.pdf", "", "", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        Uri destination = shadowOf(shadowOf(manager).getRequest(0)).getDestination();
        // The request lands under external storage in the stored folder, named after the URL's
        // last segment: /Saved plus report.pdf.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "/Saved/report.pdf").getPath(), destination.getPath());
    }

    @Test
    public void submitSendsAMailToTheCareAddress() {
        SubmitWebpack submit = start(SubmitWebpack.class);
        // An ID with no description is refused with a toast.
        submit.webpackIdField.setText("1");
        submit.doneButton.performClick();
        assertEquals("Please type Webpack ID and Description.", ShadowToast.getTextOfLatestToast());

        // Registers an activity that answers ACTION_SENDTO on mailto:, so a mail app is found when
        // the form is sent.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(submit.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        submit.webpackIdField.setText("351CB3A");
        submit.descriptionField.setText("Sites for news");
        submit.doneButton.performClick();
        // The mail intent arrives wrapped in a chooser under EXTRA_INTENT. It must go to the
        // care_mail address and carry the ID in its text.
        Intent mail = next(submit).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{submit.getString(R.string.care_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("351CB3A"));

        submit.importedWebpacksText.performClick();
        assertEquals(Webpacks.class.getName(), next(submit).getComponent().getClassName());
    }

    @Test
    public void settingsSwitchesKeepTheirPreferences() {
        Settings settings = start(Settings.class);
        // Each switch is clicked once, which flips its default. Four start on and turn off;
        // desktop starts off and turns on.
        Switch[] switches = {settings.webpackSwitch, settings.longPressSwitch, settings.imagesSwitch,
                settings.javascriptSwitch, settings.desktopSwitch};
        for (Switch s : switches) {
            s.performClick();
        }
        AppPrefs prefs = prefs();
        assertFalse(prefs.isAllowWebpack());
        assertFalse(prefs.isAllowOptions());
        assertFalse(prefs.isImagesOnWeb());
        assertFalse(prefs.isJavaScriptOnWeb());
        assertTrue(prefs.isDesktopOnWeb());
        // A new Settings must show the stored states, and clicking desktop again writes false back
        // at once.
        Settings again = start(Settings.class);
        assertFalse(again.webpackSwitch.isChecked());
        assertTrue(again.desktopSwitch.isChecked());
        again.desktopSwitch.performClick();
        assertFalse(prefs.isDesktopOnWeb());

        // The security-lock switch leads to doLock, recent downloads opens the system downloads
        // view, and activate pro opens Pro.
        again.securityLockSwitch.performClick();
        assertEquals(doLock.class.getName(), next(again).getComponent().getClassName());
        again.recentDownloadsText.performClick();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, next(again).getAction());
        again.activateProText.performClick();
        assertEquals(Pro.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void downloadLocationIsPickedInTheFolderPicker() {
        Settings settings = start(Settings.class);
        settings.downloadLocationText.performClick();
        // The location link first asks for WRITE_EXTERNAL_STORAGE. The answer returns under
        // request code 112: a denial only shows a toast, while a grant starts the picker with
        // request code 115.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        settings.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant permission to select download location.", ShadowToast.getTextOfLatestToast());
        settings.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(115, forResult.requestCode);

        // Creates Books/Saved under external storage so the picker has a folder to enter. mkdirs
        // returns false if the folders already exist, which would fail the test here.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Books/Saved").mkdirs());
        FolderPicker picker = start(FolderPicker.class, forResult.intent);
        // The test expects the last list entry to lead into /Books, which the picker shows as its
        // title. idle lets the list reload.
        picker.list.performItemClick(null, picker.list.getAdapter().getCount() - 1, 0);
        idle();
        assertEquals("/Books", picker.getTitle().toString());
        picker.list.performItemClick(null, 0, 0);
        // Tapping the first entry ends the picker, and its result is handed to Settings. Settings
        // stores and shows /Books, relative to external storage rather than as an absolute path.
        shadowOf(settings).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("/Books", prefs().getDownloadLocation());
        assertEquals("/Books", settings.downloadLocationText.getText().toString());
    }

    @Test
    public void helpPagesAndAboutOpen() {
        Help help = start(Help.class);
        // pages and views are paired by index. Each view must open Openweb on the docs base URL
        // plus that page name and .html.
        String[] pages = {"getting-started", "faq", "create-webpack", "index"};
        int[] views = {R.id.textViewGettingStarted, R.id.textViewWebpackFaq, R.id.textViewGuideforWebapck, R.id.textViewWebpackInRealLife};
        for (int i = 0; i < views.length; i++) {
            help.findViewById(views[i]).performClick();
            Intent page = next(help);
            assertEquals(Openweb.class.getName(), page.getComponent().getClassName());
            assertEquals("https://pages.example/docs/" + pages[i] + ".html", page.getStringExtra("exurl"));
        }
        help.aboutView.performClick();
        assertEquals(About.class.getName(), next(help).getComponent().getClassName());
    }

    @Test
    public void aboutSharesReviewsAndOpensDocuments() {
        About about = start(About.class);
        about.shareView.performClick();
        Intent shared = next(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.shareMessage, shared.getStringExtra(Intent.EXTRA_TEXT));
        about.reviewView.performClick();
        assertEquals("market://details?id=sdm.apps.webvery", next(about).getDataString());
        about.privacyView.performClick();
        assertEquals("https://appsite.example/docs/privacy.html", next(about).getStringExtra("exurl"));
        about.termsView.performClick();
        assertEquals("https://appsite.example/docs/terms.html", next(about).getStringExtra("exurl"));
        about.licensesView.performClick();
        assertEquals("https://appsite.example/docs/about.html", next(about).getStringExtra("exurl"));
        // Each of the five clicks returned a started activity above, and none is left over. So
        // each click started exactly one.
        assertNull(next(about));
    }
}

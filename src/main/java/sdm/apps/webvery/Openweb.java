/*
 * One-screen browser. onCreate reads AppPrefs once to set JavaScript, image loading and desktop
 * mode on the WebView. It then installs the link and download handlers, and only after that loads
 * the URL, so settings changed later take effect on the next open.
 */
package sdm.apps.webvery;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.webpack.AppPrefs;

/**
 * Shows the page given under "exurl" in a WebView, with the web settings from Settings. Links open
 * inside it, and downloads go to the download location.
 */
public class Openweb extends AppCompatActivity {

    /**
     * Sent only in desktop mode, in place of the WebView's default mobile user agent, so sites
     * serve their desktop layout.
     */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    public WebView webView;
    public AppPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openweb);

        prefs = new AppPrefs(this);
        webView = findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(prefs.isJavaScriptOnWeb());
        settings.setLoadsImagesAutomatically(prefs.isImagesOnWeb());
        if (prefs.isDesktopOnWeb()) {
            settings.setUserAgentString(DESKTOP_USER_AGENT);
            // Together these honour the page's viewport width and zoom out to fit it, so a
            // desktop-width page shows whole rather than cropped.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }

        // A WebViewClient keeps the links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // The name is guessed from the URL, the Content-Disposition header and the MIME
                // type.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                // The folder is taken relative to the external storage root; for example, a
                // location of Download gives that root's Download folder.
                File folder = new File(Environment.getExternalStorageDirectory(), prefs.getDownloadLocation());
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // DownloadManager writes straight to this file URI and keeps a notification both
                // while running and when done.
                request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
                ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(Openweb.this, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl(getIntent().getStringExtra("exurl"));
    }
}

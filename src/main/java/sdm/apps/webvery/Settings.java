/*
 * Presents the app settings: six switches bound to boolean preferences, a download folder chooser,
 * a link to the system downloads list and an entry to the pro screen. Five switches flip their
 * preference on click, while the security lock switch only opens doLock; onResume reloads every
 * switch from the preferences. Choosing a folder takes two steps: a storage permission request
 * with code 112, then FolderPicker started with code 115, whose result is stored as
 * DOWNLOADLOCATION. onCreate also makes sure a proTable exists in the webDatabase database.
 */
package sdm.apps.webvery;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.webpack.ProStatus;
import app.webpack.AppPrefs;

import lib.folderpicker.FolderPicker;

public class Settings extends AppCompatActivity {

    public Switch securityLockSwitch;
    public Switch webpackSwitch;
    public Switch longPressSwitch;
    public Switch imagesSwitch;
    public Switch javascriptSwitch;
    public Switch desktopSwitch;
    public TextView downloadLocationText;
    public TextView recentDownloadsText;
    public TextView activateProText;
    /**
     * Loaded only for non-pro users with ads enabled, and made invisible in onResume once pro is
     * active.
     */
    public AdView adView;
    public Intent folderPickerIntent;

    public ProStatus proStatus;
    public AppPrefs prefs;

    /**
     * Opened and closed within onCreate only.
     */
    public SQLiteDatabase database = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 115 belongs to the FolderPicker launches in the download location click handler and
        // in onRequestPermissionsResult.
        if (requestCode == 115) {

            if (resultCode == RESULT_OK) {
                try {
                    // The chosen path is read from the data extra. A null intent or missing extras
                    // throws, the exception is caught, and the stored location stays unchanged.
                    Bundle extras = data.getExtras();
                    String path = extras.getString("data");
                    prefs.editor.putString("DOWNLOADLOCATION", path);
                    prefs.editor.commit();
                    downloadLocationText.setText(path);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so pro status gained while another screen was open
        // shows up here. The banner is made invisible, not removed.
        if(proStatus.isPro(this)) {

            activateProText.setText("Webvery Pro is Activated.");
            activateProText.setEnabled(false);
            adView.setVisibility(View.INVISIBLE);
        }

        // The security lock switch never writes a preference itself, so its checked state is reset
        // here from isSecurityCode rather than kept from the last click.
        securityLockSwitch.setChecked(prefs.isSecurityCode());
        webpackSwitch.setChecked(prefs.isAllowWebpack());
        longPressSwitch.setChecked(prefs.isAllowOptions());
        imagesSwitch.setChecked(prefs.isImagesOnWeb());
        javascriptSwitch.setChecked(prefs.isJavaScriptOnWeb());
        desktopSwitch.setChecked(prefs.isDesktopOnWeb());

        downloadLocationText.setText(prefs.getDownloadLocation());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 112 matches the request made when storage permission is missing. An empty
        // grantResults, which Android returns when the request is interrupted, counts as a denial
        // and shows the toast.
        if (requestCode == 112) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    folderPickerIntent = new Intent(this, FolderPicker.class);
                    startActivityForResult(folderPickerIntent, 115);
                } else {
                    Toast.makeText(Settings.this, "Please grant permission to select download location.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        prefs = new AppPrefs(this);
        proStatus = new ProStatus();

        // Creates the table inside a transaction that is committed, then closes the database at
        // once; nothing else in this class uses it.
        database = openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        database.beginTransaction();
        database.execSQL("CREATE TABLE IF NOT EXISTS proTable (procode VARCHAR );");
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();

        securityLockSwitch = (Switch) findViewById(R.id.switch_enable_security_lock);
        webpackSwitch = (Switch) findViewById(R.id.switch_importing_webpack);
        longPressSwitch = (Switch) findViewById(R.id.switch_enable_long_press);
        imagesSwitch = (Switch) findViewById(R.id.switch_support_images);
        javascriptSwitch = (Switch) findViewById(R.id.switch_support_javascript);
        desktopSwitch = (Switch) findViewById(R.id.switch_support_desktop_view);

        downloadLocationText = (TextView) findViewById(R.id.textViewDownloadLocation);
        recentDownloadsText = (TextView) findViewById(R.id.textViewRecentDownloads);
        activateProText = (TextView) findViewById(R.id.textViewActivatePro);

        securityLockSwitch.setChecked(prefs.isSecurityCode());
        webpackSwitch.setChecked(prefs.isAllowWebpack());
        longPressSwitch.setChecked(prefs.isAllowOptions());
        imagesSwitch.setChecked(prefs.isImagesOnWeb());
        javascriptSwitch.setChecked(prefs.isJavaScriptOnWeb());
        desktopSwitch.setChecked(prefs.isDesktopOnWeb());

        downloadLocationText.setText(prefs.getDownloadLocation());

        adView = (AdView) findViewById(R.id.adView);
        // Both checks go through ProStatus with this activity as context, so no banner request is
        // made for pro users or when ads are off.
        if (!proStatus.isPro(Settings.this) && proStatus.isAdsEnabled(Settings.this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The banner is not hidden here; onResume runs right after onCreate and hides it.
        if(proStatus.isPro(this)) {

            activateProText.setText("Webvery Pro is Activated.");
            activateProText.setEnabled(false);
        }

        securityLockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch toggles its own checked state on click, but no preference is written
                // here, and onResume resets it when the user returns.
                Intent lockIntent = new Intent(Settings.this, doLock.class);
                startActivity(lockIntent);
            }
        });

        webpackSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the stored value instead of reading the switch's checked state; the four
                // handlers below follow the same pattern with their own keys.
                if (prefs.isAllowWebpack()) {
                    prefs.editor.putBoolean("ALLOWWEBPACK", false);
                    prefs.editor.commit();
                } else {
                    prefs.editor.putBoolean("ALLOWWEBPACK", true);
                    prefs.editor.commit();
                }
            }
        });

        longPressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.isAllowOptions()) {
                    prefs.editor.putBoolean("ALLOWOPTIONS", false);
                    prefs.editor.commit();
                } else {
                    prefs.editor.putBoolean("ALLOWOPTIONS", true);
                    prefs.editor.commit();
                }
            }
        });

        imagesSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.isImagesOnWeb()) {
                    prefs.editor.putBoolean("IMAGESONWEB", false);
                    prefs.editor.commit();
                } else {
                    prefs.editor.putBoolean("IMAGESONWEB", true);
                    prefs.editor.commit();
                }
            }
        });

        javascriptSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.isJavaScriptOnWeb()) {
                    prefs.editor.putBoolean("JAVASCIPTONWEB", false);
                    prefs.editor.commit();
                } else {
                    prefs.editor.putBoolean("JAVASCIPTONWEB", true);
                    prefs.editor.commit();
                }
            }
        });

        desktopSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.isDesktopOnWeb()) {
                    prefs.editor.putBoolean("DESKTOPONWEB", false);
                    prefs.editor.commit();
                } else {
                    prefs.editor.putBoolean("DESKTOPONWEB", true);
                    prefs.editor.commit();
                }
            }
        });

        downloadLocationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without WRITE_EXTERNAL_STORAGE the picker waits for onRequestPermissionsResult;
                // with it the picker opens at once. Both paths launch FolderPicker with code 115.
                boolean hasExternalStoragePermission = ContextCompat.checkSelfPermission(Settings.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                if (!hasExternalStoragePermission) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(Settings.this, permissions, 112);
                } else {

                    folderPickerIntent = new Intent(Settings.this, FolderPicker.class);
                    startActivityForResult(folderPickerIntent, 115);
                }
            }
        });

        recentDownloadsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the system downloads list through DownloadManager.ACTION_VIEW_DOWNLOADS,
                // with no transition animation.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(intent);
            }
        });

        activateProText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once pro is active, activateProText is disabled, which stops this click from
                // firing.
                Intent proIntent = new Intent(Settings.this, Pro.class);
                startActivity(proIntent);
            }
        });
    }
}

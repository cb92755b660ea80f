/*
 * Collects a webpack ID and a description and hands them to an email app as a submission request
 * addressed to the care_mail resource. A banner and an interstitial are loaded only for non-pro
 * users with ads enabled. The interstitial is shown when the done button is pressed with either
 * field too short, and when interstitialAd.a() returns false it is requested again instead. The
 * imported webpacks link opens Webpacks.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.ProStatus;

public class SubmitWebpack extends AppCompatActivity {

    public TextView importedWebpacksText;
    public ProStatus proStatus;
    public AdView adView;
    public EditText webpackIdField;
    public EditText descriptionField;
    public FloatingActionButton doneButton;

    /**
     * Created in onCreate for every user, but requested only when the user is not pro and ads are
     * enabled.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_webpack);

        proStatus = new ProStatus();

        webpackIdField = (EditText) findViewById(R.id.editTextWebpackID);
        descriptionField = (EditText) findViewById(R.id.editTextWebpackDescription);
        doneButton = (FloatingActionButton) findViewById(R.id.floatingActionButtonDone);
        importedWebpacksText = (TextView) findViewById(R.id.textViewImportedWebpacks);

        adView = (AdView) findViewById(R.id.adView);
        if (!proStatus.isPro(SubmitWebpack.this) && proStatus.isAdsEnabled(SubmitWebpack.this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.unit_id_interstitial));

        if (!proStatus.isPro(SubmitWebpack.this) && proStatus.isAdsEnabled(SubmitWebpack.this)) {
            loadInterstitial();
        }

        importedWebpacksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Webpacks.class);
                startActivity(intent);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each field needs at least two characters, so a single character counts as empty;
                // for example, the ID a goes to the else branch.
                if (webpackIdField.getText().length() > 1 && descriptionField.getText().length() > 1) {

                    String message = "Webpack ID : \n\n" + webpackIdField.getText() + "\n\n" +
                            "Description : \n\n" + descriptionField.getText() + "\n\n" +
                            "I am requesting you to submit this webpack to display it on featured webpacks.";

                    String webpackServiceEmail = getString(R.string.care_mail);
                    String[] addresses = {webpackServiceEmail};

                    // ACTION_SENDTO with the mail_to resource as data limits the chooser to apps
                    // that handle that URI. If no activity resolves it, the tap does nothing and
                    // no toast appears.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(getString(R.string.mail_to)));
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Submit Webpack to Featured Webpacks.");
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent, getString(R.string.send_by_mail)));
                    }
                } else {

                    // The pro and ads check is repeated inside displayInterstitial, so it runs
                    // twice on this path.
                    if (!proStatus.isPro(SubmitWebpack.this) && proStatus.isAdsEnabled(SubmitWebpack.this)) {
                        displayInterstitial();
                    }

                    Toast.makeText(SubmitWebpack.this, "Please type Webpack ID and Description.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Displays Interstitial ad.
     */
    private void displayInterstitial() {
        // When interstitialAd.a() returns true, a.c() is called; otherwise another request is
        // sent, so an ad can be ready for the next invalid submit.
        if (!proStatus.isPro(this) && proStatus.isAdsEnabled(this)) {
            if (interstitialAd.a()) {
                interstitialAd.a.c();
            } else {
                loadInterstitial();
            }
        }
    }

    /**
     * Request Interstitial ad.
     */
    public final void loadInterstitial() {
        InterstitialAd adLoader = interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.a.a(adRequest.a);
    }
}

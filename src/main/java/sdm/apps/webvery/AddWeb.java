/*
 * Collects a web address and hands it back to the calling activity, with ads around that flow.
 * onCreate prepares an interstitial and a banner, each requested only when the ad policy allows.
 * The done button then either returns the cleaned address with result code 2 under "WEBURL", or,
 * for too-short input, deals with the interstitial and asks for an address.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.util.AdPolicy;

public class AddWeb extends AppCompatActivity {

    public FloatingActionButton doneButton;

    public EditText addressInput;

    public InterstitialAd interstitialAd;
    public AdView adView;
    public AdPolicy adPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_web);

        adPolicy = new AdPolicy();

        addressInput = (EditText) findViewById(R.id.editTextActivationCode);

        doneButton = (FloatingActionButton) findViewById(R.id.floatingActionButtonDone);

        adView = (AdView) findViewById(R.id.adView);

        //Interstitial
        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadInterstitial runs, which happens just below.
        interstitialAd.setAdUnitId(getString(R.string.unit_id_interstitial));

        //Ads
        if (!adPolicy.isAdFree(AddWeb.this)) {
            if (adPolicy.shouldShowAds(AddWeb.this)) {
                loadInterstitial();
            }
        }

        if (!adPolicy.isAdFree(AddWeb.this)) {
            if (adPolicy.shouldShowAds(AddWeb.this)) {
                //Ads
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At least two characters are required: "a" falls through to the else branch,
                // while "ab" is returned.
                if (addressInput.getText().length() > 1) {
                    // Every whitespace character is removed, not only the ends, so "exa mple.com "
                    // becomes "example.com".
                    String giveintent = addressInput.getText().toString().replaceAll("\\s","");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("WEBURL", giveintent);
                    // The caller gets result code 2 and reads the address from the "WEBURL" extra.
                    setResult(2, returnIntent);
                    finish();

                } else {

                    if (!adPolicy.isAdFree(AddWeb.this)) {
                        if (adPolicy.shouldShowAds(AddWeb.this)) {

                            //Show ads
                            if (!adPolicy.isAdFree(AddWeb.this)) {
                                if (adPolicy.shouldShowAds(AddWeb.this)) {
                                    if (interstitialAd.a()) {
                                        interstitialAd.a.c();
                                    } else {
                                        // Otherwise a fresh interstitial load is started; the
                                        // toast below appears in both cases.
                                        loadInterstitial();
                                    }
                                }
                            }
                        }
                    }
                    Toast.makeText(AddWeb.this, "Please type web address.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new request each time; called at startup and again from the done button's rejection
     * path.
     */
    public final void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.a.a(interstitialRequest.a);
    }
}

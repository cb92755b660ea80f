/*
 * Builds the about screen, which wires five text links to sharing, the store listing and three web
 * documents, and loads a banner ad when the ad policy allows. All setup happens in onCreate: the
 * views are looked up first because the click listeners registered after that read those fields.
 * The three document links all open Openweb with the page address in the "exurl" extra, so that
 * key has to match what Openweb reads.
 */
package sdm.apps.webvery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.webpack.util.AdPolicy;

public class About extends AppCompatActivity {

    public AdView adView;
    public TextView shareView, reviewView, privacyView, termsView, licensesView;
    /**
     * Sent as EXTRA_TEXT by the share link, so editing it changes exactly what recipients receive.
     */
    public String shareMessage = "Meet the most simple and productive application for sharing & using websites.\n\nGet Webvery today.\n\nhttps://play.google.com/store/apps/details?id=sdm.apps.webvery";
    public AdPolicy adPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        adPolicy = new AdPolicy();

        shareView = (TextView) findViewById(R.id.textViewShare);
        reviewView = (TextView) findViewById(R.id.textViewReview);
        privacyView = (TextView) findViewById(R.id.textViewPrivacy);
        termsView = (TextView) findViewById(R.id.textViewTearms);
        licensesView = (TextView) findViewById(R.id.textViewLicenses);
        adView = (AdView) findViewById(R.id.adView);

        // The banner is requested only when the device is not ad-free and the policy also says ads
        // should show; otherwise the AdView stays in the layout with no request.
        if (!adPolicy.isAdFree(About.this)) {
            if (adPolicy.shouldShowAds(About.this)) {
                //Ads
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Code to share app
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // A plain-text type lets any app that accepts shared text appear as a target.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Webvery");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The chooser makes the user pick a target on each tap instead of reusing a stored
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share Via"));


            }
        });

        reviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Intent to launch Playstore
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY
                // keeps it from lingering once the user leaves it.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same listing is opened as a web
                    // address so a browser can show it.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(getApplicationContext(), Openweb.class);
                // Openweb reads the page address from the "exurl" extra.
                sendIntent.putExtra("exurl", "https://appsite.example/docs/privacy.html");
                startActivity(sendIntent);
            }
        });

        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(getApplicationContext(), Openweb.class);
                sendIntent.putExtra("exurl", "https://appsite.example/docs/terms.html");
                startActivity(sendIntent);
            }
        });
        licensesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(getApplicationContext(), Openweb.class);
                sendIntent.putExtra("exurl", "https://appsite.example/docs/about.html");
                startActivity(sendIntent);
            }
        });

    }
}

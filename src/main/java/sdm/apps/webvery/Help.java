/*
 * Shows the help screen, where each of five text views leads elsewhere when tapped. Four of them
 * start Openweb with a documentation page URL in the "exurl" extra, which is the same key the
 * notification receiver uses. The about view starts the About activity with no extras. A banner ad
 * is requested only when AdHelper reports ads are not disabled and can be loaded.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import app.webpack.AdHelper;

public class Help extends AppCompatActivity {

    public AdView adView ;
    public AdHelper adHelper ;
    public TextView aboutView , gettingStartedView , faqView , guideView , realLifeView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // The helper is created before the ad checks below because both of those checks go through
        // it.
        adHelper = new AdHelper();

        aboutView = (TextView)findViewById(R.id.textViewAbout) ;
        gettingStartedView = (TextView)findViewById(R.id.textViewGettingStarted) ;
        faqView = (TextView)findViewById(R.id.textViewWebpackFaq) ;
        guideView = (TextView)findViewById(R.id.textViewGuideforWebapck) ;
        realLifeView = (TextView)findViewById(R.id.textViewWebpackInRealLife) ;

        adView = (AdView)findViewById(R.id.adView);


        // Request an ad only when the helper allows it.
        if(!adHelper.adsDisabled(this)) {
            if(adHelper.canLoadAds(this)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        // Every documentation listener builds a new intent on each tap, so nothing from an earlier
        // tap carries over.
        gettingStartedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Openweb.class);
                // This getting-started page is one of four documentation pages opened from this
                // screen.
                String url = "https://pages.example/docs/getting-started.html" ;
                intent.putExtra("exurl", url);
                startActivity(intent);
            }
        });


        faqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Openweb.class);
                // The FAQ page uses the same "exurl" extra that Openweb is given everywhere else.
                String url = "https://pages.example/docs/faq.html" ;
                intent.putExtra("exurl", url);
                startActivity(intent);
            }
        });

        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Openweb.class);
                // The guide view opens the page about creating a webpack.
                String url = "https://pages.example/docs/create-webpack.html" ;
                intent.putExtra("exurl", url);
                startActivity(intent);
            }
        });

        realLifeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Openweb.class);
                // The real-life view opens the documentation index rather than a page of its own.
                String url = "https://pages.example/docs/index.html" ;
                intent.putExtra("exurl", url);
                startActivity(intent);
            }
        });


        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other listeners, this one starts its target from the activity itself
                // and passes no URL.
                Intent intent = new Intent(Help.this,About.class);
                startActivity(intent);
            }
        });

    }


}

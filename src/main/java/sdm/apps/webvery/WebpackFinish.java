/*
 * Shows the Webpack ID passed in by the launching screen and lets the user copy it, share it as a
 * link, or go home. onCreate reads the "code" and "name" extras into fields that the click
 * listeners use later. The text shown in codeText, not the field, is what gets copied, shared and
 * passed on. Back and the home button leave the same way: NavigationHelper.onLeave runs, then
 * MainActivity starts in a cleared task carrying the code as "finishcode".
 */
package sdm.apps.webvery;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webvery.core.AdHelper;

public class WebpackFinish extends AppCompatActivity {

    public TextView codeText,shareView,webpackIdText;
    public String code = "",name = "Untitled";
    public ImageView copyIcon;
    public FloatingActionButton homeFab;
    public AdView adView;
    public AdHelper adHelper;

    /**
     * Replaces the normal back behaviour without calling super. Clearing the task drops this
     * screen and everything below it, so MainActivity starts as the only activity.
     */
    @Override
    public void onBackPressed() {
        NavigationHelper.onLeave();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("finishcode", codeText.getText());
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpack_finish);
        
        adHelper = new AdHelper();

        codeText = findViewById(R.id.textViewCode);
        copyIcon = findViewById(R.id.imageViewCopy);
        shareView = findViewById(R.id.textViewShare);
        webpackIdText = findViewById(R.id.textViewLiveID);
        homeFab = findViewById(R.id.floatingActionButton);
        Intent fintent = getIntent();

        if(fintent != null){
            // The extras replace the field defaults only when an Intent is present. The code is
            // then shown twice: once plainly and once in bold inside a sentence.
            code = fintent.getStringExtra("code");
            name = fintent.getStringExtra("name");
            codeText.setText(code);
            // From API 24 the fromHtml overload that takes a flag is used; older releases only
            // have the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                webpackIdText.setText(Html.fromHtml("Now anyone can access this Webpack with Webpack ID <b>"+code+"</b>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                webpackIdText.setText(Html.fromHtml("Now anyone can access this Webpack with Webpack ID <b>"+code+"</b>"));
            }
        }

        adView = findViewById(R.id.adView);
        // An ad is requested only when the user is not ad-free and AdHelper allows loading;
        // otherwise the AdView stays empty.
        if(!adHelper.isAdFree(this)) {
            if(adHelper.canLoadAds(this)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is not copied, so no blank clip is set and no toast appears.
                if(!codeText.getText().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(codeText.getText());
                    Toast.makeText(getApplicationContext(), "Copied to clipboard.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is the portal address with the code appended straight after the
                // question mark, so code ABC123 ends the link with "?ABC123".
                final String shareText = "Get Webpack "+name+" for Webvery."+"\n\n"+"https://portal.example/?"+codeText.getText();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Webvery");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The chooser lets the user pick any app that accepts a plain-text send.
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        });

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same steps as onBackPressed, so both exits behave the same way.
                NavigationHelper.onLeave();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("finishcode", codeText.getText());
                startActivity(i);
            }
        });
    }
}

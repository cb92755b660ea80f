/*
 * Imports a webpack by ID: the ID is rearranged into a path segment, fetched as JSON through
 * Volley, and the JSON is returned to the caller. The screen closes at once when settings forbid
 * imports. Otherwise the ID comes either from the text field through the done button or from an
 * "excode" intent extra, which starts loading straight away. loadWebpack shows a blocking progress
 * dialog. On success it returns result code 3 with the JSON and the original ID; request errors
 * and parsing exceptions dismiss the dialog, show a toast and finish.
 */
package sdm.apps.webvery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.util.AdPolicy;
import app.webpack.AppPrefs;
import app.webpack.util.UrlDecoder;
import app.webpack.VolleySingleton;

import org.json.JSONObject;

public class AddWebPack extends AppCompatActivity {

    public AppPrefs settingsChecker;

    public TextView createView, featuredView;
    public FloatingActionButton doneButton;
    public EditText webpackIdInput;
    public ProgressDialog progressDialog;
    public AdView adView;
    public AdPolicy adPolicy;
    public UrlDecoder urlDecoder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_web_pack);

        settingsChecker = new AppPrefs(getApplicationContext());
        adPolicy = new AdPolicy();
        urlDecoder = new UrlDecoder();

        // The return right after finish keeps the listeners and the "excode" import below from
        // being set up.
        if (!settingsChecker.isAllowWebpack()) {
            Toast.makeText(this, "Importing Webpack is not allowed. Please check your settings.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        createView = (TextView) findViewById(R.id.textViewCreate);
        doneButton = (FloatingActionButton) findViewById(R.id.floatingActionButtonDone);
        webpackIdInput = (EditText) findViewById(R.id.editTextWebpackID);
        featuredView = (TextView) findViewById(R.id.textViewFeaturedWebpacks);
        adView = (AdView) findViewById(R.id.adView);

        if (!adPolicy.isAdFree(AddWebPack.this)) {
            if (adPolicy.shouldShowAds(AddWebPack.this)) {
                //Ads
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Importing ..");
        // The dialog cannot be cancelled by the user, so only the loadWebpack outcomes dismiss it.
        progressDialog.setCancelable(false);

        createView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(getApplicationContext(), CreateWebpack.class);
                startActivity(sendIntent);
            }
        });

        featuredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(getApplicationContext(), Openweb.class);
                sendIntent.putExtra("exurl", "https://appsite.example/featured/index.html");
                startActivity(sendIntent);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input passes this check, becomes empty after trim, and then
                // fails inside loadWebpack, which ends in the not-found toast.
                if (!webpackIdInput.getText().toString().equals("")) {
                    String ExtraOne = webpackIdInput.getText().toString().trim();
                    loadWebpack(ExtraOne);
                } else {
                    Toast.makeText(AddWebPack.this, "Please type Webpack ID.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Intent excode = getIntent();

        // An "excode" extra fills the field and starts the import at once, untrimmed, without
        // waiting for the done button.
        if (excode != null) {

            String mExcode = excode.getStringExtra("excode");

            if (mExcode != null) {
                webpackIdInput.setText(mExcode);
                loadWebpack(mExcode);
            }
        }

    }

    public final void loadWebpack(final String webpackId) {

        // The dialog is shown before parsing so the catch block can dismiss it on bad input.
        progressDialog.show();

        try {

            // The lowercased ID is reversed; the second character of the result is a digit n. The
            // first character plus characters 2 up to n form the segment. Example: "XYZ4W" gives
            // "w4zyx", n is 4, and the segment is "w" plus "zyx", that is "wzyx". With n of 1 the
            // segment is only the first character.
            StringBuffer s = new StringBuffer(webpackId.toLowerCase());
            s = s.reverse();
            String sEx = String.valueOf(s);

            String sEx_1 = sEx.substring(1, 2);

            int sEx_1_int = Integer.parseInt(sEx_1);

            String sEx_2 = sEx.substring(0, 1);
            String sEx_3 = sEx.substring(2, sEx_1_int + 1);
            String nWebPack = sEx_2 + sEx_3;

            // The base address comes from UrlDecoder.transform, and the rearranged segment is
            // appended as the last path part.
            String url = urlDecoder.transform("lxxtw>33etm2q}nwsr2gsq3fmrw", 4)
                    + "/"
                    + nWebPack;

            if (!nWebPack.equals("")) {

                // 0 is the GET method
                JsonObjectRequest getWebpack = new JsonObjectRequest(0
                        , url
                        , null
                        , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        JSONObject jsonResponse = (JSONObject) response;
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("jsonString", jsonResponse.toString());
                        // The caller gets the ID as typed, not the rearranged segment, next to the
                        // JSON string under "jsonString".
                        returnIntent.putExtra("webpackID", webpackId);
                        // Result code 3 marks a webpack import result.
                        setResult(3, returnIntent);
                        progressDialog.dismiss();
                        finish();
                    }
                }
                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        Toast.makeText(AddWebPack.this, "Sorry no Webpack is available at this Webpack ID.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

                // The request joins the shared queue from VolleySingleton, and its callbacks run
                // later, after loadWebpack has returned.
                VolleySingleton.getInstance(AddWebPack.this).getQueue().add(getWebpack);

            }
        } catch (Exception e) {
            progressDialog.dismiss();
            Toast.makeText(AddWebPack.this, "Sorry no Webpack is available at this Webpack ID.", Toast.LENGTH_SHORT).show();
            finish();
        }

    }
}

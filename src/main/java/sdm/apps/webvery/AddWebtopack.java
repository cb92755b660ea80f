/*
 * Lets the user build a named list of up to 25 website addresses and publish it to a server as a
 * JSON POST request. The add button turns each typed entry into a URL and appends it to the shared
 * urls list. The delete view removes the newest entry, and both handlers redraw the on-screen list
 * from that list. The done button asks for confirmation, then builds the JSON body, derives the
 * checksum field from the name, the URLs and the icon, and queues the request on the shared Volley
 * queue. scramble reads the checksum that publishing stored.
 */
package sdm.apps.webvery;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.common.ErrorListener;
import app.webpack.common.NetworkHelper;
import app.webpack.common.ResponseListener;
import app.webpack.common.StringDecoder;
import app.webpack.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWebtopack extends AppCompatActivity {
    public TextView titleView,websitesView, deleteSiteView;
    public EditText urlInput;
    public FloatingActionButton addButton,doneButton;
    public String webpackName ="Webpack";
    public String icon ="0";
    public SQLiteDatabase database = null;
    /**
     * Entries in the order they were added; the add and delete handlers change urlCount with every
     * change to this list, so urlCount - 1 is the index of the newest entry.
     */
    public List<String> urls = new ArrayList<>();
    public int urlCount=0;
    /**
     * Set only when the user confirms publishing; until then it stays 0, which is what scramble
     * appends if called earlier.
     */
    public int checksum=0;
    public StringDecoder stringDecoder;
    public NetworkHelper networkHelper;
    public ProgressDialog publishDialog;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_webtopack);

              // Opens or creates the private database and makes sure the webCatMe table exists;
              // the schema change commits because setTransactionSuccessful runs before
              // endTransaction.
              database = this.openOrCreateDatabase("webDatabase", this.MODE_PRIVATE, null);
              database.beginTransaction();
              database.execSQL("CREATE TABLE IF NOT EXISTS webCatMe (id INTEGER PRIMARY KEY AUTOINCREMENT, webpackid VARCHAR);");
              database.setTransactionSuccessful();
              database.endTransaction();

         titleView =(TextView) findViewById(R.id.textViewWebpackTitle);
         deleteSiteView =(TextView)findViewById(R.id.textViewDeleteSite);
         addButton =(FloatingActionButton) findViewById(R.id.floatingActionButtonAdd);
         doneButton =(FloatingActionButton) findViewById(R.id.floatingActionButtonDone);
         urlInput=(EditText) findViewById(R.id.editTextAddUrl);
         websitesView =(TextView) findViewById(R.id.textViewWebsites);
         websitesView.setText("");
         deleteSiteView.setVisibility(View.GONE);
         publishDialog = new ProgressDialog(this);
         publishDialog.setMessage("Publishing ..");
         publishDialog.setCancelable(false);
         stringDecoder = new StringDecoder();
         networkHelper = new NetworkHelper();

        // The name and icon passed by the launching screen replace the defaults; icon must hold a
        // number, because publishing parses it with Long.parseLong.
        Intent intent=getIntent();
        if (intent!=null) {
            webpackName = intent.getStringExtra("webpackname");
            icon = intent.getStringExtra("icon");

        }
        titleView.setText("Add sites to " + webpackName);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.unit_id_interstitial));


            // Ads are requested only when the user is not premium and a connection exists, so
            // premium users never trigger a load here.
            if (!networkHelper.isPremium(this) && networkHelper.isConnected(this)) {
                loadInterstitialAd();
            }


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           String url = urlInput.getText().toString();

            // Input that is empty or only whitespace is ignored without any message.
            if (!url.replaceAll("\\s", "").equals("")) {


                    // Once 25 entries exist, further adds are refused with a toast, so the list
                    // never grows past 25.
                    if (urlCount < 25) {
                        // The empty check above looks at the text with its whitespace removed too.
                        url = urlInput.getText().toString().replaceAll("\\s", "");
                        url = normalizeUrl(url);

                        urls.add(url);
                        urlInput.setText("");
                        deleteSiteView.setVisibility(View.VISIBLE);

                        String allSites = "";

                        // The whole list is redrawn on each add, each entry preceded by a blank
                        // line.
                        for (int i = 0; i < urls.size(); i++) {

                            String weburl = urls.get(i);

                            //Cut down long URL  ..
                            if (weburl.length() > 45) {
                                // An entry of 50 characters, for example, shows as its first 43
                                // characters followed by " ..", while entries of 45 or fewer show
                                // in full; the stored URL is not shortened.
                                weburl = weburl.substring(0, 43);
                                weburl += " ..";
                            }

                            allSites += "\n\n" + weburl;

                        }
                        websitesView.setText(allSites);
                        urlCount++;
                    } else {
                        Toast.makeText(AddWebtopack.this, "You can add maximum 25 Website to 1 Webpack.", Toast.LENGTH_SHORT).show();
                    }


               }

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is offered only when at least one URL has been added.
                if (urls.size()>0){



                    AlertDialog.Builder builder = new AlertDialog.Builder(AddWebtopack.this);
                    builder.setTitle("Publish Webpack");
                    String msg = "Webpack " + webpackName + " contains " + urls.size() + " websites.\n\nDo you wants to publish it ?\n\nOnce it is published, all sites in Webpack will be available to use with Webpack ID.";
                    builder.setMessage(msg);

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog was made non-cancelable, so the user cannot
                            // dismiss it while the request is in flight.
                            publishDialog.show();
                            try {
                                // Body sent to the server: name, icon, and the URLs as a JSON
                                // array in the order they were added.
                                JSONObject jsonData = new JSONObject();
                                jsonData.put("name", webpackName);

                                jsonData.put("icon", icon);

                                JSONArray jsonReservations = new JSONArray();
                                for (int i = 0; i < urls.size(); i++) {
                                    jsonReservations.put(urls.get(i));
                                }
                                jsonData.put("urls", jsonReservations);

                                int nameChecksum = 0;
                                for (int n = 0; n < webpackName.length(); n++) {
                                    nameChecksum += webpackName.charAt(n);
                                }

                                // The URL sum is a long, so the addition below is done in long
                                // arithmetic before being turned into its decimal string.
                                long urlsChecksum = 0L;
                                for (int iterator = 0; iterator < urls.size(); iterator++) {
                                    String current = urls.get(iterator);
                                    for (int c = 0; c < current.length(); c++) {
                                        urlsChecksum += current.charAt(c);
                                    }
                                }
                                String first = String.valueOf(nameChecksum + urlsChecksum + Long.parseLong(icon));
                                int last = 0;
                                for (int loop = 0; loop < first.length(); loop++) {
                                    last += first.charAt(loop);
                                }

                                checksum = last;

                                String serverLink = stringDecoder.decode("lxxtw>33etm2q}nwsr2gsq3fmrw", 4);

                                // Method 1 is Volley's POST; the result goes to the response or
                                // error listener built with this activity.
                                JsonObjectRequest request = new JsonObjectRequest(
                                        1, serverLink, jsonData, new ResponseListener(AddWebtopack.this), new ErrorListener(AddWebtopack.this)
                                );

                                // Queued on the app-wide Volley queue, so the request is sent
                                // asynchronously and this click handler returns at once.
                                VolleySingleton.getInstance(AddWebtopack.this).getQueue().add(request);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    };

                    builder.setPositiveButton("Publish", dialogClickListener);
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else {
                    // With an empty list, non-premium connected users get the ad step before the
                    // reminder toast; all other users see only the toast.
                    if (!networkHelper.isPremium(AddWebtopack.this) && networkHelper.isConnected(AddWebtopack.this)) {
                        if (interstitialAd.a()) {
                            interstitialAd.a.c();
                        } else {
                            loadInterstitialAd();
                        }
                    }
                    Toast.makeText(AddWebtopack.this, "Please add websites to Webpack first.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        deleteSiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the newest entry at index urlCount - 1, so deletes undo adds in reverse
                // order; with no entries the click does nothing.
                if (urlCount>0) {
                    urls.remove(urlCount - 1);
                    urlCount--;

                    String allSites = "";

                    for (int i = 0; i < urls.size(); i++) {

                        String weburl = urls.get(i);

                        //Cut down long URL  ..
                        if (weburl.length() > 45) {
                            weburl = weburl.substring(0, 43);
                            weburl += " ..";
                        }

                        allSites += "\n\n" + weburl;

                    }
                    websitesView.setText(allSites);

                    // Once the last entry is gone, the delete view is hidden again, matching its
                    // state at start-up.
                    if (urlCount==0) {
                        websitesView.setText("");
                        deleteSiteView.setVisibility(View.GONE);
                    }


                }
            }
        });

    }

    /**
     * Builds a default ad request and passes it to the interstitial; called at start-up and again
     * from the done button when the list is empty.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.a.a(adRequest.a);
    }

        //Method to attempt to make most of the website look like website if possible. Otherwise search on Google ;-)
        public String normalizeUrl (String text){

            // Text that is not a web URL is encoded into the search query.
            String url = "http://www.google.com/search?q=" + Uri.encode(text) ;
                       if (Patterns.WEB_URL.matcher(text).matches()) {
                        if (URLUtil.isHttpUrl(text)) {
                        url = text;
                        } else if (text.length() > 8) {
                        if (text.substring(0, 8).equalsIgnoreCase("https://")) {
                            url = text;
                        } else {
                            url = "http://" + text;
                        }
                    } else {
                        url = "http://" + text;
                    }
                }

                return url;
        }


            /**
             * Inserts the input's length after its first character, appends the checksum,
             * upper-cases the result and reverses it. For example, "abc" with checksum 163 becomes
             * "a3bc163", then "A3BC163", and is returned as "361CB3A". An empty input throws
             * StringIndexOutOfBoundsException at the first substring.
             */
            public final String scramble(String inputString) {

                int lengthOfInputString = inputString.length();
                String firstCharacter = inputString.substring(0, 1);

                firstCharacter += lengthOfInputString;

                String otherWord = inputString.substring(1, lengthOfInputString);

                String finalWord = firstCharacter + otherWord;

                finalWord += checksum;

                //Now lets reverse string
                StringBuffer stringBuffer = new StringBuffer(finalWord.toUpperCase());
                stringBuffer = stringBuffer.reverse();

                String reverseOfString = String.valueOf(stringBuffer);
                return reverseOfString;
            }



  }

/*
 * Runs the main screen: websites are kept in a local SQLite database by category, a horizontal
 * strip lists categories or imported webpacks, and a grid shows the sites of the selected one.
 * onCreate creates the tables, sends first launches and locked installs to other activities, wires
 * the icons and menu, and may forward an incoming webpack code to the import screen. Results
 * return through onActivityResult under request codes 2, 3 and 4. Every site insert in this class
 * goes through saveWebFromUrl, which reloads the grid via loadWebs, while showCategories and
 * showWebpacks share currentCategory, webpackMode and the categories list.
 */
package sdm.apps.webvery;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.webpack.AppPrefs;
import app.webpack.Category;
import app.webpack.CategoryAdapter;
import app.webpack.ExitNoListener;
import app.webpack.ExitYesListener;
import app.webpack.NetworkHelper;
import app.webpack.ReviewLaterListener;
import app.webpack.ReviewNowListener;
import app.webpack.ShareLaterListener;
import app.webpack.ShareNowListener;
import app.webpack.WebAdapter;
import app.webpack.WebItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

 public ImageView webpackIcon, addWebpackImage, menuIcon, categoryIcon;
 public RecyclerView categoryRecyclerView;
 public RecyclerView.Adapter categoryAdapter;
 public AppPrefs prefs;
 /**
  * Consulted in onBackPressed to decide whether an interstitial ad may be shown.
  */
 public NetworkHelper networkHelper;
 public String shareText = "Meet the most simple and productive application for sharing & using websites.\n\nGet Webvery today.\n\nhttps://play.google.com/store/apps/details?id=sdm.apps.webvery";
/**
 * 0 while the strip shows the built-in categories (set by showCategories), 1 while it shows
 * imported webpacks (set by showWebpacks); the webpack icon's click handler reads it to switch
 * between the two.
 */
public int webpackMode = 0;
/**
 * Indexes into this array are hard-coded in showCategories, and loadWebs compares currentCategory
 * with these exact spellings to pick a default list. An entry can only be renamed together with
 * its matching branch there.
 */
public String[] categoryNames = {"Social Networking", "Email", "Blogging", "Encyclopedia","Images",
        "News", "Search Engines", "Videos", "Sports", "Educational", "Technology", "Programming", "Shopping", "Photo Editing", "Jobs", "Music", "Recharge","File Sharing","Document Editior","URL Shorteners","Recipes","Bussiness","Personal","Other"};
/**
 * Default sites per built-in category, inserted by addUrls the first time loadWebs finds that
 * category empty; entries may omit the scheme, since normalizeUrl adds one.
 */
public String[] socialUrls=new String[]{"https://www.facebook.com","https://twitter.com","https://www.linkedin.com","https://www.pinterest.com","https://instagram.com","https://tumblr.com","https://flickr.com","https://reddit.com","https://quora.com"};
public String[] emailUrls=new String[]{"https://mail.google.com","https://zoho.com/mail","https://outlook.live.com","https://mail.com","https://login.yahoo.com","https://gmx.com","https://fastmail.com"};
public String[] blogUrls=new String[]{"https://blogger.com","https://wordpress.org","https://ghost.org","https://tumblr.com","https://weebly.com","https://medium.com","https://wix.com","https://penzu.com","https://svbtle.com"};
public String[] encyclopediaUrls=new String[]{"https://wikipedia.org","https://encyclopedia.com","https://bartleby.com","https://questia.com/library","https://eol.org","https://scholarpedia.org"};
public String[] imageUrls=new String[]{"https://pixabay.com","https://instagram.com","https://photobucket.com","https://freestocks.org","https://skitterphoto.com","https://lifeofpix.com","https://stocksnap.io","https://imgur.com","https://deviantart.com","https://weheartit.com","https://flickr.com","https://500px.com"};
public String[] newsUrls=new String[]{"https://yahoo.com/news","https://news.google.com","https://huffingtonpost.com","https://edition.cnn.com","https://foxnews.com","https://nbcnews.com","https://theguardian.com/international","https://bbc.com/news"};
public String[] searchUrls=new String[]{"https://www.google.com","https://www.bing.com","https://www.yahoo.com","https://www.ask.com","https://www.aol.com","https://duckduckgo.com","https://www.baidu.com","https://www.wolframalpha.com","https://archive.org","https://www.yandex.com"};
public String[] videoUrls=new String[]{"https://www.youtube.com","https://www.dailymotion.com","https://vimeo.com","https://www.twitch.tv","https://archive.org/details/movies","https://open-video.org/","https://www.ted.com/talks","https://9gag.com/video"};
public String[] sportsUrls=new String[]{"https://www.espn.com","https://sports.yahoo.com","https://www.cbssports.com","https://www.si.com","https://www.foxsportsasia.com","https://www.sbnation.com","https://www.sportingnews.com"};
public String[] educationUrls=new String[]{"https://www.edx.org","https://www.khanacademy.org","https://academicearth.org","https://www.brightstorm.com","https://cosmolearning.org"};
public String[] technologyUrls=new String[]{"https://techcrunch.com","https://thenextweb.com","https://www.wired.com","https://gizmodo.com","https://www.cnet.com","https://www.theverge.com","https://www.digitaltrends.com","https://www.techradar.com"};
public String[] programmingUrls=new String[]{"https://www.w3schools.com","https://www.tutorialspoint.com","https://www.codecademy.com","https://www.udemy.com","https://www.edx.org","https://www.coursera.org","https://www.codewars.com","https://www.freecodecamp.com","https://www.theodinproject.com","https://in.udacity.com","https://www.codeavengers.com","https://tutsplus.com","https://www.codeschool.com"};
public String[] shoppingUrls=new String[]{"https://www.amazon.com","https://www.ebay.com","https://www.walmart.com","https://www.alibaba.com","https://www.flipkart.com","https://www.snapdeal.com"};
public String[] photoEditingUrls=new String[]{"https://www.befunky.com","https://funphotobox.com","https://photo505.com","https://www.loonapix.com","https://funny.pho.to","https://picjoke.net","https://www.fotor.com"};
public String[] jobUrls=new String[]{"https://www.roberthalf.com","https://www.careerbuilder.com","https://www.indeed.com","https://www.job.com","https://www.theladders.com","https://www.linkedin.com","https://www.glassdoor.com","https://www.simplyhired.com"};
public String[] musicUrls=new String[]{"https://www.yahoo.com/entertainment/music","https://soundcloud.com","https://myspace.com","https://tunein.com","https://www.last.fm","https://www.iheart.com","https://www.allmusic.com","https://www.jango.com","https://www.radio.com","https://gaana.com","https://www.saavn.com"};
public String[] rechargeUrls=new String[]{"https://paytm.com","https://www.freecharge.com","https://www.mobikwik.com","https://www.rechargeitnow.com"};
public String[] fileSharingUrls=new String[]{"https://www.google.com/drive","https://www.dropbox.com","https://www.4shared.com","https://www.mediafire.com","https://www.box.com"};   
public String[] documentEditorUrls=new String[]{"https://stackedit.io","https://markable.in","https://www.writeurl.com","https://www.hemingwayapp.com","https://draftin.com"};                    
public String[] urlShortenerUrls=new String[]{"https://goo.gl","https://bitly.com","https://tinyurl.com","https://tiny.cc","https://www.livechatinc.com/url-shortener","https://is.gd"};
public String[] recipeUrls=new String[]{"https://www.allrecipes.com","https://www.foodnetwork.com","https://www.geniuskitchen.com","https://www.thekitchn.com","https://www.yummly.com"};
public String[] businessUrls=new String[]{"https://www.bigcommerce.com","https://imcreator.com","https://www.shopify.com","https://www.sitey.com","https://www.squarespace.com","https://www.weebly.com","https://www.wix.com"};
/**
 * Personal and Other are seeded with a single placeholder entry each.
 */
public String[] personalUrls=new String[]{"example.com"};
public String[] otherUrls=new String[]{"example.com"};
    /**
     * Name of the category whose sites fill the grid; saveWebFromUrl reloads this category after
     * each insert, and showWebpacks leaves it at the last pack it read.
     */
    public String currentCategory = categoryNames[0];
    /**
     * Backing list for the category strip, cleared and refilled by showCategories and
     * showWebpacks.
     */
    public List<Category> categories = new ArrayList<>();
    /**
     * Long-lived handle opened in onCreate and used by loadWebs, showWebpacks and the result
     * handlers; the pro checks open separate handles and close them again.
     */
    public SQLiteDatabase database = null;
    public WebItem webItem;
    /**
     * Backing list for the web grid; cleared at the start of every loadWebs call and handed to
     * each new WebAdapter.
     */
    public List<WebItem> webs = new ArrayList<>();
    /**
     * Index into SelectWebpackIcon.iconResIds of the last webpack row read by showWebpacks, used
     * for the header icon.
     */
    public int iconIndex = 0;
    /**
     * Created only when proTable is empty, so it stays null on pro installs.
     */
    public InterstitialAd interstitialAd;
    public RecyclerView webRecyclerView;
    public RecyclerView.Adapter webAdapter;
    public TextView categoryText;
    public FloatingActionButton addWebFab;

    /**
     * Rebuilds the grid for one category, optionally limited to titles starting with searchText.
     * It first counts the category's rows; if there are some, it reads them newest first into webs
     * and installs a fresh WebAdapter. If there are none, a built-in category is seeded from its
     * default array, and each insert calls back into this method, so the last nested call fills
     * the grid. searchText must not be null; pass an empty string for no filter.
     */
    public void loadWebs(String category, String searchText) {
        // currentCategory keeps the unescaped name; only the local copy used in the query is
        // converted.
        currentCategory=category;
        // Stored text has each apostrophe replaced by a tilde, so the lookup value is converted
        // the same way. Because reading maps tildes back, a literal tilde stored in a title or URL
        // comes back as an apostrophe.
        category = category.replaceAll("'", "~");
        webs.clear();
        // Detaching the adapter first leaves the grid empty when nothing below installs a new one,
        // for example a search that matches no title.
        webRecyclerView.setAdapter(null);

        String selectCategory = "SELECT count(*) FROM webTable WHERE cat = ?";
        Cursor c = database.rawQuery(selectCategory, new String[]{category});
        // If the count cannot be read, the grid stays empty and nothing is seeded.
        if (c != null) if (c.moveToFirst()) {
            if (c.getInt(0) > 0) {
                String selectWebs;
                String[] selectArgs;
                if (searchText.equals("")) {
                    selectWebs = "SELECT  DISTINCT id,title,iurl,url FROM webTable WHERE cat = ? ORDER BY id DESC";
                    selectArgs = new String[]{category};
                } else {
                    selectWebs = "SELECT  DISTINCT id,title,iurl,url FROM webTable WHERE cat = ? AND title LIKE ? ORDER BY id DESC";
                    // LIKE with a trailing % is a prefix match, so searching "go" finds titles
                    // beginning with those two letters; SQLite compares ASCII letters without
                    // regard to case.
                    selectArgs = new String[]{category, searchText + "%"};
                }
                Cursor webCursor = database.rawQuery(selectWebs, selectArgs);

// looping through all rows and adding to list
            if (webCursor != null) if (webCursor.moveToFirst()) {
                do {
                    String id = webCursor.getString(webCursor.getColumnIndex("id"));
                    // Columns are looked up by name, and titles, icon URLs and URLs have their
                    // stored tildes turned back into apostrophes.
                    String title = webCursor.getString(webCursor.getColumnIndex("title")).replaceAll("~", "'");
                    String iurl = webCursor.getString(webCursor.getColumnIndex("iurl")).replaceAll("~", "'");
                    String url = webCursor.getString(webCursor.getColumnIndex("url")).replaceAll("~", "'");

                    // adding to web list
                    webItem = new WebItem(id, title, iurl, url);
                    webs.add(webItem);

                }
                while (webCursor.moveToNext());

                // A new adapter over the shared webs list is built on every load.
                webAdapter = new WebAdapter(webs, database, getApplicationContext());
                webRecyclerView.setAdapter(webAdapter); // set the Java list into adapter
                webAdapter.notifyDataSetChanged();// Notify recyclerView to  implement the change in data
            }
            if (webCursor != null) {
                webCursor.close();
            }
        }
            else {
                // if no web is stored for a built-in category, add its default websites
                if (currentCategory.equals("Social Networking")) {
                    addUrls(socialUrls);
                } else if (currentCategory.equals("Email")) {
                    addUrls(emailUrls);
                } else if (currentCategory.equals("Blogging")) {
                    addUrls(blogUrls);
                } else if (currentCategory.equals("Encyclopedia")) {
                    addUrls(encyclopediaUrls);
                } else if (currentCategory.equals("Images")) {
                    addUrls(imageUrls);
                } else if (currentCategory.equals("News")) {
                    addUrls(newsUrls);
                } else if (currentCategory.equals("Search Engines")) {
                    addUrls(searchUrls);
                } else if (currentCategory.equals("Videos")) {
                    addUrls(videoUrls);
                } else if (currentCategory.equals("Sports")) {
                    addUrls(sportsUrls);
                } else if (currentCategory.equals("Educational")) {
                    addUrls(educationUrls);
                } else if (currentCategory.equals("Technology")) {
                    addUrls(technologyUrls);
                } else if (currentCategory.equals("Programming")) {
                    addUrls(programmingUrls);
                } else if (currentCategory.equals("Shopping")) {
                    addUrls(shoppingUrls);
                } else if (currentCategory.equals("Photo Editing")) {
                    addUrls(photoEditingUrls);
                } else if (currentCategory.equals("Jobs")) {
                    addUrls(jobUrls);
                } else if (currentCategory.equals("Music")) {
                    addUrls(musicUrls);
                } else if (currentCategory.equals("Recharge")) {
                    addUrls(rechargeUrls);
                } else if (currentCategory.equals("File Sharing")) {
                    addUrls(fileSharingUrls);
                } else if (currentCategory.equals("Document Editior")) {
                    addUrls(documentEditorUrls);
                } else if (currentCategory.equals("URL Shorteners")) {
                    addUrls(urlShortenerUrls);
                } else if (currentCategory.equals("Recipes")) {
                    addUrls(recipeUrls);
                } else if (currentCategory.equals("Bussiness")) {
                    addUrls(businessUrls);
                } else if (currentCategory.equals("Personal")) {
                    addUrls(personalUrls);
                } else if (currentCategory.equals("Other")) {
                    // Names not listed here, including imported webpack names, fall through with
                    // nothing seeded and the grid left empty.
                    addUrls(otherUrls);
                }

            }
        }
        // The count cursor is closed only after the seeding branch, which may itself run nested
        // loadWebs calls on the same database.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Sets up storage, start-up routing, the review and share prompt counter, both lists, the
     * daily reminder, ads and all click handlers. An incoming webpack code is handled last, so the
     * early returns in that final block skip only the import launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = new AppPrefs(this);
        networkHelper=new NetworkHelper();

        // get intent data
        Intent intent = getIntent();

// Get the action of the intent
        String action = intent.getAction();

        // The database handle is kept in the field for the lifetime of the activity.
        database = openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        // All five tables are created only if missing, inside one transaction, so a fresh install
        // has every table before any query below.
        database.beginTransaction();
        database.execSQL("CREATE TABLE IF NOT EXISTS webTable (id INTEGER PRIMARY KEY AUTOINCREMENT , title VARCHAR ,iurl VARCHAR  ,url VARCHAR ,cat VARCHAR );");
        database.execSQL("CREATE TABLE IF NOT EXISTS webCat (id INTEGER PRIMARY KEY AUTOINCREMENT , name VARCHAR, icon VARCHAR,webpackid VARCHAR);");
        // A row in codeTable turns on the start-up lock, and a row in proTable removes ads and
        // hides a menu item; the shown code only counts the rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS codeTable (code VARCHAR );");
        database.execSQL("CREATE TABLE IF NOT EXISTS proTable (procode VARCHAR );");
        database.execSQL("CREATE TABLE IF NOT EXISTS webCatMe (id INTEGER PRIMARY KEY AUTOINCREMENT , webpackid VARCHAR);");
        database.setTransactionSuccessful();
        database.endTransaction();

        // The flag defaults to true, so a missing preference counts as a first launch.
        if (prefs.preferences.getBoolean("IsFirstTimeLaunch", true)) {
            //show start activity
            startActivity(new Intent(MainActivity.this, Welcome.class));
            // finish() only requests that the activity close; onCreate keeps running to the end,
            // so the queries and view setup below still happen on a first launch.
            finish();

        }

String selectQuery = "SELECT count(*) FROM codeTable";
boolean exist = false;

            Cursor c = database.rawQuery(selectQuery, null);
        if (c != null) {
            if (c.moveToFirst()) {
                if (c.getInt(0) > 0) {
                        exist = true;
                }
            }
            c.close();
        }
// Any row in codeTable means a lock is set. The lock activity is started with request code 4, and
// onActivityResult closes this activity unless it returns result code 4.
if(exist)
        {
        // IS_LOGIN is stored before the lock screen opens.
        prefs.editor.putBoolean("IS_LOGIN", true);
        prefs.editor.commit();
        intent = new Intent(MainActivity.this, doLock.class);
        startActivityForResult(intent, 4);
                }          
                
                
        // Launch counter, defaulting to 1, that drives the rating and sharing prompts; a stored 0
        // turns both off.
        Integer id = prefs.preferences.getInt("id", 1);

if(id!=0) {
    // Counter ranges: below 10 and from 20 to 29 it only increments. From 10 to 19 the review
    // dialog shows, and from 30 up the share dialog shows; in those two ranges this code does not
    // advance it. For example, a stored 9 becomes 10, so the next launch shows the review dialog.
    if (id >= 10) {
        if (id < 20) {

            AlertDialog.Builder popDialog = new AlertDialog.Builder(MainActivity.this);
            popDialog.setTitle("Do you love to use Webvery ?");
            popDialog.setMessage("If Yes, Then show your love with review.");
            // The listeners receive the activity; what each button does to the counter is decided
            // inside them.
            popDialog.setNegativeButton("REVIEW LATER", new ReviewLaterListener(MainActivity.this));
            popDialog.setPositiveButton("REVIEW NOW", new ReviewNowListener(MainActivity.this));
            popDialog.create().show();

        } else if (id >= 30) {
            AlertDialog.Builder popDialog = new AlertDialog.Builder(MainActivity.this);
            popDialog.setTitle("Do you love to share Webvery with others ?");
            popDialog.setMessage("If Yes, Then show your love with sharing.");
            popDialog.setNegativeButton("SHARE LATER", new ShareLaterListener(MainActivity.this));
            popDialog.setPositiveButton("SHARE NOW", new ShareNowListener(MainActivity.this));
            popDialog.create().show();
        } else {
            id = id + 1;
            prefs.saveId(id);
        }
    } 
    else {
        id = id + 1;
            prefs.saveId(id);

            }
}
            
            
        webRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        categoryRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewCategory);
        categoryText = (TextView) findViewById(R.id.textViewCategory);
        categoryIcon = (ImageView) findViewById(R.id.imageViewCategory);
        webpackIcon = (ImageView) findViewById(R.id.imageViewWebpack);
        addWebpackImage = (ImageView) findViewById(R.id.imageViewAddWebPack);
        menuIcon = (ImageView) findViewById(R.id.imageViewMenu);

// change the color filter of category icon
        categoryIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack), PorterDuff.Mode.MULTIPLY);

// Floating action button
        addWebFab = (FloatingActionButton) findViewById(R.id.floatingActionButton);

// item size does not change, so fixed size improves performance
        webRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setHasFixedSize(true);

// Set the Layout Manager
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Physical size in inches is pixels divided by dots per inch on each axis, and the
        // diagonal follows by Pythagoras. A 1080 by 1920 screen at 420 dpi is about 2.57 by 4.57
        // inches, a diagonal near 5.24, so it gets three columns; 6.5 inches or more gets five.
        float yInches = dm.heightPixels / dm.ydpi;
        float xInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= 6.5) {
            // 6.5inch device or bigger
            webRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        } else {
            // smaller device
            webRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }

        // Categories scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(layoutManager);

        // show categories
        showCategories();

        // show webs of first category on main activity
        loadWebs(currentCategory, "");

// The reminder alarm is registered only once per install, because the flag is written here and
// later launches skip this block.
if (!prefs.preferences.getBoolean("IS_NOTIFY", false)) {
            // Set the alarm here.
            prefs.editor.putBoolean("IS_NOTIFY", true);
            prefs.editor.commit();

            AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

            // set the repeating alarm

            Calendar updateTime = Calendar.getInstance();
            // The target is 20:01:00.000 local time today. If that moment has passed, the first
            // trigger moves to the same time tomorrow, and the alarm then repeats every day.
            updateTime.set(Calendar.HOUR_OF_DAY, 20);
            updateTime.set(Calendar.MINUTE, 1);
            updateTime.set(Calendar.SECOND, 0);
            updateTime.set(Calendar.MILLISECOND, 0);
            if (updateTime.getTimeInMillis() <= System.currentTimeMillis()) {
                updateTime.add(Calendar.DAY_OF_MONTH, 1);
            }

            Intent notificationIntent = new Intent(this, AlarmNotificationReceiver.class);

            // Request code 0 and no flags; the broadcast is delivered to
            // AlarmNotificationReceiver.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, 0);

            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
            am.setRepeating(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

// A second handle to the same database is opened only to check proTable and is closed again; the
// field handle stays open.
SQLiteDatabase db = openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        db.beginTransaction();
        db.execSQL("CREATE TABLE IF NOT EXISTS proTable (procode VARCHAR );");
        db.setTransactionSuccessful();
        db.endTransaction();

        String selectQuery2 = "SELECT count(*) FROM proTable";

        boolean ispro = false;    
            Cursor cu = db.rawQuery(selectQuery2, null);
        if (cu != null) {
            if (cu.moveToFirst()) {
                if (cu.getInt(0) > 0) {
                        ispro = true;
                }
            }
            cu.close();
        }
        db.close();
        
// Only non-pro installs create and load the interstitial ad; on pro installs interstitialAd stays
// null, which the back-button code checks.
if(!ispro)
{
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getString(R.string.unit_id_interstitial));

        // Create ad request.
        // requesting interstitialAd ads
           AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Begin loading your interstitial.
        interstitialAd.a.a(adRequest.a);
        
    }

// fab listeners
        addWebFab.setOnClickListener(new View.OnClickListener() {
            // The add-site screen returns with request code 2, and its WEBURL extra is handled in
            // onActivityResult.
            @Override
            public void onClick(View view) {

                // call activity
                Intent intent = new Intent(MainActivity.this, AddWeb.class);
                startActivityForResult(intent, 2);
            }
        });


// The popup is built once and reused. Items are matched by id, each starts an activity, and only
// the import entry expects a result (request code 3).
final PopupMenu popup = new PopupMenu(this, menuIcon);
        final MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.main, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent=null;
                int id = item.getItemId();

                if (id == R.id.action_import_webpack) {
                    // call activity
                    intent = new Intent(getApplicationContext(), AddWebPack.class);
                    // Request code 3 routes the returned pack to the import branch of
                    // onActivityResult.
                    startActivityForResult(intent, 3);


                } else if (id == R.id.action_imported_webpack) {
                    // call activity
                    intent = new Intent(getApplicationContext(), Webpacks.class);
                    startActivity(intent);

                } else if (id == R.id.action_featured_webpack) {
                    // call activity
                    intent = new Intent(getApplicationContext(), Openweb.class);
                    // The featured list opens in the in-app browser activity through the exurl
                    // extra.
                    intent.putExtra("exurl", "https://webpacks.example/featured/index.html");
                    startActivity(intent);

                } else if (id == R.id.action_create_webpack) {
                    // call activity
                    intent = new Intent(getApplicationContext(), CreateWebpack.class);
                    startActivity(intent);

                } else if (id == R.id.submit_webpack) {
                    // call activity
                    intent = new Intent(getApplicationContext(), SubmitWebpack.class);
                    startActivity(intent);
                }
                else if (id == R.id.action_remove_ads) {
                    // call activity
                    intent = new Intent(getApplicationContext(), RemoveAds.class);
                    startActivity(intent);
                }
                else if (id == R.id.action_settings) {
                    // call activity
                    intent = new Intent(getApplicationContext(), Settings.class);
                    startActivity(intent);
                }
                else if (id == R.id.action_help) {
                    // call activity
                    intent = new Intent(getApplicationContext(), Help.class);
                    startActivity(intent);
                }
                // Returning true marks every click as handled, including ids not listed above.
                return true;

            }
        });
        
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
                // proTable is checked again on each menu tap, so a pro row added after start-up
                // takes effect without a restart.
                SQLiteDatabase db = openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        db.beginTransaction();
        db.execSQL("CREATE TABLE IF NOT EXISTS proTable (procode VARCHAR );");
        db.setTransactionSuccessful();
        db.endTransaction();

        String selectQuery = "SELECT count(*) FROM proTable";

        boolean ispro = false;    
            Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {
            if (c.moveToFirst()) {
                if (c.getInt(0) > 0) {
                        ispro = true;
                }
            }
            c.close();
        }
        db.close();
        
if(ispro)
{
   // Hides the item at position 5 of the inflated menu, which depends on the item order in the
   // menu resource; once hidden it stays hidden for this popup.
   popup.getMenu().getItem(5).setVisible(false);
}
                
                popup.show();
            }
        });
        

// Add Webpack
        addWebpackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // call activity
                Intent intent = new Intent(getApplicationContext(), AddWebPack.class);
                // Same import path as the menu entry, with request code 3.
                startActivityForResult(intent, 3);
            }
        });

// show web packs
        webpackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // call activity
                if (webpackMode == 0) {
                    // showWebpacks falls back to showCategories when no pack exists, which leaves
                    // webpackMode at 0.
                    showWebpacks();
                } else {
                    showCategories();
                }
            }
        });

 /***************************************************** Open Webpack links with Webvery *************************************/
Intent intent2=null;
        // Two launch sources can carry a webpack code: a VIEW intent with data, or an extra named
        // finishcode. Either one ends with AddWebPack started for a result, with the code in
        // excode; every other case returns early.
        String shareBody = "";
        // Launches reopened from recents are skipped, so an old link is not imported a second
        // time.
        if (getIntent().getData() != null &&
                (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
       
            // check that it's the VIEW action
            if (!Intent.ACTION_VIEW.equals(action)) {
                // Data that arrives without a VIEW action imports nothing.
                return;
            }
            try {
                
                // Importing from links can be switched off in settings, read here through
                // prefs.isAllowWebpack.
                if(prefs.isAllowWebpack())
                {
                    // The code is whatever follows the fixed webpack link prefix.
                    shareBody = getIntent().getData().toString().replace("webpack://webvery/?", "");
                    intent2 = new Intent(getApplicationContext(), AddWebPack.class);
                }
                else
                {
                    // not allowed
                Toast.makeText(MainActivity.this, "Importing Webpack is not allowed. Please check your settings.", Toast.LENGTH_SHORT).show();
                        return;
                }
            } catch (Exception ex) {

                return;
            } 
            
        } 
        else {

            // skip when it's the VIEW action
            if (getIntent() == null || Intent.ACTION_VIEW.equals(action)) {
                // With no intent, or a VIEW intent without data, nothing is imported.
                return;
            }
            try {
                // Extract the finish code from the intent.
                shareBody = getIntent().getStringExtra("finishcode");
                // A missing extra makes shareBody null, so length() throws and the catch returns;
                // an empty string also returns.
                if (shareBody.length() > 0) {
                   intent2 = new Intent(getApplicationContext(), AddWebPack.class);
                }
                else
                {
                    return;
                }

            } catch (Exception ex) {

                return;
            }

        }    
        
try
{
                // intent2 is not null here, because every path that left it null has already
                // returned.
                intent2.putExtra("excode", shareBody);

                // call activity
                startActivityForResult(intent2, 3);
                
} catch (Exception ex) {
}
                
    }

    /**
     * Handles three request codes independently: 2 stores one site, 4 enforces the lock, and 3
     * verifies and imports a webpack.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {

            // save the url returned by AddWeb
            try {
                // When the returned data or extra is null, the exception is swallowed and nothing
                // is saved.
                String url = data.getStringExtra("WEBURL");
                if (!url.equals("")) {
                    // The target category is read from the header label rather than the field, so
                    // the site joins whatever category or pack the header shows.
                    currentCategory=categoryText.getText().toString();
                    saveWebFromUrl( database,this,url,currentCategory);

                }
            } catch (Exception ex) {
            }

        }
        // The lock activity must report result code 4 for the app to stay open; any other result
        // closes it.
        if (requestCode == 4 && resultCode != 4) {
            // the start-up lock screen was left without the PIN
            finish();
        }
        if (requestCode == 3) {
            if (data != null) {
                String jString = "";
                String webpackId = "";
                try {
                   // AddWebPack returns a JSON object with name, icon (a number as text) and urls
                   // (an array), plus the webpack ID to check it against.
                   jString = data.getStringExtra("jsonString");
                   webpackId = data.getStringExtra("webpackID");
                   if(!jString.equals(""))
                   {
                      JSONObject jsonObject = new JSONObject(jString);
                      String catName = jsonObject.getString("name");
                      String catIcon = jsonObject.getString("icon");
                      JSONArray jsonArray = jsonObject.getJSONArray("urls");
                      // verify the Webpack ID against a checksum of the pack contents
                      int rCatName = 0;
                      // The ID check adds the character codes of the name, the character codes of
                      // every URL and the icon number. The total is turned into decimal text, its
                      // digit codes are summed, and that sum is reversed. For name Ab, one URL x
                      // and icon 3: 163 + 120 + 3 = 286; the digit codes 50 + 56 + 54 = 160;
                      // reversed, 061 must appear inside the webpack ID.
                      for (int i = 0; i < catName.length(); i++) {
                          rCatName += catName.charAt((i));
                        }
                        // rData is a long, so large sums over many URLs stay exact.
                        long rData = 0;
                      for (int i = 0; i < jsonArray.length(); i++) {
                          String value = jsonArray.get(i).toString();
                          for (int j = 0; j < value.length(); j++) {
                              rData += value.charAt((j));
                          }
                      }

                      // Long.parseLong throws on a non-numeric icon, which lands in the catch and
                      // shows the not-available toast.
                      rData = rData + Long.parseLong(catIcon);
                      rData = rData + rCatName;

                      String str = String.valueOf(rData);
                      String sentence = str;
                      int sum = 0;
                      for (int i = 0; i < sentence.length(); i++) {
                          sum += sentence.charAt((i));
                      }
                      String rString = String.valueOf(sum);
                      StringBuffer sb = new StringBuffer(rString);
                      sb.reverse();

                      int iconNumber = Integer.parseInt(catIcon);

                      // contains lets the checksum appear anywhere in the ID. The icon number must
                      // also be a valid index into SelectWebpackIcon.iconResIds, since
                      // showWebpacks indexes that array with it.
                      if (webpackId.contains(String.valueOf(sb))
                              && iconNumber >= 0 && iconNumber < SelectWebpackIcon.iconResIds.length) {
                          // insertWebpack skips a duplicate webpack ID with a toast, but the URLs
                          // below are still saved; insertWeb drops any URL already present in that
                          // category.
                          insertWebpack(database,catIcon, catName,webpackId);
                          // Setting currentCategory first makes each saveWebFromUrl reload the new
                          // pack's grid.
                          currentCategory=catName;
                          for (int i = 0; i < jsonArray.length(); i++) {
                              saveWebFromUrl( database,this,jsonArray.get(i).toString(),catName);
                          }

                          // Switches the strip to webpacks; showWebpacks ends on the last pack by
                          // id, which is the new one unless the pack was already present.
                          showWebpacks();
                      } else {
                          Toast.makeText(MainActivity.this, "Sorry no Webpack is available at this Webpack ID.", Toast.LENGTH_SHORT).show();
                      }
                  }
                    } catch (Exception ex) {

                        // Any parse error, missing key or null extra ends here with the same
                        // message as a failed check.
                        Toast.makeText(MainActivity.this, "Sorry no Webpack is available at this Webpack ID.", Toast.LENGTH_SHORT).show();
                    }

            }
        }
    }

    /**
     * Builds a fresh ad request and starts loading it; it assumes interstitialAd is not null,
     * which holds for its only caller here.
     */
    public final void showInterstitial() {
        
         // Create ad request.
        // requesting interstitialAd ads
               AdRequest adRequest = new AdRequest.Builder()
                .build();
                       interstitialAd.a.a(adRequest.a);
  
    }

       /**
        * Tries the interstitial first, but only when networkHelper reports the network is not
        * blocked, a connection exists and an ad object was created (non-pro installs). The exit
        * confirmation dialog is shown in every case, and closing is left to its listeners.
        */
       @Override
public void onBackPressed() {
    
       // check for interstitial ad 
        if(!networkHelper.isBlocked(this))
        {
        if(networkHelper.isConnected(this))
         {
            if (interstitialAd != null) {
                // Branches on the ad's own state; otherwise a new load is requested through
                // showInterstitial.
                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    showInterstitial();
                }
            }
       }
        }
    
    // show exit dialogue
      AlertDialog.Builder popDialog = new AlertDialog.Builder(MainActivity.this);
            popDialog.setTitle(R.string.do_exit);
            popDialog.setMessage(R.string.want_exit);
            popDialog.setNegativeButton(R.string.no, new ExitNoListener(MainActivity.this));
            popDialog.setPositiveButton(R.string.yes, new ExitYesListener(MainActivity.this));
            popDialog.create().show();
    
    }

    public String normalizeUrl(String url) {
        //If the text is no url, search for it; else add the missing protocol
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            url = "http://www.google.com/search?q=" + Uri.encode(url);
        } else if (!URLUtil.isHttpUrl(url)) {
            // The length check stops substring(0, 8) from throwing on strings shorter than eight
            // characters.
            if (url.length() <= 8 || !url.substring(0, 8).equalsIgnoreCase("https://")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    /**
     * Single entry point for storing a site: the URL is normalized, its host gives both the
     * favicon address and a title, and the row is inserted if new. The grid is then reloaded for
     * currentCategory, not for the category argument, so callers set currentCategory first to see
     * the new row.
     */
    public void saveWebFromUrl(SQLiteDatabase db,Context context,String url,String category) {
        url = normalizeUrl(url);
        // The icon URL is a public favicon service queried with the bare host.
        String iconUrl = "https://www.google.com/s2/favicons?domain=" + extractHost(url);
        // The title is the host's first label, capitalized.
        String title = siteName(extractHost(url));
        insertWeb( db,title, url, iconUrl,category);
         loadWebs(currentCategory, "");
         
    }

 /**
  * Adds one webCat row per distinct webpack ID; a repeated ID shows a toast and inserts nothing.
  * The name is stored with apostrophes as tildes, which showWebpacks converts back. The icon is
  * stored as text and later parsed as an index.
  */
 public void insertWebpack(SQLiteDatabase database,String icon, String name,String webpackID) {
        name = name.replaceAll("'", "~");
        String selectQuery = "SELECT count(*) FROM webCat WHERE webpackid = ?";
        Cursor c = database.rawQuery(selectQuery, new String[]{webpackID});
        if (c != null) {
            if (c.moveToFirst()) {
                if (c.getInt(0) <= 0) {
                    database.beginTransaction();
                    // Values are bound as parameters; the tilde conversion is only the storage
                    // convention shared with the readers.
                    database.execSQL("INSERT INTO webCat (name,icon,webpackid) VALUES (?,?,?);", new Object[]{name, icon, webpackID});
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
                else
                {
    Toast.makeText(this, "This webpack is already imported.", Toast.LENGTH_SHORT).show();
                }
            }
            c.close();
        }
    }
    
/**
 * Inserts a site unless a row with the same URL already exists in the same category. The check
 * runs on the escaped values, which is the stored form, so one URL can appear in several
 * categories but only once in each.
 */
public void insertWeb(SQLiteDatabase db,String title, String url, String iconUrl,String category) {
        title = title.replaceAll("'", "~");
        url = url.replaceAll("'", "~");
        category = category.replaceAll("'", "~");
        iconUrl = iconUrl.replaceAll("'", "~");
        String selectQuery = "SELECT count(*) FROM webTable WHERE url = ? AND cat = ?";
        Cursor c = db.rawQuery(selectQuery, new String[]{url, category});
        if (c != null) {
            if (c.moveToFirst()) {
                if (c.getInt(0) <= 0) {
                    db.beginTransaction();
                    db.execSQL("INSERT INTO webTable (title,iurl,url,cat) VALUES (?,?,?,?);", new Object[]{title, iconUrl, url, category});
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
            c.close();
        }
    }
    
    /**
     * Saves the array from last to first because loadWebs lists rows newest first. The first entry
     * is inserted last, gets the highest id and so appears first in the grid. Each save reloads
     * the grid, so seeding n sites runs n reloads.
     */
    public final void addUrls(String[] arr)
    {
for(int i=arr.length-1;i>=0;i--)
        {
saveWebFromUrl( database,this,arr[i],currentCategory);
        }
        
    }

    public String extractHost(String url) {
        String host = "";
        if (url.startsWith("http://")) {
            url = url.replace("http://", "");
        } else if (url.startsWith("https://")) {
            url = url.replace("https://", "");
        }
        if (url.startsWith("www.")) {
            url = url.replace("www.", "");
        }
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                break;
            } else {
                host = host + url.charAt(i);
            }
        }
        return host;
    }

    /**
     * Keeps the characters before the first dot and uppercases the first letter, so site.test
     * gives Site. The input needs at least one character before any dot, because substring(0, 1)
     * throws on an empty result.
     */
    public String siteName(String url) {
        String siteName = "";
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '.') {
                break;
            } else {
                siteName = siteName + url.charAt(i);
            }
        }
        String firstLetter = siteName.substring(0, 1);
        siteName = siteName.replaceFirst(siteName.substring(0, 1), firstLetter.toUpperCase());
        return siteName;
    }

    @Override
    public void onResume() {
        // Nothing is refreshed on return here; the lists are reloaded only through the explicit
        // calls in this class.
        super.onResume();
    }

    /**
     * Fills the strip with every imported webpack in insertion order, then selects the last one:
     * currentCategory, the header text and iconIndex all keep the final row's values, and its
     * sites are loaded. With no packs it shows a toast and falls back to showCategories, which
     * resets webpackMode to 0.
     */
    public void showWebpacks() {
        webpackMode = 1;
        categories.clear();
        categoryRecyclerView.setAdapter(null);
        String selectText = "SELECT count(*) FROM webCat";
        Cursor c = database.rawQuery(selectText, null);
        if (c != null) if (c.moveToFirst()) {
            if (c.getInt(0) > 0) {
                String selectCategory;
                selectCategory = "SELECT  DISTINCT name,icon FROM webCat ORDER BY id";

                Cursor cur = database.rawQuery(selectCategory, null);

// looping through all rows and adding to list
            if (cur != null) if (cur.moveToFirst()) {
                do {
                    String catName = cur.getString(cur.getColumnIndex("name")).replaceAll("~", "'");
                    // The icon column holds an index into SelectWebpackIcon.iconResIds; the import
                    // check keeps it within range.
                    iconIndex = Integer.parseInt(cur.getString(cur.getColumnIndex("icon")));

                    // adding to category list
                    Category category = new Category(catName, SelectWebpackIcon.iconResIds[iconIndex]);
                    categories.add(category);
                    currentCategory=catName;
                }
                while (cur.moveToNext());

                categoryText.setText(currentCategory);
                categoryIcon.setImageResource(SelectWebpackIcon.iconResIds[iconIndex]);
                // The adapter receives the header views so that a tap in the strip can update
                // them.
                categoryAdapter = new CategoryAdapter(categories,categoryText,currentCategory,this,categoryIcon);
                categoryRecyclerView.setAdapter(categoryAdapter); // set the Java list into adapter
                categoryAdapter.notifyDataSetChanged();// Notify recyclerView to  implement the change in data
                loadWebs(currentCategory, "");
                cur.close();
                c.close();
            }
        }
        else
        {
            Toast.makeText(this, "Please import Webpack first.", Toast.LENGTH_SHORT).show();
            showCategories();
        }
    }
    }

    /**
     * Fills the strip with all 24 built-in categories in a fixed display order that differs from
     * categoryNames, selects Social Networking, and loads its sites, which seeds the defaults on
     * first use.
     */
    public final void showCategories() {
      webpackMode = 0;
        categories.clear();
        categoryRecyclerView.setAdapter(null);

        // Each entry pairs a name picked by index from categoryNames with its drawable.
        // currentCategory and the header icon below are both set for index 0, so they must change
        // together.
        Category myCategory = new Category(categoryNames[0], R.drawable.ic_social_net);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[1], R.drawable.ic_email);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[6], R.drawable.ic_search_engine);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[4], R.drawable.ic_image_share);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[7], R.drawable.ic_video_sharing);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[15], R.drawable.ic_music);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[5], R.drawable.ic_news);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[12], R.drawable.ic_shopping);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[16], R.drawable.ic_recharge);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[14], R.drawable.ic_jobs);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[20], R.drawable.ic_recipe);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[13], R.drawable.ic_photo_editing);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[18], R.drawable.ic_document_editor);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[10], R.drawable.ic_technology);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[8], R.drawable.ic_sports);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[3], R.drawable.ic_encyclopedia);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[9], R.drawable.ic_education);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[11], R.drawable.ic_programming);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[2], R.drawable.ic_blog);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[21], R.drawable.ic_business);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[17], R.drawable.ic_file_sharing);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[19], R.drawable.ic_url_shortener);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[22], R.drawable.ic_personal);
        categories.add(myCategory);
        myCategory = new Category(categoryNames[23], R.drawable.ic_other);
        categories.add(myCategory);
        currentCategory=categoryNames[0];

        categoryAdapter = new CategoryAdapter(categories,categoryText,currentCategory,this,categoryIcon);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryText.setText(currentCategory);
        categoryIcon.setImageResource(R.drawable.ic_social_net);
        loadWebs(currentCategory, "");
    }
}

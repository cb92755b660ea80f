/*
 * Lists the imported Webpacks stored in the local SQLite table webCat in a vertical RecyclerView.
 * onCreate opens the shared database, makes sure webCat exists, sets up the list and calls
 * loadWebpacks. loadWebpacks builds one WebpackItem per distinct name, icon and Webpack ID. The
 * adapter also receives the open database and the IDs from webCatMe gathered by getWebpackIds. If
 * nothing has been imported, the screen shows a toast and closes itself.
 */
package sdm.apps.webvery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.webpack.WebpackItem;
import app.webpack.WebpackAdapter;

import java.util.ArrayList;
import java.util.List;

public class Webpacks extends AppCompatActivity {

    public RecyclerView webpacksList;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public List<WebpackItem> webpacks = new ArrayList<WebpackItem>();
    /**
     * Opened in onCreate and handed to the adapter together with the list.
     */
    public SQLiteDatabase database = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpacks);


        //SQlite3 database
        database = this.openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        // The transaction wraps only the CREATE IF NOT EXISTS, so an existing table and its rows
        // are left untouched.
        database.beginTransaction();
        String sql1 = "CREATE TABLE IF NOT EXISTS webCat (id INTEGER PRIMARY KEY AUTOINCREMENT , name VARCHAR, icon VARCHAR, webid VARCHAR,webpackid VARCHAR);";
        database.execSQL(sql1);
        database.setTransactionSuccessful();
        database.endTransaction();

        webpacksList = findViewById(R.id.recycleViewWebpacks);
        webpacksList.setHasFixedSize(true);
        //setting layout manager
        layoutManager = new LinearLayoutManager(this,1,false);
        webpacksList.setLayoutManager(layoutManager);
        loadWebpacks();

    }

    public void loadWebpacks(){
        // The row count decides whether the list is filled or the screen closes.
        Cursor cursor = database.rawQuery("SELECT count(*) FROM webCat", null);
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getInt(0) > 0) {
                // DISTINCT collapses rows that repeat the same name, icon and Webpack ID into one
                // entry. Rows are ordered by id descending, so newer inserts come first.
                Cursor c1 = database.rawQuery("SELECT  DISTINCT name,icon,webpackid FROM webCat ORDER BY id DESC", null);
                if (c1 != null && c1.moveToFirst()) {

                    do {
                        // Tildes in stored names are turned back into apostrophes for display.
                        String name1 = c1.getString(c1.getColumnIndex("name")).replaceAll("~","'");
                        String icon1 = c1.getString(c1.getColumnIndex("icon"));
                        String webpackid = c1.getString(c1.getColumnIndex("webpackid"));
                        // The icon column holds an index into SelectWebpackIcon.iconResIds as
                        // text, so "3" selects the fourth entry.
                        int html1 = Integer.parseInt(icon1);
                        WebpackItem webpack = new WebpackItem(name1, SelectWebpackIcon.iconResIds[html1],webpackid);
                        webpacks.add(webpack);

                    } while (c1.moveToNext());

                    // The adapter is built only after every row has been read, and only when at
                    // least one row came back.
                    adapter = new WebpackAdapter(webpacks, database,getWebpackIds(), this);
                    webpacksList.setAdapter(adapter);

                }
                if (c1 != null) {
                    c1.close();
                }

            } else {
                Toast.makeText(this,"No Webpacks imported.",Toast.LENGTH_SHORT).show();
                // finish runs from inside onCreate, so the activity closes without ever showing an
                // empty list.
                this.finish();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Returns the distinct Webpack IDs found in webCatMe, or an empty list when that table has no
     * rows.
     */
    public List<String> getWebpackIds(){
        List<String> webpackids = new ArrayList<String>();
        Cursor cursor = database.rawQuery("SELECT count(*) FROM webCatMe", null);
        if (cursor != null) {
            boolean exists = (cursor.moveToFirst() && cursor.getInt(0) > 0);
            if (exists) {
                Cursor c1 = database.rawQuery("SELECT  DISTINCT webpackid FROM webCatMe", null);
                if (c1 != null) {
                    if (c1.moveToFirst()) {

                        do {
                            String dsg = c1.getString(c1.getColumnIndex("webpackid"));
                            webpackids.add(dsg);

                        } while (c1.moveToNext());

                    }
                    c1.close();
                }

            }
            cursor.close();

        }

        return webpackids;
    }

}

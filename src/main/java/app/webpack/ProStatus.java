package app.webpack;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides pro and ad status for every screen: pro means proTable has a row, and ads are allowed
 * while online with no reward wait running.
 */
public class ProStatus {

    public boolean isPro(Context context) {

        SQLiteDatabase database = context.openOrCreateDatabase("webDatabase", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS proTable (procode VARCHAR );");
        Cursor cursor = database.rawQuery("SELECT count(*) FROM proTable", null);
        boolean pro = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        database.close();
        return pro;

    }

    public boolean isOnline(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();

    }

    // RemoveAds stores the end of the reward wait in epoch seconds, 0 when none is running.
    public boolean isAdsEnabled(Context context) {

        long endTime = new AppPrefs(context).getEndTime();
        return isOnline(context) && (endTime == 0 || endTime <= System.currentTimeMillis() / 1000L);

    }
}

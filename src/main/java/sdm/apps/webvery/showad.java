/*
 * Starts the Mobile Ads SDK with the app ID resource when the application process starts.
 */
package sdm.apps.webvery;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class showad extends Application {
    @Override
    public void onCreate(){
        super.onCreate();
        String id = getString(R.string.app_id);
        MobileAds.initialize(this,id);

    }
}

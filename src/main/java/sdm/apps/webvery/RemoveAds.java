/*
 * Runs a screen that plays a rewarded video and then imposes a waiting period before another can
 * be watched, and that promotes five other apps through confirmation dialogs. The waiting period
 * is kept as an absolute end time in seconds under the ENDTIME preference. startTimer writes that
 * time and drives a CountDownTimer, onFinish resets it to zero and requests a new rewarded ad, and
 * onCreate checks it to choose between resuming the countdown and loading an ad. The watch label
 * starts disabled, only B() re-enables it, and a(fg) starts the countdown.
 */
package sdm.apps.webvery;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import c.c.b.a.a.r.c_2;
import c.c.b.a.e.a.b0;
import c.c.b.a.e.a.fg;
import c.c.b.a.e.a.kg;

import app.webpack.UseLaterClickListener;
import app.webpack.ProStatus;
import app.webpack.UseNowClickListener;
import app.webpack.AppPrefs;

/**
 * RemoveAds Activity
 */
public class RemoveAds extends AppCompatActivity implements c_2 {

    public RewardedVideoAd rewardedVideoAd;
    public TextView watchVideoLabel;
    public TextView searchItLabel;
    public TextView newTextLabel;
    public TextView simpleNetLabel;
    public TextView searchLabel;
    public TextView tintapLabel;
    public ProStatus proStatus;
    public InterstitialAd interstitialAd;
    public int adWaitMinutes = 15;
    public AppPrefs prefs;
    public CountDownTimer countDownTimer;

    /**
     * Shows a dialog introducing another app.
     */
    public static void showUseDialog(final RemoveAds removeAds, String title, String message, final String packageName) {

        // Static and handed the activity explicitly, so the anonymous click listeners in onCreate
        // pass RemoveAds.this. When interstitialAd.a() returns false, a fresh interstitial request
        // is sent before the dialog appears.
        if (!removeAds.interstitialAd.a()) {
            removeAds.loadInterstitial();
        }

        AlertDialog.Builder useDialog = new AlertDialog.Builder(removeAds);
        useDialog.setTitle(title);
        useDialog.setMessage(message);
        useDialog.setNegativeButton("USE LATER", new UseLaterClickListener(removeAds));
        useDialog.setPositiveButton("USE NOW", new UseNowClickListener(removeAds, packageName));
        AlertDialog appLinksDialog = useDialog.create();
        // Not cancelable, so back presses and outside taps do not close it and one of the two
        // buttons must be chosen; only the USE NOW listener receives the package name.
        appLinksDialog.setCancelable(false);
        appLinksDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        prefs = new AppPrefs(this);
        proStatus = new ProStatus();

        watchVideoLabel = (TextView) findViewById(R.id.textViewWatchRewardVideoAd);
        searchItLabel = (TextView) findViewById(R.id.textViewUseSearchIt);
        newTextLabel = (TextView) findViewById(R.id.textViewUseNewText);
        simpleNetLabel = (TextView) findViewById(R.id.textViewUseSimpleNet);
        searchLabel = (TextView) findViewById(R.id.textViewUseSearch);
        tintapLabel = (TextView) findViewById(R.id.textViewUseTintap);

        // The rewarded ad object is obtained here and, on the next line, given this activity
        // through its c_2 interface, whose methods this class implements below.
        rewardedVideoAd = b0.a().a(this);
        ((kg) rewardedVideoAd).a((c_2) this);
        // A disabled TextView does not fire its click listener, so the watch handler cannot reach
        // the ad object until B() enables the label.
        watchVideoLabel.setText("PLEASE WAIT ..");
        watchVideoLabel.setEnabled(false);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.unit_id_interstitial));

        if (!proStatus.isPro(RemoveAds.this) && proStatus.isAdsEnabled(RemoveAds.this)) {
            loadInterstitial();
        }

        // A positive stored end time means a countdown was running when the screen was last left,
        // so it resumes from that time instead of loading a new video.
        if (prefs.getEndTime() > 0) {
            startTimer();
        } else {
            loadRewardedAd();
        }

        searchItLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUseDialog(RemoveAds.this, "Introducing Search It",
                        "How simply you search on web ? Meet #1 multiple search engines app that's build for Android™.",
                        "sdm.apps.searchit");
            }
        });

        newTextLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUseDialog(RemoveAds.this, "Introducing NewText",
                        "Enter text and reinvent It to share with your friends that's build for Android™.",
                        "sdm.apps.newtext");
            }
        });

        simpleNetLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUseDialog(RemoveAds.this, "Introducing Simple Net",
                        "Simple Net is the way to connect with OpenDNS and make internet safer, faster, and smarter that's build for Android™.",
                        "sdm.apps.simplenet");
            }
        });

        searchLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUseDialog(RemoveAds.this, "Introducing Search",
                        "Search is the most simple and productive search engine ever build for Android™.",
                        "sdm.apps.search");
            }
        });

        tintapLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUseDialog(RemoveAds.this, "Introducing Tintap",
                        "Ever you imagine the possibility with colors that your eye can see?",
                        "sdm.apps.tintap");
            }
        });

        watchVideoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-zero end time means a countdown is running, so clicks then do nothing.
                // Otherwise b() is called when ((kg) rewardedVideoAd).a() returns true, and
                // another load is requested when it returns false.
                if (prefs.getEndTime() == 0) {

                    if (((kg) rewardedVideoAd).a()) {
                        ((kg) rewardedVideoAd).b();
                    } else {
                        loadRewardedAd();
                    }
                }
            }
        });
    }

    /**
     * Starts timer to check user exceed waiting time.
     */
    public final void startTimer() {
        // With no stored end time, the method writes now plus adWaitMinutes times 60 seconds and
        // calls itself once; the second call sees the non-zero value and takes the else branch.
        // For example, at 1,000,000 seconds with the default 15 minutes it stores 1,000,900, and
        // the timer then runs for 900,000 ms.
        if (prefs.getEndTime() == 0) {
            long endTime = (System.currentTimeMillis() / 1000L) + (adWaitMinutes * 60);
            prefs.editor.putLong("ENDTIME", endTime);
            prefs.editor.commit();
            startTimer();
        } else {
            final long timer = (prefs.getEndTime() - (System.currentTimeMillis() / 1000L));

            countDownTimer = new CountDownTimer(timer * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Recomputed from the stored end time on each tick rather than from
                    // millisUntilFinished. A difference of 125 shows Time Remain 2 : 5, because
                    // seconds are not zero padded.
                    long difference = (prefs.getEndTime() - (System.currentTimeMillis() / 1000L));
                    long minutes = difference / 60;
                    long seconds = difference % 60;
                    watchVideoLabel.setText("Time Remain " + minutes + " : " + seconds);
                }

                // Resetting ENDTIME to 0 lets the watch click handler act again and makes the next
                // onCreate load an ad; the label stays disabled until B() runs.
                public void onFinish() {
                    prefs.editor.putLong("ENDTIME", 0L);
                    prefs.editor.commit();
                    watchVideoLabel.setEnabled(false);
                    watchVideoLabel.setText("PLEASE WAIT ..");
                    loadRewardedAd();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Request Interstitial ad.
     */
    public final void loadInterstitial() {
        InterstitialAd adLoader = interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.a.a(adRequest.a);
    }

    /**
     * Request rewarded ad.
     */
    public final void loadRewardedAd() {
        RewardedVideoAd rewardedVideoAd2 = rewardedVideoAd;
        String string = getString(R.string.unit_id_rewarded);
        AdRequest build = new AdRequest.Builder().build();
        ((kg) rewardedVideoAd2).a(string, build);
    }

    /**
     * Left empty; of the eight c_2 methods here, only B and a(fg) have bodies.
     */
    @Override
    public void i() {
    }

    @Override
    public void u() {
    }

    @Override
    public void B() {
        // The only place in this class that enables the watch label.
        watchVideoLabel.setEnabled(true);
        watchVideoLabel.setText("WATCH REWARD VIDEO AD");
    }

    @Override
    public void J() {
    }

    @Override
    public void a(int amount) {
    }

    @Override
    public void j() {
    }

    @Override
    public void a(fg reward) {
        // The toast shows reward.a(), but the countdown length comes from adWaitMinutes, not from
        // this value.
        Toast.makeText(this, "Congratulations you get " + reward.a() + " minutes.", Toast.LENGTH_LONG).show();

        startTimer();
    }

    @Override
    public void v() {
    }

    @Override
    public void onResume() {
        ((kg) rewardedVideoAd).c(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        ((kg) rewardedVideoAd).a((Context) this);
        // onCreate starts the countdown again from the stored end time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ((kg) rewardedVideoAd).b(this);

        super.onPause();
    }
}

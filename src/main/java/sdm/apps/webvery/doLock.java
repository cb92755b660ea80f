/*
 * PIN screen that either unlocks the app with an existing six-digit security code or sets up a new
 * one. Codes are stored in codeTable of the shared SQLite database. The prefs flag isSecurityCode
 * picks the mode at start, and the hint of pinField then tracks the stage: enter code, enter new
 * code, or confirm new code. The text watcher and the keyboard Done action both lead to handlePin.
 * handlePin checks the table, updates prefs, may set result 4 with WEBURL=YES, and finishes. A
 * wrong or mismatched entry only turns the digits red.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.webvery.core.AdHelper;
import app.webpack.AppPrefs;

public class doLock extends AppCompatActivity {

    public ImageView lockIcon;
    public TextView titleText;
    public EditText pinField;
    /**
     * Holds the first entry of a new code until the confirmation entry is compared with it.
     */
    public String pendingCode;
    public AppPrefs prefs;
    public SQLiteDatabase database = null;
    public AdView adView;
    public AdHelper adHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_lock);

        pendingCode = "";
        prefs = new AppPrefs(this);
        adHelper = new AdHelper();

        lockIcon = findViewById(R.id.imageViewLock);
        pinField = findViewById(R.id.editTextPin);
        titleText = findViewById(R.id.textViewLockTitle);
        pinField.requestFocus();

//        db setup
        database = this.openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        database.beginTransaction();
        String sql1 = "CREATE TABLE IF NOT EXISTS codeTable (code VARCHAR );";
        database.execSQL(sql1);
        database.setTransactionSuccessful();
        database.endTransaction();

        // The hint chosen here is what the watcher and handlePin compare against later to know
        // which stage the screen is in.
        if(prefs.isSecurityCode()){
            titleText.setText("Unlock Webvery");
            pinField.setHint(getString(R.string.give_security_code));
        } else {
            titleText.setText("Setup Code");
            pinField.setHint(getString(R.string.give_new_security_code));
        }

        adView = findViewById(R.id.adView);
        if(!adHelper.isAdFree(this)) {
            if(adHelper.canLoadAds(this)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        // Every edit resets the text to black, clearing the red error colour left by a failed try.
        TextWatcher fieldWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pinField.setTextColor(Color.rgb(0,0,0));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pinField.setTextColor(Color.rgb(0,0,0));
            }

            @Override
            public void afterTextChanged(Editable editable) {

                pinField.setTextColor(Color.rgb(0,0,0));
                // Only in unlock mode does reaching six digits check the code at once. Setting up
                // or confirming a new code waits for the Done key.
                if(pinField.length() == 6){
                    if (pinField.getHint().equals(getString(R.string.give_security_code))){
                        handlePin(doLock.this);
                    }

                } else {
                    pinField.setTextColor(Color.rgb(0,0,0));
                }

            }
        };
        pinField.addTextChangedListener(fieldWatch);
        pinField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done with fewer than six digits marks the entry red. Returning true consumes the
                // action; other actions return false and fall through to default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (pinField.length() == 6){
                        handlePin(doLock.this);
                    }else {
                        pinField.setTextColor(Color.rgb(244, 67, 54));
                    }

                    return true;
                }
                return false;
            }
        });



    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }

    /**
     * Static, but it works entirely on the fields of the activity passed in, which must already
     * have run onCreate.
     */
    public static void handlePin(doLock instance){
        if(instance.prefs.isSecurityCode()){
            String val = instance.pinField.getText().toString();
            // The entry is bound as a query parameter, so the typed text is compared as a plain
            // value.
            Cursor c2 = instance.database.rawQuery("SELECT count(*) FROM codeTable WHERE code = ?", new String[]{val});
            boolean exists = false;
            if (c2 != null) {
                if (c2.moveToFirst() && c2.getInt(0) > 0) {
                    exists = true;
                }
                c2.close();

            }
            if(exists){
                // With IS_LOGIN set, a correct code clears the login flag, keeps the stored code
                // and reports success to the caller through result 4.
                if(instance.prefs.preferences.getBoolean("IS_LOGIN",false)){
                    instance.prefs.setLoggedIn(false);
                    instance.prefs.setSecurityCode(true);
                    instance.lockIcon.setImageResource(R.drawable.ic_unlock);
                    Intent i = new Intent();
                    i.putExtra("WEBURL","YES");
                    instance.setResult(4, i);


                }else {
                    // Without IS_LOGIN, a correct code deletes every stored code and turns the
                    // security code off, so the next visit starts in setup mode.
                    instance.database.beginTransaction();
                    String sql = "DELETE from codeTable";
                    instance.database.execSQL(sql);
                    instance.database.setTransactionSuccessful();
                    instance.database.endTransaction();
                    instance.prefs.setSecurityCode(false);
                }
                instance.finish();

            } else {
                instance.pinField.setTextColor(Color.rgb(244, 67, 54));
            }


        } else {
            // First stage of setup: the entry is kept, the field is emptied and the hint is
            // switched, so the next Done is treated as the confirmation.
            if(instance.pinField.getHint().equals(instance.getString(R.string.give_new_security_code))){
                instance.pendingCode = instance.pinField.getText().toString();
                instance.pinField.setText("");
                instance.pinField.setHint(instance.getString(R.string.verify_new_security_code));

            } else {
                // A matching confirmation, such as 123456 typed twice, is saved in codeTable and
                // the flag is set. Any difference keeps pendingCode for another try.
                if(instance.pendingCode.equals(instance.pinField.getText().toString())){
                    instance.database.beginTransaction();
                    String sql = "INSERT INTO codeTable (code) VALUES (?);";
                    instance.database.execSQL(sql, new Object[]{instance.pendingCode});
                    instance.database.setTransactionSuccessful();
                    instance.database.endTransaction();
                    instance.prefs.setSecurityCode(true);
                    Intent i = new Intent();
                    i.putExtra("WEBURL","YES");
                    instance.setResult(4, i);
                    instance.finish();
                } else {
                    instance.pinField.setTextColor(Color.rgb(244, 67, 54));
                }
            }

        }
    }
}

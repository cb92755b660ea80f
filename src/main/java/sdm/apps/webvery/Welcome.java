/*
 * First-run screen. Tapping continue records that the welcome has been seen and opens
 * MainActivity. The terms and privacy links open their pages inside Openweb through the "exurl"
 * extra.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.webpack.AppPrefs;

public class Welcome extends AppCompatActivity {
    public TextView privacyText,termsText,continueText;
    public AppPrefs prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        prefs = new AppPrefs(this);

        continueText = findViewById(R.id.textViewContinue);
        privacyText = findViewById(R.id.textViewPP);
        termsText = findViewById(R.id.textViewTOU);

        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the flag is saved before MainActivity starts.
                // finish removes this screen so that back does not return to it.
                prefs.editor.putBoolean("IsFirstTimeLaunch", false);
                prefs.editor.commit();
                Intent i = new Intent(Welcome.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Openweb receives the page address in the "exurl" extra; the privacy link below
                // works the same way.
                Intent i = new Intent(getApplicationContext(), Openweb.class);
                i.putExtra("exurl","https://portal.example/docs/terms.html");
                startActivity(i);
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Openweb.class);
                i.putExtra("exurl","https://portal.example/docs/privacy.html");
                startActivity(i);
            }
        });

    }
}

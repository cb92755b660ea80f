/*
 * Lets the user name a new webpack and checks that name before handing the trimmed value to
 * SelectWebpackIcon under the "webpackname" extra. A valid name is 3 to 25 characters long and
 * uses only letters, digits and spaces. A banner ad is requested only when AdHelper reports ads
 * are not disabled and can be loaded.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.AdHelper;

public class CreateWebpack extends AppCompatActivity {

    public FloatingActionButton nextButton ;
    public EditText webpackNameInput ;

    public AdView adView ;
    public AdHelper adHelper ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_webpack);

        adHelper = new AdHelper();

        nextButton = (FloatingActionButton)findViewById(R.id.floatingActionButtonNext);
        webpackNameInput = (EditText)findViewById(R.id.editTextWebpackName);


        adView = (AdView)findViewById(R.id.adView);


        // Request an ad only when the helper allows it.
        if(!adHelper.adsDisabled(this)) {
            if(adHelper.canLoadAds(this)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field is not null here, so it falls through to the length check and
                // gets the 3-to-25 message rather than the "Please enter" one.
                if(webpackNameInput.getText () != null) {
                    // Both bounds are inclusive and apply to the trimmed name, the one that is sent.
                    if (webpackNameInput.getText().toString().trim().length() > 25 || webpackNameInput.getText().toString().trim().length() < 3){
                        Toast toast = Toast.makeText(CreateWebpack.this, "Webpack name must be 3 to 25 characters.", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    else {
                        boolean isOk = true ;
                        // Each character is lowercased before it is looked up, so uppercase
                        // letters pass as well. For example, "My Pack 2" is accepted, while
                        // "my-pack" stops at '-'.
                        String validtext = "abcdefghijklmnopqrstuvwxyz 1234567890" ;
                        String wpname = webpackNameInput.getText().toString().trim() ;

                        for (int i = 0 ; i < wpname.length() ; i++){
                            // contains on a one-character string acts as a membership test in the
                            // allowed set. The loop breaks at the first character that is not in
                            // it.
                            if(!validtext.contains(String.valueOf(wpname.charAt(i)).toLowerCase())){
                                isOk = false ;
                                break ;
                            }
                        }


                        // isOk stays true only if every character was found in the allowed set.
                        if(isOk == true) {
                            Intent intent = new Intent(getApplicationContext(), SelectWebpackIcon.class);
                            // The name is re-read and trimmed exactly as it was validated, and its
                            // original letter case is kept.
                            intent.putExtra("webpackname", webpackNameInput.getText().toString().trim());
                            startActivity(intent);
                        }else {
                            Toast toast = Toast.makeText(CreateWebpack.this, "Sorry, Special characters are not allowed in Webpack name.", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                }
                else {
                    Toast toast = Toast.makeText(CreateWebpack.this, "Please enter Webpack name.", Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });

    }

}

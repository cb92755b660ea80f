/*
 * Activation screen. The done button checks both fields, shows an uncancellable progress dialog
 * and asks the webpack server for the given Webpack with a GET request. ProCodeListener receives
 * the reply along with the code as a number. A network error, or an ID or code that fails before
 * the request is built, closes the dialog and shows the not-valid toast. submitCode records the
 * activation in proTable, the table ProStatus.isPro counts, then closes the screen.
 */
package sdm.apps.webvery;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.Decoder;
import app.webpack.ProCodeListener;
import app.webpack.VolleySingleton;
import app.webpack.WebpackAdapter;

/**
 * Activates Webvery Pro: the server's record of the given Webpack must hold the activation code.
 */
public class Pro extends AppCompatActivity {

    public EditText webpackIdInput, activationCodeInput;
    public FloatingActionButton doneButton;
    public ProgressDialog progressDialog;
    /**
     * Decoder ignores both arguments it gets and returns the webpack.server system property, so
     * the text passed to it has no effect on the URL.
     */
    public Decoder decoder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        decoder = new Decoder();

        webpackIdInput = (EditText) findViewById(R.id.editTextWebpackID);
        activationCodeInput = (EditText) findViewById(R.id.editTextActivationCode);
        doneButton = (FloatingActionButton) findViewById(R.id.floatingActionButtonDone);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Activating ..");
        progressDialog.setCancelable(false);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String webpackId = webpackIdInput.getText().toString().trim();
                String code = activationCodeInput.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (webpackId.equals("") || code.equals("")) {
                    Toast.makeText(Pro.this, "Please type Webpack ID and Activation Code.", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.show();
                try {
                    // The URL is the server address, a slash and the transformed ID; with no
                    // webpack.server property set, the address part becomes the text null.
                    String url = decoder.decode("lxxtw>33etm2q}nwsr2gsq3fmrw", 4) + "/" + WebpackAdapter.transformId(webpackId);
                    // The code is parsed before the request exists, so leading zeros are lost:
                    // 0012 reaches ProCodeListener as 12.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                            new ProCodeListener(Pro.this, Integer.parseInt(code), webpackId), new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            showActivationError();
                        }
                    });
                    VolleySingleton.getInstance(Pro.this).getQueue().add(request);
                } catch (RuntimeException e) {
                    // An ID without its length digit, or a code that is no number, can't be valid.
                    progressDialog.dismiss();
                    showActivationError();
                }
            }
        });
    }

    public void showActivationError() {
        Toast.makeText(this, "Sorry, this Activation Code is not valid.", Toast.LENGTH_SHORT).show();
    }

    public static void submitCode(Pro pro, String webpackId) {
        SQLiteDatabase database = pro.openOrCreateDatabase("webDatabase", MODE_PRIVATE, null);
        // Created here too, since isPro may never have run to create it.
        database.execSQL("CREATE TABLE IF NOT EXISTS proTable (procode VARCHAR );");
        // The Webpack ID is stored, not the code; a second activation adds another row, and isPro
        // still counts the user as pro.
        database.execSQL("INSERT INTO proTable (procode) VALUES (?);", new Object[]{webpackId});
        database.close();
        pro.progressDialog.dismiss();
        Toast.makeText(pro, "Webvery Pro is Activated.", Toast.LENGTH_SHORT).show();
        pro.finish();
    }
}

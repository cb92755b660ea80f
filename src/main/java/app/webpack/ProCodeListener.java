/*
 * Volley success handler that checks a server response against the code entered for a webpack. On
 * a match it passes pro and the webpack id to Pro.submitCode. On a mismatch or a missing "code"
 * field it dismisses Pro's progress dialog and shows the activation error.
 */
package app.webpack;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sdm.apps.webvery.Pro;

public class ProCodeListener implements Response.Listener<JSONObject> {
    public final Pro pro;
    public final int code;
    public final String webpackId;

    @Override
    public void onResponse(JSONObject response) {

        try {

            String savedCode = response.getString("code");
            // The int code is compared in decimal text form, so code 42 matches "42" but not "042"
            // or " 42".
            if (savedCode.equals(String.valueOf(code))) {

                Pro.submitCode(pro, webpackId);

            } else {

                pro.progressDialog.dismiss();
                pro.showActivationError();

            }

        } catch (JSONException e) {

            pro.progressDialog.dismiss();
            pro.showActivationError();

        }

    }

    public ProCodeListener(Pro pro, int code, String webpackId) {
        this.pro = pro;
        this.code = code;
        this.webpackId = webpackId;
    }
}

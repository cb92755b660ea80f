/*
 * Runs on a successful publish reply. The reply's id is scrambled by AddWebtopack, stored in
 * webCatMe, and passed with the Webpack name to WebpackFinish before AddWebtopack finishes. A
 * reply without an id goes to ErrorListener instead.
 */
package app.webpack.common;

import android.content.Intent;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sdm.apps.webvery.AddWebtopack;
import sdm.apps.webvery.WebpackFinish;

/**
 * Takes the server's key of a published Webpack, keeps its Webpack ID as one of the user's own
 * and shows it on WebpackFinish.
 */
public class ResponseListener implements Response.Listener<JSONObject> {
    public final AddWebtopack activity;

    @Override
    public void onResponse(JSONObject response) {

        try {

            // The same scrambled value is both stored and shown, so the two always match.
            String webpackId = activity.scramble(response.getString("id"));
            activity.database.execSQL("INSERT INTO webCatMe (webpackid) VALUES (?);", new Object[]{webpackId});
            activity.publishDialog.dismiss();
            Intent intent = new Intent(activity, WebpackFinish.class);
            intent.putExtra("code", webpackId);
            intent.putExtra("name", activity.webpackName);
            activity.startActivity(intent);
            // Finishing AddWebtopack means going back from WebpackFinish skips the filled-in
            // publish form.
            activity.finish();

        } catch (JSONException e) {

            // A reply with no "id" key lands here and gets the same dismiss and toast as a network
            // failure.
            new ErrorListener(activity).onErrorResponse(new ParseError(e));

        }

    }

    public ResponseListener(AddWebtopack activity) {
        this.activity = activity;
    }
}

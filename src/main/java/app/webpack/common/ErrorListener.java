/*
 * Volley error handler for publishing from AddWebtopack. It closes the publish progress dialog and
 * shows a try-later toast, leaving the screen open to try again. ResponseListener also routes
 * unreadable replies here.
 */
package app.webpack.common;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import sdm.apps.webvery.AddWebtopack;

public class ErrorListener implements Response.ErrorListener {
    public final AddWebtopack activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.publishDialog.dismiss();
        Toast.makeText(activity, "Sorry this Webpack can't publish. Please try again later.", Toast.LENGTH_SHORT).show();
    }

    public ErrorListener(AddWebtopack activity) {
        this.activity = activity;
    }
}

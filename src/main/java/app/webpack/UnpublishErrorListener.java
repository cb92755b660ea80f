/*
 * Volley error handler for the unpublish request: it hides the shared progress dialog and shows a
 * toast, leaving the local database row and the list item untouched.
 */
package app.webpack;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UnpublishErrorListener implements Response.ErrorListener {
    public final UnpublishClickListener clickListener;

    @Override
    public void onErrorResponse(VolleyError error) {
        clickListener.adapter.progressDialog.dismiss();
        Toast.makeText(clickListener.context, "Sorry this Webpack can't delete. Please try again later.", Toast.LENGTH_SHORT).show();
    }

    public UnpublishErrorListener(UnpublishClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

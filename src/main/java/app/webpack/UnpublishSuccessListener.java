/*
 * Volley success handler for the unpublish request that then removes the webpack locally. It
 * deletes the matching webCat rows, removes the item at the clicked position and refreshes the
 * list. It then hides the progress dialog and restarts MainActivity in a fresh task. The response
 * body is not read.
 */
package app.webpack;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

import sdm.apps.webvery.MainActivity;

public class UnpublishSuccessListener implements Response.Listener<JSONObject> {
    public final UnpublishClickListener clickListener;

    @Override
    public void onResponse(JSONObject response) {

        // Every step, including dismissing the progress dialog, sits inside this check, so with a
        // null database none of them run.
        if (clickListener.adapter.database != null) {
            clickListener.adapter.database.execSQL("DELETE FROM webCat WHERE webpackid = ?", new Object[]{clickListener.webpackId});
            Toast.makeText(clickListener.context, "Webpack deleted successfully.", Toast.LENGTH_SHORT).show();
            clickListener.adapter.webpacks.remove(clickListener.position);
            clickListener.adapter.notifyDataSetChanged();
            clickListener.adapter.progressDialog.dismiss();
            Intent intent = new Intent(clickListener.context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the current back stack, so the user lands on
            // a newly created MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            clickListener.context.startActivity(intent);
        }

    }

    public UnpublishSuccessListener(UnpublishClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

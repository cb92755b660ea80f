/*
 * Positive-button handler of the unpublish dialog. It shows the adapter's progress dialog, then
 * queues a Volley PUT with an empty JSON body. The URL is the adapter decoder's output, a slash
 * and the transformed webpack id. UnpublishSuccessListener and UnpublishErrorListener receive this
 * instance and read its adapter, context, id and position.
 */
package app.webpack;

import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class UnpublishClickListener implements DialogInterface.OnClickListener {
    public final WebpackAdapter adapter;
    public final String webpackId;
    public final Context context;
    public final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        adapter.progressDialog.show();
        // The server path uses the shortened id from transformId, not the id shown in the list.
        String savedId = adapter.transformId(webpackId);
        String url = adapter.decoder.decode("lxxtw>33etm2q}nwsr2gsq3fmrw", 4) + "/" + savedId;
        JSONObject object = new JSONObject();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, url, object, new UnpublishSuccessListener(this), new UnpublishErrorListener(this));
        VolleySingleton.getInstance(context).getQueue().add(request);

    }

    public UnpublishClickListener(WebpackAdapter adapter, String webpackId, Context context, int position) {
        this.adapter = adapter;
        this.webpackId = webpackId;
        this.context = context;
        this.position = position;
    }
}

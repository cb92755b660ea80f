/*
 * Binds WebItem objects into tiles, fetching each favicon through the shared Volley queue while a
 * placeholder shows. The list and the open database belong to the caller and are changed in place.
 * Confirming a delete removes the row from webTable and the item from that same list, then
 * redraws. A tap starts Openweb with the site's URL under "exurl", and a long press shows the
 * delete dialog only when AppPrefs allows options.
 */
package app.webpack;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.List;

import sdm.apps.webvery.Openweb;
import sdm.apps.webvery.R;

/**
 * The grid of websites of the current category: a tap opens the site, a long press offers to
 * delete it when the settings allow.
 */
public class WebAdapter extends RecyclerView.Adapter<WebAdapter.WebViewHolder> {

    public List<WebItem> webs;
    public SQLiteDatabase database;
    /**
     * Used for the Volley queue and to start Openweb; it need not be an activity, hence the
     * NEW_TASK flag when starting from it.
     */
    public Context context;
    public AppPrefs prefs;

    public static class WebViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public WebViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewIcon);
            title = itemView.findViewById(R.id.textViewName);

        }

    }

    @NonNull
    @Override
    public WebViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_web, viewGroup, false);

        return new WebViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final WebViewHolder holder, final int position) {

        final WebItem web = webs.get(position);
        holder.title.setText(web.title);

        // The placeholder shows until the favicon arrives; a recycled tile ignores an old answer.
        holder.icon.setImageResource(R.drawable.ic_web);
        holder.icon.setTag(web.iurl);
        // Sizes of 0 put no limit on the decoded bitmap, and with a null error listener a failed
        // fetch just leaves the placeholder.
        ImageRequest request = new ImageRequest(web.iurl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The check works only because every bind sets the tag before queueing its
                // request, so the tag always names the site the tile shows now.
                if (web.iurl.equals(holder.icon.getTag())) {
                    holder.icon.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null);
        VolleySingleton.getInstance(context).getQueue().add(request);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Openweb.class);
                intent.putExtra("exurl", web.url);
                // Starting an activity from a context that isn't an activity requires NEW_TASK,
                // and the stored context may be the application's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!prefs.isAllowOptions()) {
                    // Returning false leaves the long press unhandled, so no dialog shows.
                    return false;
                }
                // The dialog uses the tile view's context, the one it was inflated with, rather
                // than the stored context.
                showDeleteDialog(web, view.getContext());
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {

        return webs.size();

    }

    public final void showDeleteDialog(final WebItem web, final Context dialogContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
        builder.setTitle("Delete Website");
        builder.setMessage("Do you wants to delete " + web.title + " ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is bound as a parameter, and every webTable row with that id is removed.
                database.execSQL("DELETE FROM webTable WHERE id = ?", new Object[]{web.id});
                // WebItem doesn't override equals, so this removes this exact object, not another
                // item with equal fields.
                webs.remove(web);
                notifyDataSetChanged();
                Toast.makeText(dialogContext, "Website deleted successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();

    }

    public WebAdapter(List<WebItem> webs, SQLiteDatabase database, Context context) {

        this.webs = webs;
        this.database = database;
        this.context = context;
        prefs = new AppPrefs(context);

    }
}

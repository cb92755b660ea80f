/*
 * RecyclerView adapter for the user's webpack list, backed by a list of WebpackItem, a SQLite
 * database and the ids the user created. Each bind shortens long names, shows the id, labels the
 * user's own webpacks and attaches per-position copy, share and delete listeners. A plain delete
 * removes the webCat rows and the list item locally. For the user's own webpacks, one button hands
 * off to UnpublishClickListener for a server PUT and the other deletes only locally. Every
 * completed delete restarts MainActivity in a new task.
 */
package app.webpack;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sdm.apps.webvery.MainActivity;
import sdm.apps.webvery.R;
import sdm.apps.webvery.Webpacks;

public class WebpackAdapter extends RecyclerView.Adapter<WebpackAdapter.WebpackViewHolder> {

    public List<WebpackItem> webpacks;
    /**
     * May be null; each delete path checks it, and with null it does nothing at all.
     */
    public SQLiteDatabase database;
    public List<String> ownWebpackIds;
    /**
     * Shared with UnpublishClickListener and its Volley listeners; it is non-cancelable, so it
     * stays up until a response handler dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Used by UnpublishClickListener to build the unpublish URL.
     */
    public Decoder decoder;

    public static class WebpackViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, idView, createdLabel;
        public ImageView shareButton, deleteButton, iconView;

        public WebpackViewHolder(View itemView) {
            super(itemView);

            createdLabel = itemView.findViewById(R.id.textViewCreatebyyou);
            nameView = itemView.findViewById(R.id.textViewWebpackName);
            idView = itemView.findViewById(R.id.textViewWebpackID);
            deleteButton = itemView.findViewById(R.id.imageViewDelete);
            shareButton = itemView.findViewById(R.id.imageViewShare);
            iconView = itemView.findViewById(R.id.imageViewIcon);

        }

    }

    @NonNull
    @Override
    public WebpackViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemwebpack, viewGroup, false);

        return new WebpackViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull WebpackViewHolder holder, final int position) {

        // Names over 18 characters are cut to their first 15 plus " ..", so a 20-character name
        // shows as 18 characters; names of 16 to 18 characters are shown whole.
        if (webpacks.get(position).name.length() > 18) {
            String small = webpacks.get(position).name.substring(0, 15) + " ..";
            holder.nameView.setText(small);
        } else {
            holder.nameView.setText(webpacks.get(position).name);
        }
        holder.idView.setText(webpacks.get(position).id);
        // Listeners capture the position at bind time; removals call notifyDataSetChanged, so rows
        // are rebound and get fresh positions.
        holder.idView.setOnLongClickListener(new CopyIdListener(this, position));

        // contains compares with String.equals, so the match is exact and case-sensitive.
        if (ownWebpackIds.contains(webpacks.get(position).id)) {
            holder.createdLabel.setVisibility(View.VISIBLE);
            holder.createdLabel.setText("Created by you.");
        } else {
            // Setting GONE and empty text resets recycled holders that last showed one of the
            // user's own webpacks.
            holder.createdLabel.setVisibility(View.GONE);
            holder.createdLabel.setText("");
        }

        holder.iconView.setImageResource(webpacks.get(position).iconRes);
        // Every row's icon gets the primary tint here, unlike IconAdapter, which tints only the
        // selected icon.
        holder.iconView.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        holder.shareButton.setOnClickListener(new ShareListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

    }

    @Override
    public int getItemCount() {

        return webpacks.size();

    }

    // Reverses the lower-cased id and keeps its first char plus the chars
    // from index 2 up to the index given by the digit at index 1
    public static String transformId(String unmodifiedId) {

        // For "Pq9k4W", lower-casing and reversing gives "w4k9qp" and the digit 4 makes charCount
        // 4. The result is "w" + substring(2, 5) = "wk9q". A charCount of 1 keeps only the first
        // character. A non-digit at index 1 throws NumberFormatException, and 0 or a charCount + 1
        // beyond the length throws StringIndexOutOfBoundsException.
        StringBuffer buffer = new StringBuffer(unmodifiedId.toLowerCase());
        buffer.reverse();
        String reversed = String.valueOf(buffer);
        int charCount = Integer.parseInt(reversed.substring(1, 2));
        String firstPart = reversed.substring(0, 1);
        String offset = reversed.substring(2, charCount + 1);
        String id = firstPart + offset;
        return id;

    }

    /**
     * Offers two actions for the user's own webpack: the positive button unpublishes on the server
     * first, the negative one deletes only the local copy.
     */
    public final void showUnpublishDialog(final String webpackId, final Context context, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Published Webpack");
        builder.setMessage("This Webpack is created by you. Do you want to delete ?");
        UnpublishClickListener unpublishClickListener = new UnpublishClickListener(this, webpackId, context, position);
        builder.setPositiveButton("Unpublish And Delete", unpublishClickListener);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Local-only delete: removes every webCat row with this id, drops the list item,
                // then restarts MainActivity on a cleared task, which also discards this screen.
                if (database != null) {
                    database.execSQL("DELETE FROM webCat WHERE webpackid = ?", new Object[]{webpackId});
                    Toast.makeText(context, "Webpack deleted successfully.", Toast.LENGTH_SHORT).show();
                    // remove(int) shifts later items down; the full notifyDataSetChanged rebinds
                    // rows so their captured positions match again.
                    webpacks.remove(position);
                    notifyDataSetChanged();
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        };
        builder.setNegativeButton("Only Delete for Me", click);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Confirmation for webpacks the user did not create; deleting touches only the local database
     * and list, never the server.
     */
    public final void showDeleteDialog(final String webpackId, final Context context, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Webpack");
        builder.setMessage("Do you wants to delete this Webpack ?");
        DialogInterface.OnClickListener clickDelete = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (database != null) {
                    database.execSQL("DELETE FROM webCat WHERE webpackid = ?", new Object[]{webpackId});
                    Toast.makeText(context, "Webpack deleted successfully.", Toast.LENGTH_SHORT).show();
                    webpacks.remove(position);
                    notifyDataSetChanged();
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        };
        builder.setPositiveButton("Delete", clickDelete);
        DialogInterface.OnClickListener clickCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Cancel only dismisses, unlike showUnpublishDialog, whose negative button deletes
        // locally.
        builder.setNegativeButton(R.string.cancel, clickCancel);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * activity supplies the window for the progress dialog, whose message is set once here because
     * only the unpublish path shows it.
     */
    public WebpackAdapter(List<WebpackItem> webpacks, SQLiteDatabase database, List<String> ownWebpackIds, Webpacks activity) {

        this.webpacks = webpacks;
        this.database = database;
        this.ownWebpackIds = ownWebpackIds;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Unpublishing ..");
        progressDialog.setCancelable(false);
        decoder = new Decoder();

    }
}

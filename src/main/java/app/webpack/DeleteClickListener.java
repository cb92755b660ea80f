/*
 * Click handler for a row's delete button. It looks up the webpack id at its bound position and
 * opens the unpublish dialog when that id is in the adapter's own-id list, otherwise the plain
 * delete dialog.
 */
package app.webpack;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final WebpackAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {

        if (adapter.ownWebpackIds.contains(adapter.webpacks.get(position).id)) {
            adapter.showUnpublishDialog(adapter.webpacks.get(position).id, view.getContext(), position);
        } else {
            adapter.showDeleteDialog(adapter.webpacks.get(position).id, view.getContext(), position);
        }

    }

    public DeleteClickListener(WebpackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

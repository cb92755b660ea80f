/*
 * Long-click handler that copies the id of the webpack at its bound adapter position to the
 * clipboard and shows a short toast.
 */
package app.webpack;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyIdListener implements View.OnLongClickListener {
    public final WebpackAdapter adapter;
    public final int position;

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The position is fixed when the row is bound, so this reads whatever item sits at that
        // index when the press happens.
        clipboard.setText(adapter.webpacks.get(position).id);
        Toast.makeText(view.getContext(), "Webpack ID copied to clipboard.", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    public CopyIdListener(WebpackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

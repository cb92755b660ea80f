/*
 * Click handler that marks its icon position as selected, both in the adapter and in
 * SelectWebpackIcon's static selectedIcon field, then refreshes every row so the tint moves.
 */
package app.webpack;

import android.view.View;

import sdm.apps.webvery.SelectWebpackIcon;

public class IconClickListener implements View.OnClickListener {
    public final IconAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = SelectWebpackIcon.selectedIcon = position;
        adapter.notifyDataSetChanged();
    }

    public IconClickListener(IconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

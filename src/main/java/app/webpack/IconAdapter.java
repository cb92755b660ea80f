/*
 * RecyclerView adapter that shows drawable resource icons and highlights one of them. Each bind
 * tints the icon at selectedIndex with the primary colour and every other icon with the dark
 * colour. It also attaches an IconClickListener, which updates selectedIndex and rebinds all rows.
 * The selection is held only in selectedIndex, which starts at the first icon.
 */
package app.webpack;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import sdm.apps.webvery.R;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    /**
     * Drawable resource ids, one per row; getItemCount reads its length, so it must not be null.
     */
    public Integer[] icons;
    public int selectedIndex = 0;

    public static class IconViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewIcon);

        }

    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.icon_view, viewGroup, false);

        return new IconViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, final int position) {

        holder.icon.setImageResource(icons[position]);
        // Both branches set a filter because holders are recycled; without the else, a reused view
        // could keep the selected tint.
        if (selectedIndex == position) {
            holder.icon.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            holder.icon.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorDark), PorterDuff.Mode.MULTIPLY);
        }
        holder.itemView.setOnClickListener(new IconClickListener(this, position));

    }

    @Override
    public int getItemCount() {

        return icons.length;

    }

    public IconAdapter(Integer[] icons) {

        this.icons = icons;

    }
}

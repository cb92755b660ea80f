/*
 * Binds a list of Category objects into tiles and marks one of them as current by name. The
 * current name lives in currentCategory, and each bind compares it with the tile's name to pick
 * the tint. A tap replaces that name, updates the header text and icon passed in, redraws every
 * tile and asks the activity to load that category's websites. The list is held by reference, so
 * changes the caller makes to it show after the next notify.
 */
package app.webpack;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sdm.apps.webvery.MainActivity;
import sdm.apps.webvery.R;

/**
 * The horizontal list of categories. A tap makes the category current and loads its websites.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public List<Category> categories;
    public TextView categoryText;
    public String currentCategory;
    public MainActivity activity;
    public ImageView categoryIcon;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewIcon);
            name = itemView.findViewById(R.id.textViewName);

        }

    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category, viewGroup, false);

        return new CategoryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {

        final Category category = categories.get(position);
        holder.icon.setImageResource(category.iconRes);
        holder.name.setText(category.name);
        // Matching is by exact, case-sensitive name, so two categories with the same name both
        // show as current, and a null currentCategory marks none.
        if (category.name.equals(currentCategory)) {
            // MULTIPLY tints the icon's own pixels by the color, so transparent parts of the icon
            // stay transparent.
            holder.icon.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            holder.icon.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorDark), PorterDuff.Mode.MULTIPLY);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentCategory = category.name;
                categoryText.setText(category.name);
                categoryIcon.setImageResource(category.iconRes);
                // The whole list is redrawn because the tile that was current before must lose its
                // tint too, and its position isn't kept anywhere.
                notifyDataSetChanged();
                activity.loadWebs(category.name, "");
            }
        });

    }

    @Override
    public int getItemCount() {

        return categories.size();

    }

    public CategoryAdapter(List<Category> categories, TextView categoryText, String currentCategory, MainActivity activity, ImageView categoryIcon) {

        this.categories = categories;
        this.categoryText = categoryText;
        this.currentCategory = currentCategory;
        this.activity = activity;
        this.categoryIcon = categoryIcon;

    }
}

/*
 * Shows a five-column grid of drawable icons and, when the next button is pressed, opens
 * AddWebtopack. It passes along the webpack name received from the caller and the value of the
 * static selectedIcon as a string. The icon array is handed whole to IconAdapter, and within this
 * class selectedIcon is only read.
 */
package sdm.apps.webvery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.webpack.IconAdapter;

public class SelectWebpackIcon extends AppCompatActivity {

    /**
     * Forty-five resource ids in three commented groups: 20 icons, 22 categories and 3 groups,
     * passed to IconAdapter in this order.
     */
    public static Integer[] iconResIds = {
            //icons
            R.drawable.ic_default_webpack,
            R.drawable.ic_book,
            R.drawable.ic_albumb,
            R.drawable.ic_bolt,
            R.drawable.ic_build,
            R.drawable.ic_camera,
            R.drawable.ic_echo,
            R.drawable.ic_heart,
            R.drawable.ic_movie,
            R.drawable.ic_musicvide,
            R.drawable.ic_redeem,
            R.drawable.ic_security,
            R.drawable.ic_shipment,
            R.drawable.ic_shop,
            R.drawable.ic_smile,
            R.drawable.ic_sportsother,
            R.drawable.ic_star,
            R.drawable.ic_travel,
            R.drawable.ic_videocam,
            R.drawable.ic_vpn,
            //Categories
            R.drawable.ic_social_net,
            R.drawable.ic_email,
            R.drawable.ic_blog,
            R.drawable.ic_encyclopedia,
            R.drawable.ic_image_share,
            R.drawable.ic_news,
            R.drawable.ic_search_engine,
            R.drawable.ic_social_news,
            R.drawable.ic_video_sharing,
            R.drawable.ic_sports,
            R.drawable.ic_education,
            R.drawable.ic_technology,
            R.drawable.ic_programming,
            R.drawable.ic_shopping,
            R.drawable.ic_photo_editing,
            R.drawable.ic_jobs,
            R.drawable.ic_music,
            R.drawable.ic_recharge,
            R.drawable.ic_file_sharing,
            R.drawable.ic_document_editor,
            R.drawable.ic_url_shortener,
            R.drawable.ic_recipe,
            //group
            R.drawable.ic_business,
            R.drawable.ic_personal,
            R.drawable.ic_other
    };

    /**
     * Static, so it is shared across instances and keeps its value after this activity closes. It
     * defaults to 0, which is sent as the string "0".
     */
    public static int selectedIcon;

    public String webpackName = "Webpack";
    public FloatingActionButton nextButton;
    public RecyclerView iconsRecycler;
    public RecyclerView.Adapter iconAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_webpack_icon);

        nextButton = (FloatingActionButton) findViewById(R.id.floatingActionButtonNext);
        iconsRecycler = (RecyclerView) findViewById(R.id.recycleViewIcons);

        // Five columns, so the 45 icons fill nine rows.
        iconsRecycler.setLayoutManager(new GridLayoutManager(this, 5));

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is missing, and that null then replaces
            // the Webpack default and is forwarded as is.
            webpackName = intent.getStringExtra("webpackname");
        }

        iconAdapter = new IconAdapter(iconResIds);
        iconsRecycler.setAdapter(iconAdapter);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the application context. The name and icon travel as string extras under
                // the keys webpackname and icon.
                Intent intent = new Intent(getApplicationContext(), AddWebtopack.class);
                intent.putExtra("webpackname", webpackName);
                intent.putExtra("icon", String.valueOf(selectedIcon));
                startActivity(intent);
            }
        });
    }
}

/*
 * Click handler that shares the webpack at its bound position as plain text through the system
 * chooser.
 */
package app.webpack;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ShareListener implements View.OnClickListener {
    public final WebpackAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {

        // The message embeds the item's full name and ends with a share link whose query string is
        // the raw webpack id.
        String sharableLink = "Get Webpack " + adapter.webpacks.get(position).name + " for Webvery.\n\nhttps://webpack-share.example/?" + adapter.webpacks.get(position).id;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Webvery");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharableLink);
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation when the chooser opens.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Context context = view.getContext();
        // createChooser shows the app picker every time instead of going to a default app.
        context.startActivity(Intent.createChooser(sendIntent, "Share Via"));

    }

    public ShareListener(WebpackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

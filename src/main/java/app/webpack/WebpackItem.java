package app.webpack;

/**
 * An imported Webpack as the Webpacks list shows it.
 */
public class WebpackItem {
    public String name;
    public int iconRes;
    public String id;

    public WebpackItem(String name, int iconRes, String id) {
        this.name = name;
        this.iconRes = iconRes;
        this.id = id;
    }
}

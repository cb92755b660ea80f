package app.webpack;

/**
 * A category, built in or an imported Webpack, with the icon shown beside its name.
 */
public class Category {
    public String name;
    public int iconRes;

    public Category(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}

package app.webpack;

/**
 * A website of a category, as stored in webTable.
 */
public class WebItem {
    public String id;
    public String title;
    public String iurl;
    public String url;

    public WebItem(String id, String title, String iurl, String url) {
        this.id = id;
        this.title = title;
        this.iurl = iurl;
        this.url = url;
    }
}

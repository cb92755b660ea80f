/*
 * Wraps one private SharedPreferences file with typed getters and setters for login, security-code
 * and browser-option flags, plus a stored id, a download location and an end time. The constructor
 * opens the file and creates one editor that every setter reuses. Each setter commits at once, so
 * the value is written before the setter returns.
 */
package app.webpack;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public int mode = Context.MODE_PRIVATE;

    public AppPrefs(Context _context) {

        context = _context;

        preferences = context.getSharedPreferences("WEBVERY", mode);
        // A single editor is kept for the object's lifetime; each setter stages one key on it and
        // commits straight away.
        editor = preferences.edit();

    }

    /**
     * id is unboxed for putInt, so passing null throws NullPointerException.
     */
    public void saveId(Integer id) {

        editor.putInt("id", id);
        editor.commit();

    }

    public void setLoggedIn(boolean b) {

        editor.putBoolean("IS_LOGIN", b);
        editor.commit();

    }

    public boolean isDesktopOnWeb() {

        return preferences.getBoolean("DESKTOPONWEB", false);

    }

    public void setSecurityCode(boolean b) {

        editor.putBoolean("SECURITY_CODE", b);
        editor.commit();

    }

    public boolean isSecurityCode() {

        return preferences.getBoolean("SECURITY_CODE", false);

    }

    public boolean isImagesOnWeb() {

        // Images, JavaScript, options and webpacks default to enabled when never stored, while the
        // desktop and security-code flags default to false.
        return preferences.getBoolean("IMAGESONWEB", true);

    }

    public boolean isJavaScriptOnWeb() {

        return preferences.getBoolean("JAVASCIPTONWEB", true);

    }

    public boolean isAllowOptions() {

        return preferences.getBoolean("ALLOWOPTIONS", true);

    }

    public boolean isAllowWebpack() {

        return preferences.getBoolean("ALLOWWEBPACK", true);

    }

    public String getDownloadLocation() {

        return preferences.getString("DOWNLOADLOCATION", "/Webvery");

    }

    public long getEndTime() {

        return preferences.getLong("ENDTIME", 0);

    }

}

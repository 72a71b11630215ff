/*
 * Holds the settings the privacy screens use: the host URL, set once in the constructor, plus a
 * theme color, typeface and branding site that callers set later. Until a setter runs, the color
 * is 0 and the typeface and branding site are null.
 */
package pl.lordator.android.privacy.internal.model;

import android.graphics.Typeface;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

public class Config {

    private static final String FLOW = Config.class.getSimpleName();

    private URL cmpHost;
    private int themeColor;
    private Typeface typeface;
    private String brandingSite;

    /**
     * If the URL cannot be parsed, the error is only logged and cmpHost stays null, so getCmpHost
     * callers must handle null.
     */
    public Config() {
        try {
            cmpHost = new URL("https://cmp.example/1746213/preview/index.html");
            Log.d(FLOW, "Config initialized with host: " + cmpHost);
        } catch (MalformedURLException e) {
            Log.e(FLOW, "In build.gradle configuration variable CMP_HOST is wrong." +
                    e.getLocalizedMessage());
        }
    }

    public URL getCmpHost() {
        return cmpHost;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public String getBrandingSite() {
        return brandingSite;
    }

    public void setBrandingSite(String brandingSite) {
        this.brandingSite = brandingSite;
    }
}

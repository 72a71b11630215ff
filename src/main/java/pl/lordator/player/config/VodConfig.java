/*
 * Holds a video's title, series title, series number and keyword array, set once by the
 * constructor and read through getters; PlayerConfig carries it as vodConfig.
 */
package pl.lordator.player.config;

import java.io.Serializable;

public class VodConfig implements Serializable {
    private String videoTitle;
    private String seriesTitle;
    private String seriesNumber;
    private String[] keywords;

    public VodConfig(String videoTitle, String seriesTitle, String seriesNumber, String[] keywords) {
        this.videoTitle = videoTitle;
        this.seriesTitle = seriesTitle;
        this.seriesNumber = seriesNumber;
        this.keywords = keywords;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    /**
     * Returns the stored array itself, so element changes made through it show here.
     */
    public String[] getKeywords() {
        return keywords;
    }

}

/*
 * Holds VOD metadata: video title, series title, series number and keywords. Values are set once
 * in the constructor and there are no setters, and toString is delegated to FidgetUtils.
 */
package pl.lordator.fidget.player.providers.model;

import java.util.List;

import pl.lordator.fidget.common.utils.FidgetUtils;

public class VodInfo {

    private String videoTitle;
    private String seriesTitle;
    private String seriesNumber;
    /**
     * Stored as passed, not copied, so later changes made through the caller's reference show
     * through getKeywords.
     */
    private List<String> keywords;

    public VodInfo(String videoTitle, String seriesTitle, String seriesNumber, List<String> keywords) {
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

    public List<String> getKeywords() {
        return keywords;
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }
}

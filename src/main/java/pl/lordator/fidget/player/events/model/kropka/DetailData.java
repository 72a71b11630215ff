/*
 * Builds a comma-separated detail query string that the constructors seed and that subclasses
 * extend through buildQuery.
 */
package pl.lordator.fidget.player.events.model.kropka;

/**
 * Kropka Detail Data.
 *
 */
public class DetailData {

    private final StringBuilder query = new StringBuilder();
    protected String prefix = "video";

    public DetailData(String prefix, String videoId) {
        if (prefix != null) {
            this.prefix = prefix;
        }
        // A null prefix keeps "video", so video id "42" yields "video:0,mvp:42,,".
        buildQuery(this.prefix + ":" + "0", "mvp:" + videoId, "", "");
    }

    public DetailData(String prefix, String videoId, String playerId, String pageUrl, int width) {
        if (prefix != null) {
            this.prefix = prefix;
        }
        buildQuery(this.prefix + ":" + playerId, videoId, "video/" + pageUrl, Integer.toString(width));
    }

    /**
     * Joins the elements with commas onto the shared builder; a new call adds no comma before its
     * first element.
     */
    public void buildQuery(String... elements) {
        String p = "";
        for (String e : elements) {
            query.append(p).append(e);
            p = Character.toString(',');
        }
    }

    public String getQuery() {
        return query.toString();
    }
}

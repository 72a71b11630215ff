/*
 * Immutable holder of a main stream's format type, URL and bitrate, carried by both AdsItem and
 * PlaylistItem.
 */
package pl.lordator.player.playlist.item;

import pl.lordator.player.playlist.FormatType;

public class MainItemInfo {

    private String url;
    private FormatType formatType;
    private int bitrate;

    /**
     * The argument order differs from the field order: format first, then URL, then bitrate.
     */
    public MainItemInfo(final FormatType formatType, final String url, final int bitrate) {
        this.url = url;
        this.formatType = formatType;
        this.bitrate = bitrate;
    }

    public FormatType getFormatType() {
        return formatType;
    }

    public int getBitrate() {
        return bitrate;
    }
}

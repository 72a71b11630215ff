/*
 * Describes one playable entry: its stream URI, format, video type, DRM data, logotypes, cue
 * points, alternative formats and advert details. Items are made through the nested Builder, which
 * parses the URI string and passes every field to the constructor. After construction only the
 * URI, the main item info and the next link can change. setNext links items into a singly linked
 * chain that hasNext and getNext walk, and execute sends the item to the executor's PlaylistItem
 * overload.
 */
package pl.lordator.player.playlist.item;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import pl.lordator.fidget.player.model.video.VideoFormat;
import pl.lordator.player.playlist.CuePoints;
import pl.lordator.player.playlist.FormatType;
import pl.lordator.player.playlist.logotype.Logotypes;
import pl.lordator.player.track.model.VideoType;

public class PlaylistItem implements Item {

    private final FormatType formatType;
    private final VideoType videoType;
    private final Logotypes logotypes;
    private final CuePoints cuePoints;

    private final String publicationDate;

    private final String drmKey;
    private final String licenseUrl;

    private final String clientId;

    /**
     * List references are stored exactly as the builder holds them, so later changes to the
     * caller's list show here.
     */
    private List<VideoFormat> alternativeFormats;
    private List<String> tags;
    private AdvertInfo advertInfo;

    private final String videoId;
    private final String title;

    /**
     * Not final, because updateUri can replace it after construction.
     */
    private Uri uri;
    private final int length;
    private final int seekToSec;
    private final int bitrate;

    /**
     * The next item in the chain; null marks the end, as hasNext checks.
     */
    private PlaylistItem next;

    /**
     * Can be replaced later through setMainItemInfo, unlike most builder-set fields.
     */
    private MainItemInfo mainItemInfo;

    /**
     * Only the builder can create items; every field is copied as it stands, so unset fields stay
     * null or 0.
     */
    private PlaylistItem(final Builder builder) {
        this.uri = builder.uri;
        this.formatType = builder.formatType;
        this.videoType = builder.videoType;
        this.logotypes = builder.logotypes;
        this.cuePoints = builder.cuePoints;
        this.seekToSec = builder.seekToSec;
        this.bitrate = builder.bitrate;
        this.length = builder.length;
        this.title = builder.title;
        this.publicationDate = builder.publicationDate;
        this.clientId = builder.clientId;
        this.videoId = builder.videoId;
        this.drmKey = builder.drmKey;
        this.licenseUrl = builder.licenseUrl;
        this.alternativeFormats = builder.alternativeFormats;
        this.tags = builder.tags;
        this.advertInfo = builder.advertInfo;
        this.mainItemInfo = builder.mainItemInfo;
    }


    public Uri getUri() {
        return uri;
    }

    /**
     * Returns this for chaining; it changes the item in place, so every holder of this reference
     * sees the new URI.
     */
    public PlaylistItem updateUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public FormatType getFormatType() {
        return formatType;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public Logotypes getLogotypes() {
        return logotypes;
    }

    public CuePoints getCuePoints() {
        return cuePoints;
    }

    public int getSeekToSec() {
        return seekToSec;
    }

    public int getLength() {
        return length;
    }

    public String getClientId() {
        return clientId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDrmKey() {
        return drmKey;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public List<VideoFormat> getAlternativeFormats() {
        return alternativeFormats;
    }

    public AdvertInfo getAdvertInfo() {
        return advertInfo;
    }

    /**
     * A null video type makes both isAdvert and isMovie false, since equals is called on the
     * constant.
     */
    public boolean isAdvert() {
        return VideoType.ADVERT.equals(videoType);
    }

    public boolean isMovie() {
        return VideoType.MOVIE.equals(videoType);
    }

    public void setNext(PlaylistItem next) {
        this.next = next;
    }

    public PlaylistItem getNext() {
        return next;
    }

    public boolean hasNext() {
        return next != null;
    }

    /**
     * True only for a non-null, non-empty DRM key; licenseUrl is not checked.
     */
    public boolean hasDrm() {
        return !TextUtils.isEmpty(drmKey);
    }

    @Override
    public void execute(ItemExecutor executor) {
        // Double dispatch picks the PlaylistItem overload of ItemExecutor.play.
        executor.play(this);
    }

    public MainItemInfo getMainItemInfo() {
        return mainItemInfo;
    }

    public void setMainItemInfo(MainItemInfo mainItemInfo) {
        this.mainItemInfo = mainItemInfo;
    }

    @Override
    public String toString() {
        // Prints the URI, video type and format type, with any null printed as null.
        return String.format("%s, %s, %s", uri, videoType, formatType);
    }

    /**
     * Fluent builder in which each with method sets one field and returns the same builder. build
     * may be called more than once, and each call gives a new item that shares the builder's list
     * and object references.
     */
    public static class Builder {

        Uri uri;
        FormatType formatType;
        VideoType videoType;
        Logotypes logotypes;
        CuePoints cuePoints;

        String publicationDate;

        String drmKey;
        String licenseUrl;

        String clientId;

        List<VideoFormat> alternativeFormats;
        List<String> tags;
        AdvertInfo advertInfo;

        /**
         * The primitive fields default to 0 when their with method is never called.
         */
        int seekToSec;
        int length;
        int bitrate;

        String videoId;
        String title;
        MainItemInfo mainItemInfo;

        public Builder(String uri) {
            // The URI string is parsed with Uri.parse and is the only required argument.
            this.uri = Uri.parse(uri);
        }

        public Builder withBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder withVideoType(VideoType videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder withFormatType(FormatType formatType) {
            this.formatType = formatType;
            return this;
        }

        public Builder withLogotypes(Logotypes logotypes) {
            this.logotypes = logotypes;
            return this;
        }

        public Builder withCuePoints(CuePoints cuePoints) {
            this.cuePoints = cuePoints;
            return this;
        }

        public Builder withSeekTo(int seekTo) {
            this.seekToSec = seekTo;
            return this;
        }

        public Builder withLength(int length) {
            this.length = length;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder withDrmKey(String drmKey) {
            this.drmKey = drmKey;
            return this;
        }

        public Builder withLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return this;
        }

        public Builder withAlternativeFormats(List<VideoFormat> alternativeFormats) {
            this.alternativeFormats = alternativeFormats;
            return this;
        }

        public Builder withTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder withAdvertInfo(AdvertInfo advertInfo) {
            this.advertInfo = advertInfo;
            return this;
        }

        public Builder withMainItemInfo(MainItemInfo mainItemInfo) {
            this.mainItemInfo = mainItemInfo;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }

}

/*
 * Maps a duration in seconds to a bucket with a default ad count; toString gives the bucket's
 * label rather than the constant name.
 */
package pl.lordator.fidget.player.vast.enums;

public enum VideoDuration {
    SHORT("SHORT", 0, 30, 1),
    MEDIUM("MEDIUM", 31, 90, 2),
    LONG("LONG", 91, 1200, 3),
    VERY_LONG("VERYLNG", 1200, Integer.MAX_VALUE, 3);

    private final String name;
    private final int minSec;
    private final int maxSec;
    private final int defaultAdsCount;

    VideoDuration(final String name, final int minSec, final int maxSec, final int defaultAdsCount) {
        this.name = name;
        this.minSec = minSec;
        this.maxSec = maxSec;
        this.defaultAdsCount = defaultAdsCount;
    }

    /**
     * Scans constants in declaration order and takes the first range containing the value, so 1200
     * lands in LONG although VERY_LONG also includes it; 45 gives MEDIUM, and a negative value
     * matches nothing and falls back to SHORT.
     */
    public static VideoDuration getVideoDuration(final int videoDuration) {
        VideoDuration videoDurationToReturn = VideoDuration.SHORT;
        for (final VideoDuration _videoDuration : VideoDuration.values()) {
            if (videoDuration >= _videoDuration.minSec && videoDuration <= _videoDuration.maxSec) {
                videoDurationToReturn = _videoDuration;
                break;
            }
        }
        return videoDurationToReturn;

    }

    public final int getDefaultAdsCount() {
        return this.defaultAdsCount;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}

/*
 * Classifies an ad block as pre-, mid- or post-roll by its block number and gives each kind a
 * default ad count; toString returns the lower-case value.
 */
package pl.lordator.fidget.player.vast.enums;

public enum VideoRoll {
    PRE_ROLL("pre_roll", 1),
    MID_ROLL("mid_roll", 3),
    POST_ROLL("post_roll",1);


    /**
     * Sentinel block numbers matched by videoRollForAdBlockNumber.
     */
    public static final int AD_BLOCK_NUMBER_PREROLL = 0;
    public static final int AD_BLOCK_NUMBER_POSTROLL = -1;
    private final String value;
    private final int defaultAdsCount;

    VideoRoll(final String value, final int defaultAdsCount) {
        this.value = value;
        this.defaultAdsCount = defaultAdsCount;
    }

    /**
     * Block 0 gives PRE_ROLL and -1 gives POST_ROLL; every other number, such as 2 or -5, gives
     * MID_ROLL.
     */
    public static VideoRoll videoRollForAdBlockNumber(final int adBlockNumber) {
        final VideoRoll videoRoll;
        switch (adBlockNumber) {
            case AD_BLOCK_NUMBER_POSTROLL:
                videoRoll = VideoRoll.POST_ROLL;
                break;
            case AD_BLOCK_NUMBER_PREROLL:
                videoRoll = VideoRoll.PRE_ROLL;
                break;
            default:
               videoRoll = VideoRoll.MID_ROLL;
        }

        return videoRoll;
    }

    public final int getDefaultAdsCount() {
        return this.defaultAdsCount;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}

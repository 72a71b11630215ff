package pl.lordator.player.gemius.creator.model;

/**
 * Player state attached to every Gemius hit: resolution and quality as "width / height", volume
 * 0-100.
 */
public class AdditionalField {

    private final String resolution;
    private final String quality;
    private final int volume;

    public AdditionalField(String resolution, String quality, int volume) {
        this.resolution = resolution;
        this.quality = quality;
        this.volume = volume;
    }

    public String getResolution() {
        return resolution;
    }

    public String getQuality() {
        return quality;
    }

    public int getVolume() {
        return volume;
    }
}

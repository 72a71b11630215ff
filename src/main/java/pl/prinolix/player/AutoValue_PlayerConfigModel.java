/*
 * Concrete model class that adds Parcel support on top of the superclass, which holds the nineteen
 * values. writeToParcel writes the fields in constructor order, and createFromParcel reads them
 * back in that same order to call the constructor. Any field that is added, removed or reordered
 * must change in both places together; otherwise every read after the change gets the wrong value.
 * Nullable fields carry an int flag before the value, while required fields and primitives are
 * written directly.
 */
package pl.prinolix.player;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

/**
 * Parcelable form of the model, so it can travel as an Intent extra. writeToParcel and CREATOR
 * handle the same fields in the same order; booleans travel as 1 or 0.
 */
final class AutoValue_PlayerConfigModel extends $AutoValue_PlayerConfigModel {

    /**
     * Package-private. Its parameter order is also the order of the fields in the parcel.
     */
    AutoValue_PlayerConfigModel(
        boolean focused,
        boolean keepWatching,
        String mvpId,
        @Nullable String videoType,
        @Nullable String mvpIdSubtitles,
        int seekTimeInterval,
        String adsArea,
        String keywords,
        @Nullable String drmClientId,
        @Nullable String dfpSlot,
        @Nullable String videoTitle,
        @Nullable String seriesTitle,
        @Nullable String seriesNumber,
        String descriptionUrl,
        String appVersion,
        String gemiusPlayerId,
        boolean autoPlay,
        String thumbUrl,
        @Nullable Integer durationTime) {
        super(focused, keepWatching, mvpId, videoType, mvpIdSubtitles, seekTimeInterval, adsArea, keywords,
            drmClientId, dfpSlot, videoTitle, seriesTitle, seriesNumber, descriptionUrl, appVersion,
            gemiusPlayerId, autoPlay, thumbUrl, durationTime);
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild the
     * object from a Parcel.
     */
    public static final Parcelable.Creator<AutoValue_PlayerConfigModel> CREATOR
        = new Parcelable.Creator<AutoValue_PlayerConfigModel>() {
        @Override
        public AutoValue_PlayerConfigModel createFromParcel(Parcel in) {
            // Each nullable value is preceded by an int flag: 0 means a value follows, 1 means
            // null with nothing following.
            return new AutoValue_PlayerConfigModel(
                in.readInt() == 1,
                in.readInt() == 1,
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt(),
                in.readString(),
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt() == 1,
                in.readString(),
                in.readInt() == 0 ? in.readInt() : null);
        }

        @Override
        public AutoValue_PlayerConfigModel[] newArray(int size) {
            return new AutoValue_PlayerConfigModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Reports no special contents, because only ints and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; the reader treats only 1 as true.
        dest.writeInt(this.focused() ? 1 : 0);
        dest.writeInt(this.keepWatching() ? 1 : 0);
        // Fields without a flag, such as mvpId, are written as they are. Parcel's writeString
        // accepts null and readString returns null, so a null value still round-trips.
        dest.writeString(this.mvpId());
        // Example: a null videoType writes only 1; a videoType of "hls" writes 0, then "hls".
        if (this.videoType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.videoType());
        }
        if (this.mvpIdSubtitles() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.mvpIdSubtitles());
        }
        // A primitive int, so it needs no null flag.
        dest.writeInt(this.seekTimeInterval());
        dest.writeString(this.adsArea());
        dest.writeString(this.keywords());
        if (this.drmClientId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.drmClientId());
        }
        if (this.dfpSlot() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.dfpSlot());
        }
        if (this.videoTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.videoTitle());
        }
        if (this.seriesTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.seriesTitle());
        }
        if (this.seriesNumber() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.seriesNumber());
        }
        dest.writeString(this.descriptionUrl());
        dest.writeString(this.appVersion());
        dest.writeString(this.gemiusPlayerId());
        dest.writeInt(this.autoPlay() ? 1 : 0);
        dest.writeString(this.thumbUrl());
        // durationTime is the only nullable Integer. A present value is unboxed and written with
        // writeInt after the 0 flag, which matches the reader's readInt.
        if (this.durationTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(this.durationTime());
        }
    }
}

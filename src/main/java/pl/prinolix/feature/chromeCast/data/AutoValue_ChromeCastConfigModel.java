/*
 * Gives the configuration Android Parcel support so it can move through Parcel-based transfers.
 * writeToParcel writes the fourteen values in one fixed order, and CREATOR reads them back in that
 * same order and passes them to the inherited constructor, which checks the required strings
 * again. Each optional string is preceded by an int flag, so a null survives the round trip.
 */
package pl.prinolix.feature.chromeCast.data;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

final class AutoValue_ChromeCastConfigModel extends $AutoValue_ChromeCastConfigModel {

    AutoValue_ChromeCastConfigModel(
        String title,
        String posterImageUrl,
        @Nullable String alternativeVideo,
        @Nullable String videoType,
        @Nullable String webToken,
        String url,
        @Nullable String token,
        @Nullable String licenseUrl,
        @Nullable String subtitles,
        String id,
        int savedTime,
        String targetArea,
        double bitRate,
        double price) {
        super(title, posterImageUrl, alternativeVideo, videoType, webToken, url, token, licenseUrl, subtitles,
            id, savedTime, targetArea, bitRate, price);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AutoValue_ChromeCastConfigModel> CREATOR
        = new Parcelable.Creator<AutoValue_ChromeCastConfigModel>() {
        @Override
        public AutoValue_ChromeCastConfigModel createFromParcel(Parcel in) {
            // Reads must follow the exact order of writeToParcel. A flag of 0 means a string
            // follows and 1 means null, so the string read happens only when the flag is 0;
            // changing one side without the other shifts every later value.
            return new AutoValue_ChromeCastConfigModel(
                in.readString(),
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readString(),
                in.readInt(),
                in.readString(),
                in.readDouble(),
                in.readDouble());
        }

        @Override
        public AutoValue_ChromeCastConfigModel[] newArray(int size) {
            return new AutoValue_ChromeCastConfigModel[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors, since only strings, an int and doubles are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Required strings are written without a flag because the constructor guarantees they are
        // not null.
        dest.writeString(this.title());
        dest.writeString(this.posterImageUrl());
        // Writes 1 alone for null, or 0 followed by the value, to match the flag test in
        // createFromParcel.
        if(this.alternativeVideo() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.alternativeVideo());
        }
        if(this.videoType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.videoType());
        }
        if(this.webToken() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.webToken());
        }
        dest.writeString(this.url());
        if(this.token() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.token());
        }
        if(this.licenseUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.licenseUrl());
        }
        if(this.subtitles() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.subtitles());
        }
        dest.writeString(this.id());
        // The int and the two doubles go last, in the order createFromParcel reads them.
        dest.writeInt(this.savedTime());
        dest.writeString(this.targetArea());
        dest.writeDouble(this.bitRate());
        dest.writeDouble(this.price());
    }
}

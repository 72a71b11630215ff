/*
 * Video record kept in Realm, read from JSON through Gson annotations, and passed between
 * components as a Parcelable. The parcel constructor and writeToParcel both reach fields only
 * through the realmGet$ and realmSet$ methods, in one shared order: id, title, description,
 * cardImage, backgroundImage, productionYear, duration, videoUrl. Each value goes through
 * writeValue and readValue, so null fields come back as null.
 */
package pl.prinolix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Video extends RealmObject implements Parcelable{

    /**
     * The order of these declarations has no effect on parcelling; only the order shared by the
     * parcel constructor and writeToParcel matters.
     */
    @Expose @SerializedName("backgroundImage") private String backgroundImage;
    @Expose @SerializedName("cardImage") private String cardImage;
    @Expose @SerializedName("description") private String description;
    /**
     * Integer rather than int, so a missing JSON value or a parcelled null stays null.
     */
    @Expose @SerializedName("duration") private Integer duration;
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("productionYear") private Integer productionYear;
    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("videoUrl") private String videoUrl;

    /**
     * Reads in exactly the order writeToParcel writes. A field added to only one side, or at a
     * different position, puts later values into the wrong fields or fails these casts with a
     * ClassCastException.
     */
    protected Video(Parcel in) {
        realmSet$id((String) in.readValue(String.class.getClassLoader()));
        realmSet$title((String) in.readValue(String.class.getClassLoader()));
        realmSet$description((String) in.readValue(String.class.getClassLoader()));
        realmSet$cardImage((String) in.readValue(String.class.getClassLoader()));
        realmSet$backgroundImage((String) in.readValue(String.class.getClassLoader()));
        realmSet$productionYear((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$duration((Integer) in.readValue(Integer.class.getClassLoader()));
        realmSet$videoUrl((String) in.readValue(String.class.getClassLoader()));
    }

    /**
     * Public no-argument constructor, which Realm requires on its model classes; all fields start
     * null.
     */
    public Video() {
    }

    /**
     * Writing id first and videoUrl last must match the reading order in the Parcel constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(realmGet$id());
        dest.writeValue(realmGet$title());
        dest.writeValue(realmGet$description());
        dest.writeValue(realmGet$cardImage());
        dest.writeValue(realmGet$backgroundImage());
        dest.writeValue(realmGet$productionYear());
        dest.writeValue(realmGet$duration());
        dest.writeValue(realmGet$videoUrl());
    }

    @Override public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild Video objects from a parcel; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public String realmGet$backgroundImage() {
        return backgroundImage;
    }

    public String realmGet$cardImage() {
        return cardImage;
    }

    public String realmGet$description() {
        return description;
    }

    public Integer realmGet$duration() {
        return duration;
    }

    public String realmGet$id() {
        return id;
    }

    public Integer realmGet$productionYear() {
        return productionYear;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$videoUrl() {
        return videoUrl;
    }

    public void realmSet$backgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void realmSet$cardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$duration(Integer duration) {
        this.duration = duration;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$productionYear(Integer productionYear) {
        this.productionYear = productionYear;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$videoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

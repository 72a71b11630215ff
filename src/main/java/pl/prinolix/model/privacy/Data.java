/*
 * Middle layer of the privacy JSON, holding the object under the "privacy" key.
 */
package pl.prinolix.model.privacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose @SerializedName("privacy") public Privacy privacy;

}

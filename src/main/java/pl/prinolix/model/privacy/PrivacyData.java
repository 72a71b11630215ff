/*
 * Top of the privacy JSON; the text is reached as data.privacy.description.
 */
package pl.prinolix.model.privacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyData {

    @Expose @SerializedName("data") public Data data;

}

/*
 * Innermost privacy JSON object, carrying its text under the "description" key.
 */
package pl.prinolix.model.privacy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Privacy {

    @Expose @SerializedName("description")
    public String description;

}

/*
 * Public face of the send response: one postInterval value, read and written by the adapter that
 * jsonAdapter builds from the given Moshi.
 */
package pl.lordator.lib.android.eventapi.core.network.model.send;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class SendResponse {

    public static JsonAdapter<SendResponse> jsonAdapter(Moshi moshi) {
        return new SendResponseImpl.MoshiJsonAdapter(moshi);
    }

    @Json(name = "postInterval")
    public abstract Long postInterval();

}

/*
 * Immutable holder for the single postInterval value of SendResponse. It rejects null in its
 * constructor and compares, hashes and prints by that value.
 */
package pl.lordator.lib.android.eventapi.core.network.model.send;

import com.squareup.moshi.Json;

abstract class BaseSendResponse extends SendResponse {

    BaseSendResponse(Long postInterval) {
        if (postInterval == null) {
            throw new NullPointerException("Null postInterval");
        }
        this.postInterval = postInterval;
    }

    private final Long postInterval;

    @Override
    @Json(name = "postInterval")
    public Long postInterval() {
        return postInterval;
    }

    @Override
    public String toString() {
        return "SendResponse{"
                + "postInterval=" + postInterval
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SendResponse whose postInterval, read through its accessor, is equal.
        if (o instanceof SendResponse) {
            SendResponse that = (SendResponse) o;
            return (this.postInterval.equals(that.postInterval()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For a postInterval of 5 the hash is 1000003 XOR 5, which is 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.postInterval.hashCode();
        return h;
    }

}

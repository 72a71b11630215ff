package pl.lordator.player.util;

/**
 * This interface is used to give instruction that this instance could be put in the state that is similar to its initial state.
 */
public interface Uninitializable {

    /**
     * PlayerBroadcastManager calls this when another player starts, to bring this instance back
     * near its initial state.
     */
    void uninitialize();
}

package pl.lordator.player.util;

/**
 * Interface used to provide instruction that it should release all it's members that could lead to memory leaks
 * when referencing resources required by application context
 */
public interface Releasable {

    /**
     * Implementations here drop their held references, so the instance is not meant to be used
     * afterwards.
     */
    void release();
}

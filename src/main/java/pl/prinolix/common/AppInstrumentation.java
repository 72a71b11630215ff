/*
 * Contract for a hook that receives the MainApplication instance to act on.
 */
package pl.prinolix.common;

import pl.prinolix.MainApplication;

public interface AppInstrumentation {
    void instrument(MainApplication application);
}

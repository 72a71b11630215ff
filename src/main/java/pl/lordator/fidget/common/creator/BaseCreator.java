/*
 * Configuration source that can also build its provider; implementations must never return null
 * from createProvider.
 */
package pl.lordator.fidget.common.creator;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.common.configuration.BaseData;
import pl.lordator.fidget.common.providers.BaseProvider;

public interface BaseCreator<P extends BaseProvider> extends BaseData {

    @NotNull
    P createProvider();
}

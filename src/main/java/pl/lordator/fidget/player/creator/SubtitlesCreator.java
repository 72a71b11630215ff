/*
 * Builds a subtitles provider over a base configuration of this creator, and reports no request
 * URL.
 */
package pl.lordator.fidget.player.creator;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.common.configuration.BaseConfiguration;
import pl.lordator.fidget.common.creator.BaseCreator;
import pl.lordator.fidget.player.providers.SubtitlesProvider;

public class SubtitlesCreator implements BaseCreator<SubtitlesProvider> {

    @NotNull
    @Override
    public SubtitlesProvider createProvider() {
        return new SubtitlesProvider(new BaseConfiguration(this));
    }

    /**
     * Returns null, since no base URL is configured for subtitles.
     */
    @Override
    public String getRequestUrl() {
        return null;
    }
}

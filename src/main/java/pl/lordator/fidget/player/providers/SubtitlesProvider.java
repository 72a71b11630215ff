/*
 * Downloads subtitles from a full URL rather than a named API method. It uses a plain sender from
 * RequestSenderFactory, and SubtitlesResponseInterpreter builds the Subtitles object. It needs
 * only a BaseConfiguration, which goes straight to the base class.
 */
package pl.lordator.fidget.player.providers;

import pl.lordator.fidget.common.communication.RequestSenderFactory;
import pl.lordator.fidget.common.configuration.BaseConfiguration;
import pl.lordator.fidget.common.providers.BaseProvider;
import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.interpreters.SubtitlesResponseInterpreter;

public class SubtitlesProvider extends BaseProvider {

    public SubtitlesProvider(BaseConfiguration configuration) {
        super(configuration);
    }

    public Subtitles retrieveVideoSubtitlesForUrl(String url) {
        return retrieveObject(RequestSenderFactory.createRequestSender(url), new SubtitlesResponseInterpreter());
    }
}

/*
 * Fetches a video pack for a publication id. It sends a JSON request named get_asset_detail that
 * combines the id with the service and device from the configuration. The reply is turned into a
 * VideoPack by VideoPackResponseInterpreter.
 */
package pl.lordator.fidget.player.providers;

import java.util.HashMap;
import java.util.Map;

import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.common.communication.puls.JsonRequestSenderFactory;
import pl.lordator.fidget.player.configuration.PulsVideoConfiguration;
import pl.lordator.fidget.player.interpreters.VideoPackResponseInterpreter;
import pl.lordator.fidget.player.model.video.VideoPack;

public class PulsVideoProvider extends VideoProvider {

    private final PulsVideoConfiguration configuration;

    public PulsVideoProvider(PulsVideoConfiguration configuration) {
        super(configuration);
        this.configuration = configuration;
    }

    @Override
    public VideoPack retrieveVideoPackForVideoId(String videoId) {
        return retrieveObject(requestSenderForVideoPack(videoId), new VideoPackResponseInterpreter());
    }

    private RequestSender requestSenderForVideoPack(String videoId) {
        return JsonRequestSenderFactory.createJsonRequest(configuration, "get_asset_detail", paramsMap(videoId), 3);
    }

    /**
     * Builds a fresh map on every call. The id is stored unchanged under "ID_Publikacji" with no
     * null or empty check, so validation is left to the caller or the server.
     */
    private Map<String, Object> paramsMap(String videoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ID_Publikacji", videoId);
        map.put("Service", configuration.getService());
        map.put("device", configuration.getDevice());
        return map;
    }
}

/*
 * Reads the pack's configuration by taking its "namespaceMeta" sub-object and handing it to
 * VideoPackConfigNamespaceMapper, which writes into the same VideoPack.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackConfigMapper extends JsonObjectMapper<VideoPack> {

    /**
     * Key of the configuration sub-object that holds the namespace metadata.
     */
    private static String NAMESPACE_META = "namespaceMeta";

    public VideoPackConfigMapper(VideoPack object) {
        super(object);
    }

    public VideoPack map(JsonObject jsonObject) {
        new VideoPackConfigNamespaceMapper(object).map(jsonObject.getJsonObject(NAMESPACE_META));
        return object;
    }
}

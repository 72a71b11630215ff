/*
 * Looks up related videos for a publication by sending a tags_related_search JSON request. Its
 * parameters mix per-call values (publication id, service and tags) with limit, offset and object
 * class fixed in the configuration. The reply is turned into RelatedVideos by
 * RelatedVideoResponseInterpreter.
 */
package pl.lordator.fidget.player.providers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.common.communication.puls.JsonRequestSenderFactory;
import pl.lordator.fidget.common.providers.BaseProvider;
import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.configuration.RelatedVideoConfiguration;
import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.interpreters.RelatedVideoResponseInterpreter;

public class RelatedVideoProvider extends BaseProvider {
    private final RelatedVideoConfiguration configuration;

    public RelatedVideoProvider(RelatedVideoConfiguration configuration) {
        super(configuration);
        this.configuration = configuration;
    }

    public RelatedVideos retrieveRelatedPublicationIdForPublicationId(String oid, String serviceId, List<String> tags) {
        return retrieveObject(requestSenderForRelatedVideos(paramsMap(oid, serviceId, tags)), new RelatedVideoResponseInterpreter());
    }

    private RequestSender requestSenderForRelatedVideos(Map<String, Object> params) {
        return JsonRequestSenderFactory.createJsonRequest(configuration, "tags_related_search", params, 3);
    }

    /**
     * Because limit, offset and object class come only from the configuration, every call on one
     * provider asks for the same page and object class.
     */
    private Map<String, Object> paramsMap(String oid, String serviceId, List<String> tags) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", configuration.getLimit());
        map.put("object_class", configuration.getObjectClass());
        map.put("offset", configuration.getOffset());
        map.put("pub_id", oid);
        map.put("service", serviceId);
        // Tags travel as one comma-separated string, so ["news", "sport"] is sent as "news,sport".
        map.put("tags", FidgetUtils.join(tags, ","));
        return map;
    }
}

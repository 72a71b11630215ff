/*
 * Supplies settings for related video requests. The app name, the path and the request URL are
 * fixed here, while the limit, offset and object class come from subclasses, most simply the
 * anonymous ones made by the factory methods. The provider is built from a configuration that
 * wraps the creator itself.
 */
package pl.lordator.fidget.player.creator;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.common.creator.BaseCreator;
import pl.lordator.fidget.player.configuration.RelatedVideoConfiguration;
import pl.lordator.fidget.player.configuration.RelatedVideoData;
import pl.lordator.fidget.player.providers.RelatedVideoProvider;

public abstract class RelatedVideoCreator implements BaseCreator<RelatedVideoProvider>, RelatedVideoData {

    /**
     * Defaults to a limit of 100 from offset 0 with the object class "Video".
     */
    public static RelatedVideoCreator create() {
        return create(100, 0, "Video");
    }

    public static RelatedVideoCreator create(final int limit, final int offset, final String objectClass) {
        return new RelatedVideoCreator() {
            @Override
            public final String getObjectClass() {
                return objectClass;
            }

            @Override
            public final int getLimit() {
                return limit;
            }

            @Override
            public final int getOffset() {
                return offset;
            }
        };
    }

    @NotNull
    @Override
    public RelatedVideoProvider createProvider() {
        return new RelatedVideoProvider(new RelatedVideoConfiguration(this));
    }

    @Override
    public String getCOnetApp() {
        return "player.front.api.example";
    }

    @Override
    public String getPath() {
        return "http://qi.related.api.example";
    }

    @Override
    public String getRequestUrl() {
        return "http://qi.related.api.example";
    }

}

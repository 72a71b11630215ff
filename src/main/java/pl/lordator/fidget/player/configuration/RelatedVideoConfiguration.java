/*
 * Related-video settings on top of PulsConfiguration: the object class, limit and offset are read
 * once from a RelatedVideoData source and kept unchanged.
 */
package pl.lordator.fidget.player.configuration;

import pl.lordator.fidget.common.configuration.PulsConfiguration;

/**
 * Model class for related video configuration.
 */
public class RelatedVideoConfiguration extends PulsConfiguration
    implements
    RelatedVideoData {

  private final String objectClass;
  private final int limit;
  private final int offset;

  public RelatedVideoConfiguration(RelatedVideoData pulsData) {
    super(pulsData);

    objectClass = pulsData.getObjectClass();
    limit = pulsData.getLimit();
    offset = pulsData.getOffset();
  }

  @Override
  public String getObjectClass() {
    return objectClass;
  }

  @Override
  public int getLimit() {
    return limit;
  }

  @Override
  public int getOffset() {
    return offset;
  }
}

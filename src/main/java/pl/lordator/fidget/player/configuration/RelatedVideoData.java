/*
 * Source of the object class, limit and offset values.
 */
package pl.lordator.fidget.player.configuration;

import pl.lordator.fidget.common.configuration.PulsData;

public interface RelatedVideoData extends PulsData {

  String getObjectClass();

  int getLimit();

  int getOffset();
}

/*
 * Dagger factory for PlayersMap: create always returns the one shared factory, but each get or
 * provideInstance call builds a new, empty PlayersMap.
 */
package pl.prinolix.feature.player.controller;

import dagger.internal.Factory;

public final class PlayersMap_Factory implements Factory<PlayersMap> {
  private static final PlayersMap_Factory INSTANCE = new PlayersMap_Factory();

  @Override
  public PlayersMap get() {
    return provideInstance();
  }

  public static PlayersMap provideInstance() {
    return new PlayersMap();
  }

  public static PlayersMap_Factory create() {
    return INSTANCE;
  }
}

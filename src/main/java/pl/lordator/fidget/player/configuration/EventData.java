/*
 * Read-only source of event API settings: two request URLs plus an optional uuid and blocked
 * account list, either of which may be null.
 */
package pl.lordator.fidget.player.configuration;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import pl.lordator.fidget.common.configuration.BaseData;

public interface EventData extends BaseData {

  String getAccountDataRequestUrl();

  String getUserDataRequestUrl();

  @Nullable
  String getEventsApiUuid();

  @Nullable
  List<String> getBlockedAccounts();

}

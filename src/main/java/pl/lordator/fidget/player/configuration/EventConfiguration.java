/*
 * Holds event API settings, copied once from an EventData source when constructed and exposed
 * again through the same interface. The two-argument constructors first copy everything from the
 * base data, then overwrite the blocked accounts and, for user data, the uuid from its etag.
 */
package pl.lordator.fidget.player.configuration;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import pl.lordator.fidget.common.configuration.BaseConfiguration;
import pl.lordator.fidget.player.model.event.EventsAccountData;
import pl.lordator.fidget.player.model.event.EventsUserData;

/**
 * Model class for events api configuration.
 */
public class EventConfiguration extends BaseConfiguration
    implements EventData {

  private final String accountDataRequestUrl;
  private final String userDataRequestUrl;
  private String eventsApiUuid;
  private List<String> blockedAccounts;


  public EventConfiguration(EventData eventData) {
    super(eventData);
    accountDataRequestUrl = eventData.getAccountDataRequestUrl();
    userDataRequestUrl = eventData.getUserDataRequestUrl();
    eventsApiUuid = eventData.getEventsApiUuid();
    blockedAccounts = eventData.getBlockedAccounts();
  }

  public EventConfiguration(EventData eventData, EventsAccountData eventsAccountData) {
    this(eventData);
    // Runs after the full copy in this(eventData), so the account data wins over the base list.
    this.blockedAccounts = eventsAccountData.getBlockedAc();
  }

  public EventConfiguration(EventData eventData, EventsUserData eventsAccountData) {
    this(eventData);
    // The uuid takes the etag of the user data, replacing the one from eventData.
    this.eventsApiUuid = eventsAccountData.getEtag();
    this.blockedAccounts = eventsAccountData.getBlockedAc();
  }

  @Override
  public String getAccountDataRequestUrl() {
    return accountDataRequestUrl;
  }

  @Override
  public String getUserDataRequestUrl() {
    return userDataRequestUrl;
  }

  @Nullable
  @Override
  public String getEventsApiUuid() {
    return eventsApiUuid;
  }

  @Nullable
  @Override
  public List<String> getBlockedAccounts() {
    return blockedAccounts;
  }


  public boolean hasUuid() {
    // True only for a non-null, non-empty uuid.
    return eventsApiUuid != null && !eventsApiUuid.isEmpty();
  }

  public boolean hasBlockedAccounts() {
    // An empty list still counts as having blocked accounts; only null does not.
    return blockedAccounts != null;
  }
}

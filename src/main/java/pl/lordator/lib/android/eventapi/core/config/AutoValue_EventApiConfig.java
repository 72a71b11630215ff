/*
 * Immutable value form of EventApiConfig: the Builder takes the three settings, each setter
 * rejecting null, and build checks that all are present before constructing. equals and hashCode
 * cover all three fields, so two configs match only when baseUrl, apiKey and pubConsentProvider
 * are each equal.
 */
package pl.lordator.lib.android.eventapi.core.config;

final class AutoValue_EventApiConfig extends EventApiConfig {

  private final String baseUrl;

  private final String apiKey;

  private final PubConsentProvider pubConsentProvider;

  private AutoValue_EventApiConfig(
      String baseUrl,
      String apiKey,
      PubConsentProvider pubConsentProvider) {
    this.baseUrl = baseUrl;
    this.apiKey = apiKey;
    this.pubConsentProvider = pubConsentProvider;
  }

  @Override
  public String baseUrl() {
    return baseUrl;
  }

  @Override
  public String apiKey() {
    return apiKey;
  }

  @Override
  public PubConsentProvider pubConsentProvider() {
    return pubConsentProvider;
  }

  @Override
  public String toString() {
    // Prints every field, the apiKey included.
    return "EventApiConfig{"
        + "baseUrl=" + baseUrl + ", "
        + "apiKey=" + apiKey + ", "
        + "pubConsentProvider=" + pubConsentProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventApiConfig) {
      EventApiConfig that = (EventApiConfig) o;
      // Accepts any EventApiConfig and reads the other side through its accessors; fields here are
      // never null after build, so these calls cannot throw on this side.
      return (this.baseUrl.equals(that.baseUrl()))
           && (this.apiKey.equals(that.apiKey()))
           && (this.pubConsentProvider.equals(that.pubConsentProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field in turn, so configs equal under equals share
    // the same hash.
    int h = 1;
    h *= 1000003;
    h ^= baseUrl.hashCode();
    h *= 1000003;
    h ^= apiKey.hashCode();
    h *= 1000003;
    h ^= pubConsentProvider.hashCode();
    return h;
  }

  static final class Builder extends EventApiConfig.Builder {
    /**
     * All three stay null until their setter runs; build reports every missing one at once.
     */
    private String baseUrl;
    private String apiKey;
    private PubConsentProvider pubConsentProvider;
    Builder() {
    }
    public EventApiConfig.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
    @Override
    public EventApiConfig.Builder apiKey(String apiKey) {
      if (apiKey == null) {
        throw new NullPointerException("Null apiKey");
      }
      this.apiKey = apiKey;
      return this;
    }
    @Override
    public EventApiConfig.Builder pubConsentProvider(PubConsentProvider pubConsentProvider) {
      if (pubConsentProvider == null) {
        throw new NullPointerException("Null pubConsentProvider");
      }
      this.pubConsentProvider = pubConsentProvider;
      return this;
    }
    @Override
    public EventApiConfig build() {
      // Collects the unset names, e.g. with only baseUrl set the message ends "Missing required
      // properties: apiKey pubConsentProvider".
      String missing = "";
      if (baseUrl == null) {
        missing += " baseUrl";
      }
      if (apiKey == null) {
        missing += " apiKey";
      }
      if (pubConsentProvider == null) {
        missing += " pubConsentProvider";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EventApiConfig(
          this.baseUrl,
          this.apiKey,
          this.pubConsentProvider);
    }
  }

}

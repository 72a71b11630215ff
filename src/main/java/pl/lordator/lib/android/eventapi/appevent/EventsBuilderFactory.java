/*
 * Turns app callbacks into Event objects: each public method takes a fresh builder from its
 * Provider, fills it and returns buildEvent(). Content-view and keep-alive events carry only an
 * app location plus content and publication point ids. Both focus events also go through
 * addCommonFocusFields to collect device state: carrier name, application window size, Wi-Fi
 * state, screen size and, when available, the last known location. Every app location is adTarget
 * joined to the caller's local path. The providers are final fields read on each call, so carrier,
 * Wi-Fi and location values reflect the moment the event is built.
 */
package pl.lordator.lib.android.eventapi.appevent;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;

import java.util.List;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.appevent.appState.ApplicationWindowSizeProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.CarrierInfoProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.LocationProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.NetworkStateProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSize;
import pl.lordator.lib.android.eventapi.core.event.Event;

public class EventsBuilderFactory {

  /**
   * May be null; addLocation checks it before use, so location is optional, while the other
   * providers are used without a null check.
   */
  private final LocationProvider locationProvider;

  private final NetworkStateProvider networkStateProvider;

  private final CarrierInfoProvider carrierInfoProvider;

  private final ApplicationWindowSizeProvider applicationWindowSizeProvider;

  /**
   * Captured once at construction and reused for every focus event, unlike the application window,
   * which is read per activity.
   */
  private final WindowSize screenWindowSize;

  private final String adTarget;

  private final Provider<HasFocusEventBuilder> hasFocusProvider;

  private final Provider<GotFocusEventBuilder> gotFocusProvider;

  private final Provider<ContentViewEventBuilder> contentViewProvider;

  private final Provider<KeepAliveEventBuilder> keepAliveEventBuilderProvider;

  public EventsBuilderFactory(
      LocationProvider locationProvider,
      NetworkStateProvider networkStateProvider,
      CarrierInfoProvider carrierInfoProvider,
      ApplicationWindowSizeProvider applicationWindowSizeProvider,
      WindowSize screenWindowSize,
      String adTarget,
      Provider<HasFocusEventBuilder> hasFocusProvider,
      Provider<GotFocusEventBuilder> gotFocusProvider,
      Provider<ContentViewEventBuilder> contentViewProvider,
      Provider<KeepAliveEventBuilder> keepAliveEventBuilderProvider) {
    this.locationProvider = locationProvider;
    this.networkStateProvider = networkStateProvider;
    this.carrierInfoProvider = carrierInfoProvider;
    this.applicationWindowSizeProvider = applicationWindowSizeProvider;
    this.screenWindowSize = screenWindowSize;
    this.adTarget = adTarget;
    this.hasFocusProvider = hasFocusProvider;
    this.gotFocusProvider = gotFocusProvider;
    this.contentViewProvider = contentViewProvider;
    this.keepAliveEventBuilderProvider = keepAliveEventBuilderProvider;
  }

  /**
   * Reads no device state; only the app location and the two ids reach the builder.
   */
  public Event contentView(String localPath, String publicationId,
      String publicationPointId) {

    ContentViewEventBuilder builder = contentViewProvider.get();

    builder.setAppLocation(createAppLocation(localPath));

    builder.setContentId(publicationId);
    builder.setPublicationPointId(publicationPointId);
    return builder.buildEvent();
  }

  public Event hasFocus(Activity activity, String localPath, long focusTimeMs) {
    HasFocusEventBuilder builder = hasFocusProvider.get();
    // Device-state keys go in first, then the focus time and app location specific to this event.
    addCommonFocusFields(activity, builder);
    // The builder stores the time as a decimal string, so 1500 becomes "1500".
    builder.setFocusTime(focusTimeMs);
    builder.setAppLocation(createAppLocation(localPath));
    return builder.buildEvent();
  }

  public Event gotFocus(Activity activity, String localPath) {
    GotFocusEventBuilder builder = gotFocusProvider.get();
    addCommonFocusFields(activity, builder);
    builder.setAppLocation(createAppLocation(localPath));
    return builder.buildEvent();
  }

  /**
   * The three lists go to the builder unchanged; a null documentSizeList fails inside the builder
   * when it is turned into an array.
   */
  public Event keepAlive(String publicationId,
      String localPath,
      String publicationPointId,
      List<Integer> timeList,
      List<Integer> topScrollList,
      List<String> documentSizeList) {

    KeepAliveEventBuilder builder = keepAliveEventBuilderProvider.get();

    builder.setAppLocation(createAppLocation(localPath));
    builder.setContentId(publicationId);
    builder.setPublicationPointId(publicationPointId);

    builder.timeList(timeList);
    builder.topScrollList(topScrollList);
    builder.documentSizeList(documentSizeList);
    return builder.buildEvent();
  }

  /**
   * For example, adTarget "app" and localPath "home" give "app/home"; an empty localPath gives
   * "app/".
   */
  private String createAppLocation(String localPath) {
    return adTarget + "/" + localPath;
  }

  private void addCommonFocusFields(Activity activity, FocusEventBuilder builder) {
    addCarrier(builder);
    addApplicationWindow(activity, builder);
    builder.setWifiState(networkStateProvider.getWifiState());
    // The depth argument is always the constant 24 here, whatever the device.
    builder.setScreenResolution(screenWindowSize.width(), screenWindowSize.height(), 24);
    addLocation(activity, builder);
  }

  private void addLocation(Activity activity, FocusEventBuilder builder) {
    if (locationProvider != null) {
      Location lastKnownLocation = locationProvider.getLastKnownLocation(activity);
      if (lastKnownLocation != null) {
        // A fix exactly at latitude 0 and longitude 0 is treated as no location, and "VG" stays
        // unset; "VG" is the one focus key created with false.
        if (lastKnownLocation.getLatitude() != 0 || lastKnownLocation.getLongitude() != 0) {
          builder.setGeoLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        }
      }
    }
  }

  private void addApplicationWindow(Activity activity, FocusEventBuilder builder) {
    WindowSize windowSize = applicationWindowSizeProvider.get(activity);
    builder.setApplicationWindow(windowSize.width(), windowSize.height());
  }

  private void addCarrier(FocusEventBuilder builder) {
    String carrierName = carrierInfoProvider.getCarrierName();
    // TextUtils.isEmpty is true for both null and "", so "TOP" is always set, falling back to
    // "unknown".
    if (!TextUtils.isEmpty(carrierName)) {
      builder.setMobileCarrier(carrierName);
    } else {
      builder.setMobileCarrier("unknown");
    }
  }
}

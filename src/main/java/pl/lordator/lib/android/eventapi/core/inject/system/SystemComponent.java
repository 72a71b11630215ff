/*
 * The objects the system-level graph hands out: the service intent factory, an Android Context and
 * the library's SharedPreferences.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.Context;
import android.content.SharedPreferences;

import pl.lordator.lib.android.eventapi.core.service.EventApiServiceIntentFactory;

public interface SystemComponent {

  EventApiServiceIntentFactory factory();

  Context context();

  SharedPreferences sharedPreferences();
}

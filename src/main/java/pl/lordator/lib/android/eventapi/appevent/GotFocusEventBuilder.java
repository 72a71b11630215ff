/*
 * Focus event builder whose constructor, after the shared focus keys are set, fixes "VE" to the
 * got-focus subtype value.
 */
package pl.lordator.lib.android.eventapi.appevent;

public class GotFocusEventBuilder extends FocusEventBuilder {

  public GotFocusEventBuilder(String type, String clientId, String tenantId, String schemaVersion,
      boolean throwsOnError) {
    super(type, clientId, tenantId, schemaVersion, throwsOnError);
    addKey("VE", AppEventFields.FocusSubtype.GOT_FOCUS.getValue());
  }
}

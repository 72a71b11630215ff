/*
 * Focus event builder that fixes "VE" to the has-focus subtype and adds one more key, "VR", which
 * holds the focus time.
 */
package pl.lordator.lib.android.eventapi.appevent;

import java.util.HashSet;
import java.util.Set;

import pl.lordator.lib.android.eventapi.core.dispatch.Key;

public class HasFocusEventBuilder extends FocusEventBuilder {

  private static Set<Key> HAS_FOCUS_FIELDS = new HashSet<>();

  static {
    HAS_FOCUS_FIELDS.add(Key.create("VR", true));
  }

  public HasFocusEventBuilder(String type, String clientId, String tenantId, String schemaVersion,
      boolean throwsOnError) {
    super(type, clientId, tenantId, schemaVersion, throwsOnError);
    addKey("VE", AppEventFields.FocusSubtype.HAS_FOCUS.getValue());
  }

  public void setFocusTime(long focusTime) {
    addKey("VR", Long.toString(focusTime));
  }

  @Override
  public Set<Key> dictionaryFields() {
    // Copies the parent set before adding "VR" so FocusEventBuilder's shared FIELDS stays
    // unchanged for got-focus builders; each call returns a new set.
    Set<Key> fields = new HashSet<>(super.dictionaryFields());
    fields.addAll(HAS_FOCUS_FIELDS);
    return fields;
  }
}

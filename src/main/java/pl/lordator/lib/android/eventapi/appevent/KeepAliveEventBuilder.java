/*
 * Builder for keep-alive events, separate from the focus builders. The constructor stores tenant
 * id, type, schema version and the fixed "VE" value "keep_alive". Setters add the content id,
 * publication point id, app location and three lists. Integer lists are stored as int arrays and
 * the string list as a String array, not as the List objects themselves.
 */
package pl.lordator.lib.android.eventapi.appevent;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.lordator.lib.android.eventapi.core.dispatch.EventBuilder;
import pl.lordator.lib.android.eventapi.core.dispatch.FieldPolicy;
import pl.lordator.lib.android.eventapi.core.dispatch.Key;

public class KeepAliveEventBuilder extends EventBuilder {

  /**
   * Independent of FocusEventBuilder.FIELDS; every key here is created with true.
   */
  protected static final Set<Key> FIELDS = new HashSet<>();

  static {
    FIELDS.add(Key.create("tid", true));
    FIELDS.add(Key.create("RT", true));
    FIELDS.add(Key.create("VE", true));
    FIELDS.add(Key.create("SHV", true));
    FIELDS.add(Key.create("PU", true));
    FIELDS.add(Key.create("KTP", true));
    FIELDS.add(Key.create("KTS", true));
    FIELDS.add(Key.create("KDS", true));
    FIELDS.add(Key.create("DV", true));
    FIELDS.add(Key.create("DX", true));
  }

  public KeepAliveEventBuilder(String type, String clientId, String tenantId, String schemaVersion,
      boolean throwsOnError) throws IllegalArgumentException {
    super(type, clientId, throwsOnError);
    addKey("tid", tenantId);
    addKey("RT", type);
    addKey("SHV", schemaVersion);
    addKey("VE", "keep_alive");
  }

  @Override
  public FieldPolicy fieldPolicy() {
    return FieldPolicy.STRICT;
  }

  @Override
  public Set<Key> dictionaryFields() {
    return FIELDS;
  }

  public void setContentId(String contentId) {
    addKey("PU", contentId);
  }

  public void timeList(List<Integer> timeList) {
    // Stored as an int array, so [10, 20] becomes {10, 20}, with the same order and length.
    addKey("KTP", ArrayUtils.toPrimitiveArray(timeList));
  }

  public void topScrollList(List<Integer> topScrollList) {
    addKey("KTS", ArrayUtils.toPrimitiveArray(topScrollList));
  }

  public void setAppLocation(String localPath) {
    addKey("DV", localPath);
  }

  public void documentSizeList(List<String> documentSizeList) {
    // A null list throws NullPointerException here; an empty list stores a zero-length array.
    addKey("KDS", documentSizeList.toArray(new String[0]));
  }

  public void setPublicationPointId(String publicationPointId) {
    addKey("DX", publicationPointId);
  }
}

/*
 * Holds a field name and its required flag, refusing null for either, with value equality: two
 * keys match only when both name and flag are equal.
 */
package pl.lordator.lib.android.eventapi.core.dispatch;

abstract class $AutoValue_Key extends Key {

  private final String name;

  private final Boolean required;

  $AutoValue_Key(
      String name,
      Boolean required) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (required == null) {
      throw new NullPointerException("Null required");
    }
    this.required = required;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public Boolean required() {
    return required;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Key) {
      Key that = (Key) o;
      return (this.name.equals(that.name()))
           && (this.required.equals(that.required()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and XOR-ing that field's
    // hash, so the same name with a different required flag gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.required.hashCode();
    return h;
  }

}

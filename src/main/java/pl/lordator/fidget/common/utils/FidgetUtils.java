/*
 * Builds readable multi-line descriptions of objects by reflection, and holds small string
 * helpers. toString walks an object's declared fields, superclass first, and writes each field as
 * an indented key=value line through appendKeyValueLine and appendValue. Collections and maps are
 * printed with their own toString. Before that, each element's nesting level is recorded in two
 * static maps keyed by the element itself, so an element whose toString calls back into this class
 * can indent itself. Both maps are shared by all calls, and an entry is removed once its level is
 * taken back to zero.
 */
package pl.lordator.fidget.common.utils;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.lordator.fidget.common.annotations.Indescribable;
import pl.lordator.fidget.common.annotations.IndescribableWhenNull;

/**
 * Class with common methods for system.
 */
public final class FidgetUtils {

  /**
   * Constant with presetted {@link Charset} value for UTF-8 .
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Platform line separator.
   */
  private final static String NEW_LINE = System.getProperty("line.separator");
  /**
   * Extra indent level per object, set while a containing value is being printed; lookups use the
   * object's equals and hashCode.
   */
  private static Map<Object, Integer> levelModif = new HashMap<Object, Integer>();
  /**
   * Whether the object was registered as an element of a collection or map; toString then adds two
   * levels and starts on a new line.
   */
  private static Map<Object, Boolean> insideColl = new HashMap<Object, Boolean>();

  /**
   * Returns string of "text" parameter repeated amount times.
   * @param text text arg to repeat
   * @param amount repeats amount
   * @return text repeated "amount" times
   */
  public static String repeat(String text, int amount) {
    // Makes amount NUL chars and replaces each with text, e.g. repeat("  ", 3) gives six spaces;
    // zero gives an empty string and a negative amount throws.
    return new String(new char[amount]).replace("\0", text);
  }

  /**
   * o must not be null, since getClass is called on it; level 0 means the first line is not
   * indented.
   */
  public static String toString(Object o) {
    return toString(o, o.getClass(), 0);
  }

  private static void appendValue(StringBuilder sb, Object valueObject, int level) {
    // A null value is written as <null>, passing through the plain branch below.
    if (valueObject == null) sb.append("<");
    boolean strPrimitive = valueObject instanceof String;
    if (strPrimitive) sb.append("'");

    if (valueObject instanceof Iterable)
      appendCollection(sb, (Iterable) valueObject, level);
    else if (valueObject instanceof Map)
      appendMap(sb, (Map) valueObject, level);
    else {
      // The level is registered around the append so a nested toString on this value can read it,
      // then taken back so the entry is dropped.
      modifyLevel(valueObject, level, false);
      sb.append(valueObject);
      modifyLevel(valueObject, -level, false);
    }

    if (strPrimitive) sb.append("'");
    if (valueObject == null) sb.append(">");
  }

  private static <T> void modifyLevel(T s, int amount, boolean insideColl) {
    Integer lvlModified = levelModif.get(s);
    if (lvlModified == null) {
      // A first call stores the amount, or 0 if the amount is negative.
      levelModif.put(s, amount > 0 ? amount : 0);
      FidgetUtils.insideColl.put(s, insideColl);
      return;
    }

    // Adding and taking back the same level cancel out, e.g. 2 then -2, and both entries are then
    // removed.
    if (lvlModified + amount == 0) {
      levelModif.remove(s);
      FidgetUtils.insideColl.remove(s);
      return;
    }

    levelModif.put(s, lvlModified + amount);
    FidgetUtils.insideColl.put(s, insideColl);
  }

  private static <T> void modifyLevels(Iterable<T> ts, int amount) {
    for (T s : ts)
      modifyLevel(s, amount, true);
  }

  private static <K, V> void appendMap(StringBuilder sb, Map<K, V> map, int level) {
    modifyLevels(map.values(), level);
    sb.append(map);
    modifyLevels(map.values(), -1 * level);
  }

  private static <T> void appendCollection(StringBuilder sb, Iterable<T> iterable, int level) {
    modifyLevels(iterable, level);
    sb.append(iterable);
    modifyLevels(iterable, -1 * level);
  }

  public static void appendKeyValueLine(StringBuilder sb, int lvl, String key, Object valueObject) {
    sb.append(repeat("  ", lvl));
    sb.append(key);
    sb.append("=");
    appendValue(sb, valueObject, lvl);
    sb.append(",");
    sb.append(NEW_LINE);
  }

  private static String toString(Object obj, Class clazz, int refLevel) {
    StringBuilder sb = new StringBuilder();
    // The indent is refLevel plus any level registered for obj.
    Integer lvlModif = FidgetUtils.levelModif.get(obj);
    Boolean inside = FidgetUtils.insideColl.get(obj);
    if (inside == null) inside = false;
    Integer lvl = refLevel;
    if (lvlModif != null) lvl = lvlModif + refLevel;
    if (inside) {
      lvl += 2;
      sb.append(NEW_LINE);
    }
    if (refLevel != 0 || inside)
      sb.append(repeat("  ", lvl));
    sb.append(clazz.getSimpleName());
    sb.append("{");
    sb.append(NEW_LINE);

    Class superClass;
    String superToString;
    boolean hadAnyField = false;
    // describe superclass fields too, unless the superclass is Object
    if ((superClass = clazz.getSuperclass()) != null && superClass != Object.class) {
      // The superclass block is indented one level deeper and is kept only if it wrote at least
      // one field.
      superToString = toString(obj, superClass, lvl + 1);
      if (superToString.length() > 0) {
        sb.append(superToString);
        sb.append(NEW_LINE);
        hadAnyField = true;
      }
    }

    Object i;
    for (Field f : clazz.getDeclaredFields())
      if (!f.isAnnotationPresent(Indescribable.class))
        try {
          boolean normalyAccesible = f.isAccessible();
          if (!normalyAccesible) f.setAccessible(true);
          i = f.get(obj);
          // Indescribable fields are skipped above; IndescribableWhenNull fields are skipped only
          // when their value is null.
          if (i != null || !f.isAnnotationPresent(IndescribableWhenNull.class)) {
            appendKeyValueLine(sb, lvl + 1, f.getName(), i);
            hadAnyField = true;
          }

          if (!normalyAccesible) f.setAccessible(false);
        } catch (Exception e) {
          appendKeyValueLine(sb, lvl + 1, f.getName(), "... EXCEPTION when getting value ..." + e.getLocalizedMessage());
          hadAnyField = true;
        }

    sb.append(repeat("  ", lvl)).append("}");
    // An object with no written field yields an empty string.
    if (hadAnyField) return sb.toString();
    return "";
  }

  /**
   * Returns string, with separators between every element.
   * @param list list of a strings to join
   * @param separator common and repetitive separator
   * @return string made of list of strings values joined by common separator string
   */
  public static String join(List<String> list, String separator) {
    // An empty list gives an empty string; e.g. ["a","b"] with "," gives "a,b".
    StringBuilder sb = new StringBuilder();
    boolean isFirst = true;
    for (String str : list) {
      if (!isFirst) sb.append(separator);
      isFirst = false;
      sb.append(str);
    }

    return sb.toString();
  }
}

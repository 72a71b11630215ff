// Stand-in for Google Play services' ArrayUtils (basement): Play services' libraries are not here.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class ArrayUtils {

  private ArrayUtils() {
  }

  public static int[] toPrimitiveArray(Collection<Integer> values) {
    int[] array = new int[values.size()];
    int i = 0;
    for (Integer value : values) {
      array[i++] = value;
    }
    return array;
  }
}

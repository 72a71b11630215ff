/*
 * Finds the first annotation of a given type in an array and returns null when none matches or the
 * array is empty.
 */
package pl.prinolix.feature.networking;

import java.lang.annotation.Annotation;

import javax.annotation.Nullable;

public final class AnnotationExtractor<T extends Annotation> {
  private final Class<T> klass;

  public AnnotationExtractor(Class<T> klass) {
    this.klass = klass;
  }

  @Nullable
  public T extract(Annotation[] annotations) {
    for (Annotation annotation : annotations) {
      if (klass.isInstance(annotation)) {
        // The cast holds because isInstance has just matched klass.
        return (T) annotation;
      }
    }

    return null;
  }
}

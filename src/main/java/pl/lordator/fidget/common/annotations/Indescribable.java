/*
 * A marker annotation for fields only, kept at runtime so reflection can detect it; it declares no
 * elements.
 */
package pl.lordator.fidget.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Indescribable {
}

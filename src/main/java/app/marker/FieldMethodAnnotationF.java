/*
 * Memberless marker annotation, kept at runtime and allowed on fields and methods, with an empty
 * nested FieldHolder class.
 */
package app.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface FieldMethodAnnotationF {
  final class FieldHolder {
  }
}

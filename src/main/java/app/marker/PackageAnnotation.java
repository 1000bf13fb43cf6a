/*
 * Memberless marker annotation, kept at runtime and allowed on fields, methods and packages,
 * nesting an empty final PackageHolder class.
 */
package app.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD, ElementType.PACKAGE})
public @interface PackageAnnotation {
  final class PackageHolder {
  }
}

/*
 * Runtime-visible annotation carrying a class in value and a nullSafe flag that is true by
 * default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterClass {
    boolean nullSafe() default true;
    Class<?> value();
}

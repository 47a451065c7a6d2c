/*
 * A class annotation kept only in source that lists files to fetch from a base URL, with a check
 * type and a zip flag.
 */
package com.tencent.rely;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface RelyFile {
    int hashType();
    String baseUrl();
    boolean isZip() default false;
    String[] files() default {};
}

/*
 * A class annotation kept at runtime that describes a class's dependency files: the check type, a
 * base URL, a zip flag and one file list per ABI.
 */
package com.tencent.rely;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Rely {

    boolean isRely() default true;
    int hashType();
    String baseUrl();
    boolean isZip() default false;
    String[] armeabi();
    // The default is an array holding one empty string, not an empty array, so its length is 1
    // when the element is left unset.
    String[] armeabi_v7a() default {""};
}

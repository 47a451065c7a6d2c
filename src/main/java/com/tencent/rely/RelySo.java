/*
 * A class annotation kept only in source that describes native libraries by check type, base URL,
 * identifiers, version, build type, per-ABI lists, paths and excluded files. Because it is
 * source-retained, only annotation processors can see it and reflection cannot.
 */
package com.tencent.rely;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface RelySo {
    int hashType();
    String baseUrl();
    String soAppID();
    String module();
    String[] armabi() default {};
    String verson();
    String buildType();
    boolean isRely();
    String zipPath();



    String[] paths() default {};
    String[] armabi_v7a() default {};
    String[] excludeFiles() default {};
    String projBasePath() default "";


}

package com.tencent.ams.mosaic.jsengine.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for the dynamic ad engine's marker of a native component interface that template
 * scripts may call. No script engine runs here, so nothing reads the mark.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JSAgent {
}

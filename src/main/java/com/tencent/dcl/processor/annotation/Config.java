package com.tencent.dcl.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the app's config class for the component with the given id.
 */
@Target(ElementType.TYPE)
public @interface Config {
    String id();
}

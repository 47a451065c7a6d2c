package com.tencent.dcl.component.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a component's initializer with the config type it takes and the component id.
 */
@Target(ElementType.TYPE)
public @interface Initializer {
    Class<?> config();

    String id();
}

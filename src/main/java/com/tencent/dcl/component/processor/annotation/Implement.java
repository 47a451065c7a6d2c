package com.tencent.dcl.component.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the class that implements a component's service interface.
 */
@Target(ElementType.TYPE)
public @interface Implement {
    Class<?> service();
}

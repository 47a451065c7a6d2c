/*
 * Type-level annotation holding one class; it has no Retention, so reflection cannot read it at
 * run time.
 */
package com.tencent.far.highorder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface HighOrderRegister {
    Class<?> value();
}

package com.tencent.mtt.hippy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the Hippy engine (outside code). Marks a getter of a {@link HippyTurboObj} class; {@link #expose()} lets a Hippy page read it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HippyTurboProp {

    boolean expose() default false;
}

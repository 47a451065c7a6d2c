package com.tencent.mtt.hippy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the Hippy engine (outside code). Marks a controller method that sets the view property {@link #name()} of the given type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HippyControllerProps {

    String STRING = "string";
    String NUMBER = "number";
    String BOOLEAN = "boolean";
    String MAP = "map";
    String ARRAY = "array";

    String name();

    String defaultType() default STRING;

    String defaultString() default "";

    double defaultNumber() default 0;

    boolean defaultBoolean() default false;
}

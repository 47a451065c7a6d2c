package com.tencent.news.utils.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a config class whose value is saved locally; initStage asks for it to be loaded while
 * the app starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SaveConfig {
    boolean initStage() default false;
}

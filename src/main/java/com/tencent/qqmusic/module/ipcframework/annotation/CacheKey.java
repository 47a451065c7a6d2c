/*
 * Method annotation kept at runtime, so the key string in value can be read by reflection.
 */
package com.tencent.qqmusic.module.ipcframework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * IPC方法缓存KEY
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheKey {

	String value();

}

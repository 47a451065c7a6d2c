package com.tencent.okweb.framework.jsmodule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a {@link JsModule} that a page may call through
 * {@code jsbridge://module/method?args}; the method takes the call's arguments as a
 * {@code Map<String, String>} (or nothing).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NewJavascriptInterface {
}

package com.tencent.news.qnrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 提供Service服务的类注解
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Service {
  /**
   * 提供Service的接口
   *
   * @return 留空为Void.class，不留空为对应的service
   */
  Class<?> service() default Void.class;

  /**
   * 实现类名称
   *
   * @return 实现类名称
   */
  String implName() default "_default_impl_";

  /**
   * 设置单例模式
   *
   * @return 默认单例，
   */
  boolean singleton() default true;
}

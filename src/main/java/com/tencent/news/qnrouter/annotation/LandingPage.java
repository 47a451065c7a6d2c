/*
 * Type annotation kept at runtime, so reflection can read it. path is the only member without a
 * default; renderType defaults to 0, candidateType to 1, and the array members to empty.
 */
package com.tencent.news.qnrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 落地页注解，用于指示该类为落地页
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LandingPage {

  /**
   * 标识落地页的渲染类型
   *
   * @return 渲染类型
   */
  int renderType() default 0;

  /**
   * 标识落地页的候选类型
   *
   * @return 候选类型
   */
  int candidateType() default 1;

  /**
   * 落地页的url
   *
   * @return 落地页的url
   */
  String[] path();

  String[] alias() default {};

  /**
   * 落地页的拦截器列表
   */
  Class[] interceptors() default {};

  Class[] aliasWrapper() default {};

  /**
   * 额外的注册类
   */
  Class[] extraRegister() default {};

  /**
   * AB测试
   */
  Class<?> abTester() default Void.class;
}

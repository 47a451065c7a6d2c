/*
 * Source-retained string constants naming how a back action was triggered, either an ordinary key
 * press or a swipe signal.
 */
package com.tencent.news.module.webdetails.landingpage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackType {
    // 默认常规的，点击返回键
    String defalutType = "";
    // 下滑返回键信号
    String swipeupBack = "swipeupBack";
}

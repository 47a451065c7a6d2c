package com.tencent.news.ui.guest.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 开关定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GuestConstant$GuestTabSwitch {

}

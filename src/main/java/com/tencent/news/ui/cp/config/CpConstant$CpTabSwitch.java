/*
 * Empty marker annotation kept only in source, so compiled classes never carry it.
 */
package com.tencent.news.ui.cp.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CpConstant$CpTabSwitch {
}

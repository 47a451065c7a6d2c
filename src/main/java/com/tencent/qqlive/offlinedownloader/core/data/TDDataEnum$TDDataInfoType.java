/*
 * Declares a member-less annotation that the compiler discards after compilation.
 */
package com.tencent.qqlive.offlinedownloader.core.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TDDataEnum$TDDataInfoType {
}

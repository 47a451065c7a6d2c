/*
 * Member-less annotation kept only in source and discarded from class files by the compiler.
 */
package com.tencent.news.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareConstants$HideType {
}

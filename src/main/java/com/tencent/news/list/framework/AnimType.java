/*
 * Source-only marker for the animation-type int parameters, such as applyData's anim.
 */
package com.tencent.news.list.framework;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnimType {

}

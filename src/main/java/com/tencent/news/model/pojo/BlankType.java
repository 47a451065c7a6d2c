/*
 * Groups integer codes for blank spacing types; CLASS retention keeps the annotation in class
 * files but not for runtime reflection.
 */
package com.tencent.news.model.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface BlankType {
    public static final int DOUBLEVIDEOBOTTOM = 1;
    public static final int EXTENDBOTTOM = 2;
    public static final int EXTENDTOP = 3;
    public static final int NORMALBOTTOM = 0;
}

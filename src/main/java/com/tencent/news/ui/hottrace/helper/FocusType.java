/*
 * Int constants for the kind of focus: 1 for special, 2 for hot trace.
 */
package com.tencent.news.ui.hottrace.helper;

public @interface FocusType {
    public static final int TYPE_HOT_TRACE = 2;
    public static final int TYPE_SPECIAL = 1;
}

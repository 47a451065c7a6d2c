/*
 * Holds the string keys for the "new" and "hot" point views.
 */
package com.tencent.news.ui.pro;

public @interface ProPageTabConfig {
    public static final String pro_point_new = "new_pointview";
    public static final String pro_point_hot = "hot_pointview";
}

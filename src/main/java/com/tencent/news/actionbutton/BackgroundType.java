/*
 * Int codes 0 to 2 for the default, INTER_COLOR and first preset background kinds.
 */
package com.tencent.news.actionbutton;

public @interface BackgroundType {
    public static final int DEFAULT_TYPE = 0;
    public static final int INTER_COLOR_TYPE = 1;
    public static final int PRESET_TYPE_1 = 2;
}

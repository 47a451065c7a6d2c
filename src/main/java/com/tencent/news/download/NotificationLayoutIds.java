/*
 * Holds the ids of six notification layouts. DownloadNotifier picks one of the three simple
 * layouts or one of the three progress layouts. The choice depends on the task type, whether the
 * custom style is on and whether the alternate layout is wanted.
 */
package com.tencent.news.download;

public final class NotificationLayoutIds {
    public final static int layoutProgressDefault;
    public final static int layoutProgressWithButton;
    public final static int layoutProgressWithButtonLarge;
    public final static int layoutSimple;
    public final static int layoutSimpleAlt;
    public final static int layoutSimpleLarge;

    static {
        layoutSimple = 2131493375;
        layoutSimpleLarge = 2131493376;
        layoutProgressDefault = 2131493380;
        layoutProgressWithButton = 2131493381;
        layoutProgressWithButtonLarge = 2131493382;
        layoutSimpleAlt = 2131493383;
    }
}

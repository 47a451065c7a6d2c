package com.tencent.news.qnchannel.api;

import android.app.Activity;
import android.view.Window;

/**
 * Binds whole pages to the grey-mode config.
 */
public class GreyModeHelper {

    /**
     * Greys the activity's window while {@link ChannelConfigKey#GREY_ALL} is on.
     */
    public static void bind(GreyModeBinder binder, Activity activity) {
        if (binder == null || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            binder.bindKey(ChannelConfigKey.GREY_ALL, window.getDecorView());
        }
    }
}

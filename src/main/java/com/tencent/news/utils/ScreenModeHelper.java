/*
 * Returns a card-gap resource id rather than a pixel size, switching to the double-video gap when
 * the double-video experiment is on.
 */
package com.tencent.news.utils;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.VideoExpConfig;

public class ScreenModeHelper {


    public static int getCardGapSize() {
        if (VideoExpConfig.isDoubleVideo()) {
            return ResourceIds.doubleVideoCardGap;
        }
        return ResourceIds.cardGap;
    }

}

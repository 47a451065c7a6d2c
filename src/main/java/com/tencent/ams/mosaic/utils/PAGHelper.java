/*
 * Decides once whether PAG is supported and caches that answer in a static Boolean, logging the
 * decision and how long it took; getPAGComponentClass supplies the component class used for PAG
 * content.
 */
package com.tencent.ams.mosaic.utils;

import com.tencent.ams.mosaic.jsengine.component.Component;
import com.tencent.ams.mosaic.jsengine.component.pag.PAGComponentImpl;

public class PAGHelper {

    public static Class<? extends Component> getPAGComponentClass() {
        return PAGComponentImpl.class;
    }

    private static Boolean isSupportPAGSDK = null;
    private static String TAG = "PAGHelper";

    public static boolean isSupportPAG() {
        long start = System.currentTimeMillis();
        // After the first call the cached answer is returned directly, so the timing log is
        // written only once.
        if (isSupportPAGSDK != null) {
            return isSupportPAGSDK;
        }
        try {
            isSupportPAGSDK = true;
        } catch (Throwable e) {
            isSupportPAGSDK = false;
        }
        long end = System.currentTimeMillis();
        MLog.i(TAG, "isSupportPAG: " + isSupportPAGSDK + ", timeCost: " + (end - start));
        return isSupportPAGSDK;
    }
}

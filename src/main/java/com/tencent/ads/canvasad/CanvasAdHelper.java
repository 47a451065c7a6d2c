/*
 * Connects splash ads to the canvas landing page. It looks up LNManager methods by reflection and
 * passes each Method, a null receiver and its arguments to o.ʻ. It also builds and starts the
 * Intent for the canvas activity. callCanvasInit handles init first and then the pager pre-init
 * buffer, and each reflective step catches its own exceptions so that a failure is only logged.
 */
package com.tencent.ads.canvasad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;

public class CanvasAdHelper {
    private static final String TAG = "CanvasAdHelper";

    /**
     * The buffer step runs after init even when the init lookup or call threw, because the first
     * try swallows the error.
     */
    public static void callCanvasInit(Context context) {
        try {
            Method initLNManagerMethod = LNManager.class.getMethod("init", Context.class);
            o.ʻ(initLNManagerMethod, null, context);
            SLog.e(TAG, "initLNManager success");
        } catch (Exception e) {
            SLog.e(TAG, "initLNManager error: ", e);
        }

        callCanvasPagerPreInitBuffer();
    }

    private static void callCanvasPagerPreInitBuffer() {
        try {
            Method setPagerPreInitBufferMethod = LNManager.class.getMethod("setPagerPreInitBuffer", int.class);
            // The buffer size comes from AdCoreConfig rather than from a caller argument.
            int canvasPagerPreInitBuffer = AdCoreConfig.getInstance().getCanvasPagerPreInitBuffer();
            o.ʻ(setPagerPreInitBufferMethod, null, canvasPagerPreInitBuffer);
        } catch (Exception e) {
            SLog.e(TAG, "call canvas predownload error.", e);
        }
    }

    private static void callCanvasPredownload(String canvasUrl) {
        try {
            Method predownloadPageMethod = LNManager.class.getMethod("preload", String.class, int.class);
            // The page count is read from AdCoreConfig under the splash key; the canvas URL is
            // passed through unchanged.
            int count = AdCoreConfig.getInstance().getCanvasPreloadPage("splash");
            o.ʻ(predownloadPageMethod, null, canvasUrl, count);
        } catch (Exception e) {
            SLog.e(TAG, "call canvas predownload error.", e);
        }
    }

    /**
     * Returns true only when a context, a non-empty URL and an activity class are all present and
     * startActivity did not throw; every other path logs and returns false.
     */
    public static boolean openCanvasLandingPage(Context context, Class canvasActivityClass, String canvasUrl, Boolean isVertical, String oid, String soid) {
        SLog.d(TAG, "openCanvasLandingPage, context: " + context + ", canvasUrl: " + canvasUrl + ", isVertical: " + isVertical + ", oid: " + oid + ", soid: " + soid);
        boolean isOpen = false;
        if (context == null || TextUtils.isEmpty(canvasUrl)) {
            SLog.d(TAG, "openCanvasLandingPage, context == null || canvasUrl is empty.");
            isOpen = false;
        } else {
            if (canvasActivityClass == null) {
                isOpen = false;
                SLog.d(TAG, "openCanvasLandingPage, SplashManager.canvasActivityClass == null");
            } else {
                Intent intent = new Intent(context, canvasActivityClass);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("canvasUrl", canvasUrl);
                // Left out when null so the receiver's own default applies; CanvasViewWrapper
                // reads this extra with a default of true.
                if (isVertical != null) {
                    intent.putExtra("isVertical", isVertical);
                }
                // Video always starts muted for this entry point, and adtype is fixed to splash
                // below.
                intent.putExtra("isVideoDefaultMute", true);
                if (!TextUtils.isEmpty(oid)) {
                    intent.putExtra("oid", oid);
                }
                if (!TextUtils.isEmpty(soid)) {
                    intent.putExtra("soid", soid);
                }
                String adtype = "splash";
                intent.putExtra("adtype", adtype);
                try {
                    SLog.d(TAG, "openCanvasLandingPage, try to open canvas landing activity");
                    context.startActivity(intent);
                    isOpen = true;
                } catch (Throwable e) {
                    SLog.e(TAG, "openCanvasLandingPage, open canvas landing activity failed.", e);
                    isOpen = false;
                }
            }
        }
        return isOpen;
    }
}

/*
 * Lets Hippy pages show toasts and write logs. showToast posts a quiet toast to the TaskBridge
 * dispatcher and does not use the promise. writeLog picks a sink from the tag and then resolves
 * with null.
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.log.LogFacade;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.tip.ToastHelper2;

/**
 * 接收来自于调用者的Toast 以及 Log 信息
 */

public class ToastLogBridge implements BridgeHandler {

    @Override
    public boolean handle(Context context, String className, HippyMap bridgeInfo, Promise promise) {
        if (Method.writeLog.equals(className)) {
            writeLog(bridgeInfo,promise);
            return true;
        }
        if (Method.showToast.equals(className)) {
            showToast(bridgeInfo, promise);
            return true;
        }

        return false;
    }

    public final void showToast(HippyMap bridgeInfo, Promise promise) {
        final String text = bridgeInfo.getString("text");
        // text is read before posting, so the Runnable uses the value from call time.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                ToastHelper2.getInstance().showQuiet(text);
            }
        });
    }

    public final void writeLog(HippyMap bridgeInfo, Promise promise) {
        String type = bridgeInfo.getString("tag");
        String msg = bridgeInfo.getString("msg");

        // Tags f and e, in either case, go to QNHippyReport as fatal; any other tag, including
        // null, is logged as a warning under "Hippy-" plus the tag, e.g. "Hippy-null".
        if ("f".equalsIgnoreCase(type) || "e".equalsIgnoreCase(type)) {
            QNHippyReport.reportFatal(msg);
        } else {
            LogFacade.warnMessage("Hippy-" + type, msg);
        }
        promise.resolve(null);
    }
}

/*
 * Asks the user to confirm before opening another app through JsapiUtil.openApp. showDialog builds
 * an alert whose message includes the app name, which defaults to DEFAULT_APP_NAME. The positive
 * button marks the package for auto-open and passes the stored params to openApp. When the context
 * implements IJsOpenAppCallBack, script-driven jumps are turned off once the dialog shows, the
 * host receives the dialog, and jumps come back on when it is dismissed.
 */
package com.tencent.news.webview.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.webview.jsapi.JsOpenApp;
import com.tencent.news.webview.jsapi.JsapiUtil;

public class JsOpenAppController {
    public static final String DEFAULT_APP_NAME = "APP";

    /**
     * One object serves as both click and dismiss listener, so confirming dismisses the dialog,
     * which runs onDismiss and turns jumps back on.
     */
    public static class OpenAppDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
        public Context context;
        public String packageName;
        public String params;

        public OpenAppDialogListener(Context context, String packageName, String params) {
            this.context = context;
            this.packageName = packageName;
            this.params = params;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            JsOpenApp.setOpenAppAttrValue(this.packageName, "autoOpen", Boolean.valueOf(true));
            JsapiUtil.openApp(this.params, "", false);
        }

        public void onDismiss(DialogInterface dialog) {
            if (this.context instanceof IJsOpenAppCallBack) {
                ((IJsOpenAppCallBack) this.context).setAllowJumpByJS(true);
            }
        }

        public void onCancel(DialogInterface dialog) {
        }
    }

    public interface IJsOpenAppCallBack {
        void setAllowJumpByJS(boolean allow);

        void setOpenAppDialog(Dialog dialog);
    }

    public void showDialog(Context context, String packageName, String params, String appName) {
        // No dialog is built for an Activity that is finishing or, on API 17 and later where
        // isDestroyed exists, destroyed; a context that is not an Activity always passes.
        if (!((context instanceof Activity) && (((Activity) context).isFinishing() || (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed())))) {
            if (StringUtil.isEmpty(appName)) {
                appName = DEFAULT_APP_NAME;
            }
            OpenAppDialogListener listener = new OpenAppDialogListener(context, packageName, params);
            AlertDialog.Builder builder = DialogBuilder.createDialogBuilder(context);
            builder.setMessage("你将离开示例应用，\n打开" + appName + "。").setPositiveButton("打开", listener).setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            // The dismiss listener covers every way the dialog closes, including the negative
            // button, which has no listener of its own, so jumps disabled below are always turned
            // back on.
            if (dialog != null) {
                dialog.setOnDismissListener(listener);
                dialog.show();
                if (context instanceof IJsOpenAppCallBack) {
                    IJsOpenAppCallBack callback = (IJsOpenAppCallBack) context;
                    callback.setAllowJumpByJS(false);
                    callback.setOpenAppDialog(dialog);
                }
            }
        }
    }
}

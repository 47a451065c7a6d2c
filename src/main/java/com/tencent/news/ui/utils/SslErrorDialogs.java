/*
 * Builds the dialog shown when a web view reports an SSL certificate error. The user's choice goes
 * to the supplied handler: continue with proceed, or stop the load with cancel.
 */
package com.tencent.news.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class SslErrorDialogs {
    
    public static Dialog createSslErrorDialog(final Activity activity, final SslErrorHandler sslHandler, SslError sslerror, Item item, String msgId) {
        // In debug builds no dialog is built, and null is returned without calling proceed or
        // cancel on the handler.
        if (AppUtil.isDebugMode()) {
            return null;
        }
        try {
            LogFacade.error("ssl_error", "onReceivedSslError:" + msgId);
            // Message and button labels come from resource ids; show() displays the dialog and
            // returns it to the caller.
            return DialogBuilder.createDialogBuilder(activity).setMessage(ResourceIdBlockB.resIdD002)
                    .setPositiveButton(ResourceIdBlockB.resIdC004, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // A null handler is allowed here, in which case the button only
                            // dismisses the dialog.
                            if (sslHandler != null) {
                                sslHandler.proceed();
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(ResourceIdBlockB.resIdA002, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (sslHandler != null) {
                                sslHandler.cancel();
                            }
                            dialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the load is cancelled and the caller gets
            // null instead of a dialog.
            sslHandler.cancel();
            return null;
        }
    }


}

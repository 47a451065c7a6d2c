/*
 * Implements ActionCallback with empty bodies, so clearEventOutput, onCreate and onDestroy have no
 * effect.
 */
package com.tencent.ilivesdk.commondialogservice

import android.content.Context
import com.tencent.ilivesdk.commondialogservice_interface.ActionCallback

class CommonDialogServiceImpl : ActionCallback {

    override fun clearEventOutput() {
    }

    override fun onCreate(context: Context) {
    }

    override fun onDestroy() {
    }

}

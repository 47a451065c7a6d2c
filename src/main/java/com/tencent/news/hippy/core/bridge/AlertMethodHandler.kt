/*
 * Shows a native alert dialog for the Hippy "showAlert" call and settles the promise with a map of
 * the outcome plus the caller's userInfo. handle reads title, text, userInfo and up to two button
 * labels from the map, builds the dialog, and every listener (dismiss, cancel and each button)
 * passes its outcome to resolveButton.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import android.content.DialogInterface
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.list.getStringList
import com.tencent.news.hippy.list.getStringOr
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DialogBuilder

class AlertMethodHandler : BridgeHandler {
    override fun handle(context: Context?, method: String?, map: HippyMap?, promise: Promise): Boolean {
        if (method == "showAlert") {
            val title = map.getStringOr("title")
            val text = map.getStringOr("text")
            val userInfo: Any? = map?.get("userInfo")
            val btns = map.getStringList("btns")
            // Button labels are taken from btns by position: index 0 is the positive button and
            // index 1 the negative one. A missing entry falls back to the built-in label, so btns
            // = ["OK"] gives "OK" plus the default negative label.
            val positiveBtnText = CollectionUtils.getOrNull(btns, 0) ?: "确认"
            val negativeBtnText = CollectionUtils.getOrNull(btns, 1) ?: "取消"
            val builder = DialogBuilder.createDialogBuilder(context)
                .setTitle(title)
                .setMessage(text)
                .setOnDismissListener(DialogInterface.OnDismissListener {
                    resolveButton(promise, "dismiss", userInfo)
                })
                .setOnCancelListener(DialogInterface.OnCancelListener {
                    resolveButton(promise, "cancel", userInfo)
                })
                .setPositiveButton(positiveBtnText, DialogInterface.OnClickListener { dialog, i ->
                    resolveButton(promise, positiveBtnText, userInfo)
                    dialog.dismiss()
                })
            // An explicit empty string at index 1 suppresses the negative button; only an absent
            // entry gets the default label.
            if (negativeBtnText.isNotEmpty()) {
                builder.setNegativeButton(negativeBtnText, DialogInterface.OnClickListener { dialog, i ->
                    resolveButton(promise, negativeBtnText, userInfo)
                    dialog.dismiss()
                })
            }
            builder.create().show()
            return true
        }
        return false
    }

    fun resolveButton(promise: Promise, btn: String, userInfo: Any?) {
        val map = HippyMap()
        map.pushString("btn", btn)
        map.pushObject("userInfo", userInfo)
        promise.resolve(map)
    }
}

/*
 * A dialog-specific JS API adapter that ignores gesture-quit requests from pages and otherwise
 * defers to BaseJsApiAdapter.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.app.Activity
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter

class HotDialogJsApiAdapter(
    activity: Activity?
) : BaseJsApiAdapter(activity) {

    override fun setGestureQuit(gestureQuit: Boolean) {
        // Intentionally ignored inside the dialog.
    }
}

/*
 * Builds a notification-prompt popup model and offers two static entry points that fill it from
 * fixed texts or from a JSON object. Each entry point wraps the model in NotificationPopViewModel,
 * creates a CommonPopDialogFragment and shows it through showDialog at priority 761. Before
 * building anything, both entry points look in PopupManager for an item at that priority whose
 * view is already showing, and return false if they find one. createPopConfig and buildDialogModel
 * then supply the display texts and icons, and the reporting parameters, to the shared dialog
 * code.
 */
package com.tencent.news.dialog.model

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.showDialog
import org.json.JSONObject

class NotificationDialogModel(
    private val title: String,
    private val message: String,
    private val iconUrl: String =
        "https://cdn.example/images/pushbg02d.png",
    private val iconNightUrl: String =
        "https://cdn.example/images/pushbg02n.png",
    private val hideCloseBtn: Boolean = true,
    private val pushFrom: String,
    private val confirmText: String = "开启通知",
    val sceneTag: String = ""
) : PopDialogModel {

    override val tagName: String = "notification_dialog"

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? = null

    /**
     * The pushFrom value is attached as window_push_from to the window report. The confirm and
     * cancel buttons share one element id and differ only by window_btn_type yes/no, and the close
     * button is reported separately.
     */
    override fun buildDialogModel(): CommonPopDialogReportParams {
        return CommonPopDialogReportParams(
            "em_window_focus_push",
            mapOf("window_push_from" to pushFrom),
            true,
            CommonPopDialogReportParams4Btn("em_window_btn", false, false, mapOf("window_btn_type" to "yes")),
            CommonPopDialogReportParams4Btn("em_window_btn", false, false, mapOf("window_btn_type" to "no")),
            CommonPopDialogReportParams4Btn("em_close", false, false)
        )
    }

    override suspend fun createPopConfig(): PopDialogConfig {
        // The confirm label comes from confirmText, while the cancel label is fixed and cannot be
        // set through the constructor.
        return PopDialogConfig(title, message, confirmText, "先不了", iconUrl, iconNightUrl, hideCloseBtn)
    }

    companion object {
        private const val DEFAULT_ICON =
            "https://cdn.example/images/pushbg02d.png"
        private const val DEFAULT_ICON_NIGHT =
            "https://cdn.example/images/pushbg02n.png"

        @JvmStatic
        fun showDefault(context: Context): Boolean {
            // Returns false without creating anything when a priority-761 popup is already on
            // screen.
            if (isPopShowing(context)) return false
            // The icon URLs here are empty strings instead of the constructor defaults, and this
            // path uses createDefault rather than create.
            val model = NotificationDialogModel(
                title = "打开通知，避免错过重要资讯",
                message = "开启推送服务，热点新闻、兴趣内容及时获取",
                iconUrl = "",
                iconNightUrl = "",
                hideCloseBtn = true,
                pushFrom = ""
            )
            val fragment = CommonPopDialogFragment.createDefault(
                NotificationPopViewModel(context, model)
            )
            return showDialog(fragment, context, 761)
        }

        @JvmStatic
        fun parseAndShow(context: Context, json: JSONObject): Boolean {
            if (isPopShowing(context)) return false

            // Each missing key falls back to a default: for example, a JSON object without iconUrl
            // gets DEFAULT_ICON, and one without hideCloseBtn keeps the close button hidden.
            val model = NotificationDialogModel(
                title = json.optString("title", "打开通知，避免错过重要资讯"),
                message = json.optString("message", "开启推送服务，热点新闻、兴趣内容及时获取"),
                iconUrl = json.optString("iconUrl", DEFAULT_ICON),
                iconNightUrl = json.optString("iconNightUrl", DEFAULT_ICON_NIGHT),
                hideCloseBtn = json.optBoolean("hideCloseBtn", true),
                pushFrom = json.optString("pushFrom", "")
            )
            val fragment = CommonPopDialogFragment.create(
                NotificationPopViewModel(context, model)
            )
            return showDialog(fragment, context, 761)
        }

        // Checks whether a popup registered with priority 761 is currently showing
        private fun isPopShowing(context: Context): Boolean {
            // A null manager or missing list counts as nothing showing.
            val popList = PopupManager.getOrCreate(context)?.popupList ?: return false
            val item = popList.firstOrNull { it.priority == 761 } ?: return false
            // An item whose popUpView is null is treated as not showing.
            return item.popUpView?.isDialogShowing() == true
        }
    }
}

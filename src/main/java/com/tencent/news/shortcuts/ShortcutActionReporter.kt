/*
 * Reports which home-screen shortcut opened the app: the incoming URI is matched by substring
 * against each registered shortcut module's intent data, and the first match's id is mapped to an
 * action name sent as the "ev_3dtoutch_action" event.
 */
package com.tencent.news.shortcuts

import android.net.Uri
import com.tencent.news.autoreport.ReportEvent2

object ShortcutActionReporter {

    fun reportAction(uri: Uri?) {
        if (uri == null) return
        val shortcutModuleFinded = ShortcutRegistry.getInstance().getShortcutModules().find {
            // A module with no intent data matches only a URI containing "unknow".
            uri.toString().contains(it.intentInfo?.data ?: "unknow")
        }

        shortcutModuleFinded?.shortcutId?.let {
            val actionType = mapActionType(it)
            // Ids outside the four mapped ones yield "" and send no event.
            if (actionType.isNotEmpty()) {
                ReportEvent2.ReportEventBuilder()
                    .setId("ev_3dtoutch_action")
                    .putParam("action_type", actionType)
                    .report()
            }
        }

    }

    private fun mapActionType(key: String): String {
        return when (key) {
            "id_audio" -> "listen_news_clck"
            "id_uninstall" -> "unload_clck"
            "id_search" -> "search_clck"
            "id_live" -> "video_clck"
            else -> ""
        }
    }


}

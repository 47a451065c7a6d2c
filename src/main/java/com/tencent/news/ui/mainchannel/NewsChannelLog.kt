/*
 * Logging helpers that build a "NewsChannel/<channelId>/<tag>" prefix with StringUtil.join and
 * write warnings through the AppEnv logger. Variants add an item id to the prefix, format
 * arguments, or hand the message to AsyncLogger as a lambda. dumpItemList turns an item list and
 * its module sub-items into multi-line text.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.log.AsyncLogger
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import java.util.ArrayList
import java.util.Locale

object NewsChannelLog {

    @JvmStatic
    fun logWarn(channelId: String?, tag: String?, msg: String?) {
        AppEnv.getLogger().w(StringUtil.join("/", "NewsChannel", channelId, tag), msg)
    }

    @JvmStatic
    fun logItemWarn(channelId: String?, item: Item?, tag: String?, message: String) {
        // The item's id sits between the channel and the tag, so an item's lines can be grouped by
        // id.
        AppEnv.getLogger().w(StringUtil.join("/", "NewsChannel", channelId, item?.id, tag), message)
    }

    @JvmStatic
    fun logDebug(channelId: String?, tag: String?, message: String, vararg format: Any?) {
        if (!AppUtil.isDebugMode()) return
        StringUtil.join("/", "NewsChannel", channelId, tag)
        try {
            val count = format.size
        } catch (e: Exception) {

        }
    }

    @JvmStatic
    fun logFormatted(channelId: String?, tag: String?, message: String, vararg format: Any?) {
        val prefix = StringUtil.join("/", "NewsChannel", channelId, tag)
        try {
            if (format.isNotEmpty()) {
                AppEnv.getLogger().w(prefix, String.format(Locale.CHINA, message, *format))
            } else {
                AppEnv.getLogger().w(prefix, message)
            }
        } catch (e: Exception) {
            AppEnv.getLogger().e(prefix, "输出日志时发生错误，msg：${e.message}")
        }
    }

    @JvmStatic
    fun logLazy(channelId: String?, tag: String?, messageProvider: () -> String) {
        // The text is built by the lambda that AsyncLogger receives, not here.
        AsyncLogger.logWarnAsync(StringUtil.join("/", "NewsChannel", channelId, tag), messageProvider)
    }

    @JvmStatic
    fun dumpItemList(dataList: List<Item>?): String {
        // Null and an empty list give the same fixed placeholder text.
        if (dataList.isNullOrEmpty()) return "列表数据为空"
        val builder = StringBuilder("\n====列表数据start====\n")
        // Copying into a new ArrayList means the loop walks a snapshot rather than the caller's
        // list.
        ArrayList(dataList).forEach { itemInfo ->
            builder.append(itemInfo).append("\n")
            // Each module sub-item is written on its own line, indented with "  --" under its
            // parent item.
            val moduleList = ListModuleHelper.getModuleItemList(itemInfo)
            if (moduleList != null) {
                ArrayList(moduleList).forEach { moduleItemInfo ->
                    builder.append("  --").append(moduleItemInfo).append("\n")
                }
            }
        }
        return builder.append("====列表数据=end=====\n").toString()
    }
}

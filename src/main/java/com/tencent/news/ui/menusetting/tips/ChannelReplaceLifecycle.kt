/*
 * Shows a one-time channel replacement tip when a list page becomes visible. The tip appears only
 * if the page's channel came from a replacement, no shared-preference flag exists for it yet, and
 * remote config allows it. The flag is written first, then tip type 1100 is created through
 * TipFactory with the old channel id, the old name and the new name. Every other lifecycle
 * callback only forwards to PageLifecycleHelper. hasReplaced and markReplaced must build the same
 * key, channelKey followed directly by channelName.
 */
package com.tencent.news.ui.menusetting.tips

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.tips.api.TipFactory
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues

class ChannelReplaceLifecycle(
    /**
     * 当前 fragment
     */
    val fragment: BaseListFragment
) : PageLifecycle {
    override fun onShow() {
        // 优先调用父类实现
        PageLifecycleHelper.dispatchShow(this)

        // 获取当前频道信息
        val channelInfo = ChannelDataHelper.getChannelInfoFromMap(fragment.channelKey)
            ?.takeIf { channelInfo -> channelInfo.shouldShowReplaceTip() }
            ?: return
        // The flag is written before the tip is shown, so a later onShow for the same channel
        // returns early even if this show fails.
        channelInfo.markReplaced()
        // 1100：频道替换提示
        TipFactory.create(1100).show(
            ActivityMonitor.getCurrentAliveActivity(),
            Bundle().apply {
                putString("old_channel_id", channelInfo.channelKey)
                // The old name is looked up in remote config under a key built from the current
                // channel key, with a fixed default when no entry exists.
                putString("old_channel_name", getOldChannelName(channelInfo.channelKey))
                putString("new_channel_name", channelInfo.channelName)
            }
        )
    }

    /**
     * 1. 是否有替换弹窗，
     * 2. 当前频道未替换过
     * 3. 远程配置的展示次数大于 0
     */
    private fun IChannelInfo.shouldShowReplaceTip(): Boolean {
        // The configured count is only compared with zero here, so 0 or less turns the tip off
        // everywhere. Repeats for the same channel are stopped by hasReplaced, not by this count.
        return this.userData?.modifyFrom == "replace"
            && !this.hasReplaced()
            && RemoteConfigValues.getInt("channel_replace_show_count", 1) > 0
    }

    private fun IChannelInfo.hasReplaced(): Boolean {
        // Example: channelKey "abc" and channelName "X" give the key "abcX". Renaming the channel
        // therefore makes the tip eligible again.
        return AppUtil.getSharedPreferences("channel_replace_sp", 0).getBoolean(channelKey + channelName, false)
    }

    private fun IChannelInfo.markReplaced() {
        AppUtil.getSharedPreferences("channel_replace_sp", 0).edit()
            .putBoolean(channelKey + channelName, true)
            .apply()
    }

    private fun getOldChannelName(channelKey: String?): String {
        return RemoteConfigValues.getString("old_channel_name_$channelKey", "眼界")
    }

    override fun onHide() {
        PageLifecycleHelper.dispatchHide(this)
    }

    override fun onPageCreateView() {
        PageLifecycleHelper.dispatchPageCreateView(this)
    }

    override fun onPageDestroyView() {
        PageLifecycleHelper.dispatchPageDestroyView(this)
    }

    override fun onParsePageIntent(intent: Intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
    }

    override fun onInitView(rootView: View) {
        PageLifecycleHelper.dispatchInitView(this, rootView)
    }
}

/*
 * Drives an add-channel button for a FocusChannel on top of BaseFocusBtnHandler. The added state
 * comes from the default ChannelManager's flag store and is shown on the button with add/added
 * labels. The constructor calls onActionClick once. addChannel may show a toast when the submenu
 * route accepts the id, then schedules onActionClick again after 200 ms.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.api.SubmenuRouteApi
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.utils.tip.ToastHelper2

class ChannelFocusController(context: Context, channel: FocusChannel, btn: CustomFocusBtn) : BaseFocusBtnHandler<IContextInfoProvider>(context, channel, btn) {
    override fun getFocusType(): String = "channel"

    override fun getTriggerFrom(): String = ""

    @JvmField
    var focusBtn: CustomFocusBtn

    init {
        // The field is set before onActionClick so that it already holds the constructor's button
        // when that call runs.
        focusBtn = btn
        onActionClick()
    }

    /*
     * 添加频道
     *
     * @param contextInfoProvider
     */
    override fun bindFocusData(contextInfoProvider: IContextInfoProvider) {
        addChannel(contextInfoProvider as FocusChannel)
    }

    /*
     * 当前频道是否已经关注
     *
     * @return 是否已经关注
     */
    override fun isFocused(): Boolean {
        // Services.get is only reached with an interface type; any other type throws
        // IllegalArgumentException.
        if (!ChannelManager::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val channelManager = Services.get(ChannelManager::class.java, "_default_impl_", null)
        val flagStore = channelManager?.flagStore
        // A missing service or flag store counts as not added; otherwise a flag of -1 gives false
        // and a flag of 0 gives true.
        return if (flagStore == null) {
            false
        } else flagStore.getChannelFlag((dataProvider as FocusChannel).channelId) >= 0
    }

    /*
     * 将channel添加到channelList
     *
     * @param channel 频道
     */
    fun addChannel(channel: FocusChannel) {
        // A channel that is already added returns early, with no toast and no delayed refresh.
        if (isFocused()) {
            return
        }

        // 添加提示
        if (isInSubmenu(channel.channelId)) {
            ToastHelper2.getInstance().showIfEnabled("频道已添加至首页")
        }

        // 200ms 后刷新关注状态
        TaskBridge.getDispatcher().postDelayed({ updateFocusStateTask(this) }, 200L)
    }

    /*
     * 频道是否在子频道菜单内
     *
     * @param channelId
     */
    fun isInSubmenu(channelId: String?): Boolean {
        if (!SubmenuRouteApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val api = Services.get(
            SubmenuRouteApi::class.java,
            "_default_impl_",
            null
        ) ?: return false
        // A null id or a missing route service both give false.
        return api.canRoute("ChannelFocusBtn", channelId ?: return false)
    }

    /*
     * 频道是否有效
     *
     * @return 频道是否有效
     */
    override fun checkFocusData(contextInfoProvider: IContextInfoProvider?): Boolean {
        return isChannelValid(contextInfoProvider as FocusChannel)
    }

    /*
     * 频道号非空时有效
     *
     * @param channel 频道item
     */
    fun isChannelValid(channel: FocusChannel): Boolean {
        // An empty id such as "" makes the channel invalid.
        return channel.channelId.length > 0
    }

    override fun applyFocusState(animationEnable: Boolean, isFocus: Boolean) {
        // Both parameters are ignored, and the label is worked out again from isFocused.
        focusBtn.setIsFocus(isFocused(), "添加", "已添加")
    }

    /*
     * @param contextInfoProvider
     */
    override fun applyUnfocus(contextInfoProvider: IContextInfoProvider?) {
        onChannelChanged(contextInfoProvider as FocusChannel?)
    }

    /*
     * 空实现
     *
     * @param channel 频道item
     */
    fun onChannelChanged(channel: FocusChannel?) {}

    companion object {
        @JvmStatic
        fun updateFocusStateTask(controller: ChannelFocusController) {
            controller.onActionClick()
        }
    }
}

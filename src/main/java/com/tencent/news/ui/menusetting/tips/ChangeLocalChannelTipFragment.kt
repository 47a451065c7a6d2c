/*
 * Shows a bottom-bar tip that invites the user to switch from the current channel to the local
 * channel passed in the arguments. onCreateView inflates and animates the tip, fills the texts
 * from the channel info and then registers exposure reporting. onViewCreated adds the click
 * handlers and a timed dismiss. The old and new channel ids are shared state: bindChannelInfo sets
 * them, and the confirm click, the log line and the exposure reports read them.
 */
package com.tencent.news.ui.menusetting.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDimenInt
import com.tencent.news.log.LogFacade
import com.tencent.news.qnchannel.ChannelApi
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 切换*市Tip
 */
class ChangeLocalChannelTipFragment : BaseBottomBarTipFragment() {
    private var blankView: View? = null
    private var descriptionText: TextView? = null
    private var titleText: TextView? = null
    private var closeView: TextView? = null
    private var confirmView: View? = null
    private var oldChannelId: String = ""
    private var newChannelId: String = ""

    private var rootView: View? = null

    override fun getFragmentTag() = "ChangeCityTipFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(SubMenuLayoutIds.changeLocalChannelTip, container, false)

        titleText = rootView?.findViewById(ResIds.tipTitle)
        descriptionText = rootView?.findViewById(ResIds.tipDescription)
        closeView = rootView?.findViewById(ResIds.tipClose)
        confirmView = rootView?.findViewById(ResIds.tipConfirm)

        blankView = rootView?.findViewById(ResIds.tipContainer)
        attachTipView(blankView, DimenUtils.getDimensionPixelSize(ResourceIds.changeCityTipOffset))

        startShowAnimation(null, true)
        // bindChannelInfo must come before initAutoReport so the report callbacks see the real ids
        // instead of empty strings; it also dismisses the tip at once when the channel info is
        // missing.
        bindChannelInfo()

        ViewUtils.setBottomMargin(rootView, getDimenInt(ResourceIds.changeCityTipBottomMargin))
        initAutoReport(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Confirm sends the old id, the new id and the scene through the default ChannelApi
        // implementation, then dismisses; if that lookup returns null the click does nothing and
        // the tip stays up.
        confirmView?.setOnClickListener { view ->
            require(ChannelApi::class.java.isInterface) { "receiver must be interface" }
            Services.get(ChannelApi::class.java, "_default_impl_", null)?.let {
                it.reportCityEvent(oldChannelId, newChannelId, SCENE)
                dismiss()
            }
        }

        // 拦截点击，避免穿透到下层
        blankView?.setOnClickListener { view ->
        }

        closeView?.setOnClickListener { view ->
            dismiss()
        }

        // 默认 10s 后自动关闭
        dismissDelayed(getTipDuration().toLong())
        LogFacade.warnMessage(TAG, "show current:$oldChannelId change:$newChannelId SCENE:$SCENE")
    }

    /**
     * 读取远端配置项
     */
    private fun getTipDuration(): Int {
        // The value is in milliseconds; with no remote value it is 10 * 1000 = 10000, which
        // dismissDelayed receives as a Long.
        return RDConfig.getInt("ChangeCityTipDuration", 10 * 1000)
    }

    override fun onPause() {
        super.onPause()
        // A pause closes the tip even if the timed dismiss has not fired yet.
        dismiss()
    }

    private fun bindChannelInfo() {
        // The safe cast yields null both when "channel_info" is absent and when it holds something
        // other than an IChannelInfo, and either case ends in the log-and-dismiss branch; both ids
        // fall back to "" when missing.
        val channel = arguments?.getSerializable("channel_info") as? IChannelInfo
        oldChannelId = arguments?.getString(KEY_FROM_CHANNEL_ID).orEmpty()
        newChannelId = channel?.channelKey.orEmpty()

        // The let block ends in an assignment and so returns Unit, which means the run branch is
        // taken only for a null channel; for a channel named X the title becomes 查看「X」最新资讯.
        channel?.let {
            val title = "查看「${it.channelName}」最新资讯"
            val description = "切换至${it.channelName}频道，了解更多本地信息"
            titleText?.text = title
            descriptionText?.text = description
        } ?: kotlin.run {
            LogFacade.error(TAG, "数据错误")
            dismiss()
        }
    }

    private fun initAutoReport(view: View?) {
        // The root becomes the default logical parent, then the whole bar is reported once and the
        // close and confirm views each get an element report, all with the same bar name and
        // before/after ids.
        ElementReporter.setDefaultLogicParent(view)
        view.reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", "city_change")
            it.putParam("chl_id_before", oldChannelId)
            it.putParam("chl_id_after", newChannelId)
        }
        closeView.reportExposureFull("em_close", true, false) {
            it.putParam("bar_name", "city_change")
            it.putParam("chl_id_before", oldChannelId)
            it.putParam("chl_id_after", newChannelId)
        }

        confirmView.reportExposureFull("em_confirm", true, false) {
            it.putParam("bar_name", "city_change")
            it.putParam("chl_id_before", oldChannelId)
            it.putParam("chl_id_after", newChannelId)
        }
    }

    companion object {
        private const val SCENE = "ChangeCityTip"
        private const val TAG = "ChangeCityTipFragment"
        private const val KEY_FROM_CHANNEL_ID = "from_channel_id"
    }
}

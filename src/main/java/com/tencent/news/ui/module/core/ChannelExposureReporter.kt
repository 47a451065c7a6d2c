/*
 * Sends one page report for a channel view, and the host's navigation page type picks the page id
 * and parameter names. Nothing is sent when the model or view is null, or for page types other
 * than the four handled. Each report sets its page on the view, merges a fixed map of channel key,
 * show type and name, and is sent at once. Only the normal-channel report also adds a red-point
 * flag, a one-based nav position and ChannelReportParams as dynamic parameters.
 */
package com.tencent.news.ui.module.core

import android.view.View
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.api.PageType
import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.autoreport.api.WeakHolder
import com.tencent.news.extension.isTrue
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getListStatsItemSize
import com.tencent.news.qnchannel.api.getListStatsIsCachedData
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.api.SubmenuTabCheckApi
import com.tencent.news.utils.lang.MapBuilder

object ChannelExposureReporter {

    @JvmStatic
    fun reportChannelExposure(host: ReportPageHost, view: View?, model: IChannelModel?) {
        if (model == null) return
        if (view == null) return
        when (host.navPageType) {
            PageType.NORMAL_CHANNEL -> reportChannelClick(view, model)
            PageType.NAV_CHANNEL -> reportNavChannelClick(view, model)
            PageType.SUB_TAB -> reportSubTabClick(view, model)
            PageType.NAV_TAB -> reportNavTabClick(view, model)
            else -> {}
        }
    }

    /**
     * Reads extra data key 167 as an Int, and a missing or non-Int value gives -1, which
     * reportChannelClick turns into nav_pos 0.
     */
    fun getNavPosition(model: IChannelModel): Int {
        return model.getChannelExtraData(167) as? Int ?: -1
    }

    /**
     * Asks the SubmenuTabCheckApi service registered under "_default_impl_" to check the channel
     * key with argument 1.
     */
    fun hasRedPoint(model: IChannelModel): Boolean {
        if (!SubmenuTabCheckApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val service = Services.get(SubmenuTabCheckApi::class.java, "_default_impl_", null)
        // A missing service or a null result from check both count as no red point.
        return service?.check(model.channelKey, 1).isTrue()
    }

    /**
     * Sends pg_channel with have_redpoint as "1" or "0" and nav_pos shifted to one-based (stored 2
     * gives 3), and uses the channel key as the content id.
     */
    fun reportChannelClick(view: View, model: IChannelModel) {
        PageReport.PageReportBuilder()
            .setPage(view, "pg_channel")
            .mergeParams(
                MapBuilder()
                    .put("chl_id", model.channelKey)
                    .put("chl_cstype", model.channelShowType)
                    .put("have_redpoint", if (hasRedPoint(model)) "1" else "0")
                    .put("nav_pos", getNavPosition(model) + 1)
                    .put("chl_name", model.channelName)
            )
            .dynamicParams(ChannelReportParams(model))
            .contentId(model.channelKey)
            .reportNow()
    }

    /**
     * Sends pg_nav_channel with nav_chl_ keys and no dynamic parameters.
     */
    fun reportNavChannelClick(view: View, model: IChannelModel) {
        PageReport.PageReportBuilder()
            .setPage(view, "pg_nav_channel")
            .mergeParams(
                MapBuilder()
                    .put("nav_chl_id", model.channelKey)
                    .put("nav_chl_cstype", model.channelShowType)
                    .put("nav_chl_name", model.channelName)
            )
            .reportNow()
    }

    /**
     * Sends pg_subtab, and it is the only variant that also sends the channel type.
     */
    fun reportSubTabClick(view: View, model: IChannelModel) {
        PageReport.PageReportBuilder()
            .setPage(view, "pg_subtab")
            .mergeParams(
                MapBuilder()
                    .put("subtab_id", model.channelKey)
                    .put("subtab_cstype", model.channelShowType)
                    .put("subtab_name", model.channelName)
                    .put("subtab_type", model.channelType)
            )
            .reportNow()
    }

    /**
     * Sends pg_navtab with navtab_ keys for key, show type and name.
     */
    fun reportNavTabClick(view: View, model: IChannelModel) {
        PageReport.PageReportBuilder()
            .setPage(view, "pg_navtab")
            .mergeParams(
                MapBuilder()
                    .put("navtab_id", model.channelKey)
                    .put("navtab_cstype", model.channelShowType)
                    .put("navtab_name", model.channelName)
            )
            .reportNow()
    }

    /**
     * Params are computed each time getParams is called, so they reflect the model's state
     * at report time.
     */
    class ChannelReportParams(chModel: IChannelModel) : WeakHolder<Any>(null) {

        /**
         * Set in init from the constructor argument, so it is initialised before getParams can
         * run, while the WeakHolder base gets null.
         */
        lateinit var channelModel: IChannelModel

        init {
            channelModel = chModel
        }

        override fun getParams(): MutableMap<String, Any?> {

            // Starts with the cache flag and list size from list stats, then merges the bound
            // provider's params, which replace those two keys if they clash.
            return mutableMapOf<String, Any?>(
                "chl_is_cache" to channelModel.getListStatsIsCachedData(),
                "chl_list_size" to channelModel.getListStatsItemSize()
            ).also { params ->
                channelModel.getDynamicParamProvider()
                    ?.getParams()?.let { params.putAll(it) }
            }
        }
    }
}

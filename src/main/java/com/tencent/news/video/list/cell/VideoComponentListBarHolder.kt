/*
 * Sets up the action bar of a video component list cell on top of AbsListActionBarHolder. Layout
 * mode and scene come from the widget data, with fixed defaults. The share button id is rewritten
 * while lottie share-guide data exists. On the plus build, the base config is changed in place to
 * swap one button's lottie URL.
 */
package com.tencent.news.video.list.cell

import android.view.View
import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.utils.AppEnv
import com.tencent.news.video.componentsexp.model.WidgetListBarData

class VideoComponentListBarHolder(
    params: ActionBarParams,
    data: WidgetListBarData?,
    view: ViewGroup,
) : AbsListActionBarHolder(params, view) {
    @JvmField
    var barView: View? = null

    var widgetData: WidgetListBarData? = data

    override fun fetchConfig(buttonId: String): ActionBarConfig? {
        if (AppEnv.isPlusVersion().not()) {
            return super.fetchConfig(buttonId)
        }
        val actionBarConfig = super.fetchConfig(buttonId) ?: return null
        // Only the first button with op type 8 and a lottie config gets the new URL; if none
        // matches, the config is returned unchanged.
        val praiseConfig = actionBarConfig.actionButtonConfigList?.firstOrNull {
            (it.opType == 8 && it.lottieConfig != null)
        }
        praiseConfig?.lottieConfig?.lottieUrl = LottieUrls.getElderLikeLottie()
        return actionBarConfig
    }

    fun setBarView(view: View?) {
        barView = view
    }

    override fun getConfigTransformer(): ((String) -> String)? = ::interceptButtonId

    // 有分享引导实验数据时，将全部分享按钮替换为带 lottie 引导的版本
    private fun interceptButtonId(buttonId: String): String {
        // Example: "weibo_all_share" becomes "video_all_share_lottie_guide" only while
        // ShareGuideExpHolder returns guide data; every other id passes through unchanged.
        if (buttonId != "weibo_all_share") {
            return buttonId
        }

        if (ShareGuideExpHolder.getLottieShareGuideData() == null) {
            return buttonId
        }

        return "video_all_share_lottie_guide"
    }

    override fun getDefaultLayoutMode(): LayoutMode {
        return widgetData?.mode ?: LayoutMode.HORIZONTAL_SAME_GAP
    }

    override fun getScene(): String {
        // A null or blank scene such as "  " falls back to the default scene string.
        return widgetData?.scene?.takeIf { it.isNotBlank() } ?: "video_component_cell_android"
    }
}

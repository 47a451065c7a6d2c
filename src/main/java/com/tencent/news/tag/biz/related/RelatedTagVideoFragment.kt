/*
 * Shows a routed tag page of related videos and can add a remotely configured header background.
 * onInitView runs the base setup first and then adds the background only when the start intent
 * carries a non-default display-type extra. onCreatePageDataHolder builds the page's data holder
 * and hands it the start intent.
 */
package com.tencent.news.tag.biz.related

import android.content.Intent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.utils.remotevalue.RemoteValueConfig

@LandingPage(path = ["/tag/related_video_page"], candidateType = 2)
class RelatedTagVideoFragment: GlobalPageComponentFragment() {

    /**
     * 初始化背景图, 根据RemoteValueConfig获取
     */
    override fun onInitView() {
        super.onInitView()

        // A missing extra reads as -1, so pages opened without it keep no header background.
        if (startIntent.getIntExtra("key_alter_picshowtype", -1) == -1) {
            return
        }

        // 根据RemoteValueConfig初始化背景Url
        val bgUrlDay = RemoteValueConfig.getRelateTagVideoBgDay()
        val bgUrlNight = RemoteValueConfig.getRelateTagVideoBgNight()

        val root = mRoot.findViewById<RelativeLayout>(ResIds.page_root_layout);
        val headBgImage = AsyncImageView(context)

        // The float divisor keeps the ratio fractional (about 2.68); integer division would give
        // 2.
        headBgImage.aspectRatio = 75 / 28f
        // Chooses the day or night URL by skin, with the default drawable as fallback.
        SkinHelper.loadImageWithDefault(headBgImage, bgUrlDay, bgUrlNight, ResDrawables.head_bg_default)
        root.findViewById<ViewGroup>(ResIds.header_bg_container)?.apply {
            // Index 0 puts the image beneath the container's existing children; a missing
            // container skips this.
            addView(headBgImage, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return TagPageDataHolder(1, 1, 11, -1, 3).apply {
            // Attaches startIntent rather than the intent parameter.
            setExtraData("key_extra_data", startIntent)
        }
    }

    /**
     * 当前页面有没有启用详情页风格.
     */
    override fun isDetailPageStyle(): Boolean = true

    /**
     * 有没有禁用悬浮判断的功能
     */
    override fun isHangingDisabled(): Boolean = true

    /**
     * 当前页面是否启用视频相关功能.
     */
    override fun isVideoPageEnabled(): Boolean = false

    /**
     * 是否展示发表入口
     */
    override fun shouldShowPubEntrance(): Boolean = false
}

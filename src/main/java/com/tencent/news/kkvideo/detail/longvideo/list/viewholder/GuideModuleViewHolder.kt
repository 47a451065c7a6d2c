/*
 * Shows a guide row in the long-video list that either displays a server-supplied day/night image
 * or falls back to native text views tinted with fixed colors, and opens a channel tab when
 * tapped. Binding reports exposure, installs the click listener, then calls refreshGuideState,
 * which picks the mode from the URLs held by GuideImgUrlHelper. The image view and native root are
 * looked up lazily, so their findViewById calls run only when refreshGuideState first touches
 * them. Tapping makes sure the "news_video_child_long" channel is enabled before jumping to it,
 * and the jump sits between the EventCollector before and after click calls.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.channel.utils.ChannelJumpUtil
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.AddVideoChildHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.managers.jump.JumpHelper
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class GuideModuleViewHolder(
    view: View,
    params: LongVideoPageParams
) : BaseViewHolder<ListItemHolder>(view) {

    /**
     * Wrapped in Lazy so the view lookup runs on first access through shiplyImageValue, not during
     * construction.
     */
    private lateinit var shiplyImage: Lazy<AsyncImageView>
    /**
     * May resolve to null, so every use goes through a null-safe call and is skipped when the root
     * is absent.
     */
    private lateinit var nativeRoot: Lazy<View?>
    private lateinit var titleText: TextView
    private lateinit var countText: TextView
    private lateinit var actionText: TextView

    private val shiplyImageValue: AsyncImageView
        get() = shiplyImage.value
    private val nativeRootValue: View?
        get() = nativeRoot.value

    init {
        titleText = findChildView(ResIds.guideTitle, view)
        countText = findChildView(ResIds.guideCount, view)
        actionText = findChildView(ResIds.guideAction, view)

        shiplyImage = lazy { view.findViewById(VideoResourceIds.img_module_item_right) }
        nativeRoot = lazy { view.findViewById(ResIds.root) }
    }

    override fun onBindContent(listItem: ListItemHolder) {
        // The cast throws ClassCastException if this holder is bound to any item type other than
        // AddVideoChildHolder.
        bindDataHolder(listItem as AddVideoChildHolder)
    }

    private fun bindDataHolder(dataHolder: AddVideoChildHolder) {
        itemView.reportExposureOnce("em_confirm")
        itemView.setOnClickListener {
            onGuideClicked(this@GuideModuleViewHolder, it)
        }

        // Runs on every bind, so a recycled row picks up whatever URLs the helper holds at that
        // moment.
        refreshGuideState()
    }

    private fun refreshGuideState() {
        val helper = GuideImgUrlHelper
        val dayUrl = helper.dayUrl
        val nightUrl = helper.nightUrl

        // Both URLs are required; for example, a day URL with an empty night URL still takes the
        // static branch.
        if (dayUrl.isEmpty() || nightUrl.isEmpty()) {
            // 日间或夜间图缺失时使用静态图标
            nativeRootValue?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            // Visibility is written only when it differs from the current value, in this branch
            // and in the one below.
            shiplyImageValue.let { if (it.visibility != View.GONE) it.visibility = View.GONE }

            // 设置静态图颜色
            SkinHelper.setTextColors(titleText, Color.parseColor("#4a8bc9"), Color.parseColor("#42A0FB"))
            // The count text shares its first color with the other two labels but takes a
            // different second color.
            SkinHelper.setTextColors(countText, Color.parseColor("#4a8bc9"), Color.parseColor("#ffffff"))
            SkinHelper.setTextColors(actionText, Color.parseColor("#4a8bc9"), Color.parseColor("#42A0FB"))
        } else {
            // 日夜间都拿到了，则可以使用下发图
            nativeRootValue?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            shiplyImageValue.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }

            // The ratio is set before the load so the view is sized from helper.ratio rather than
            // from the downloaded bitmap.
            shiplyImageValue.setAspectRatio(helper.ratio)
            SkinHelper.loadImageWithDefault(shiplyImageValue, helper.dayUrl, helper.nightUrl, 0)
        }
    }

    companion object {
        /**
         * Takes the holder as an explicit argument because it lives in the companion and has no
         * instance receiver.
         */
        private fun onGuideClicked(holder: GuideModuleViewHolder, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The channel is added only when it is not already enabled, so the jump below has a
            // target tab.
            if (!ChannelManager.getInstance().isChannelEnabled("news_video_child_long")) {
                ChannelJumpUtil.tryAddChannel("news_video_child_long", "snack_bar_move", true, 5)
            }
            // The jump runs whether or not the channel had to be added first.
            JumpHelper.jumpToChannelTab(holder.context3, "news_video_child_long", true, false)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Returns false; tapping the row is handled by the listener installed in bindDataHolder.
     */
    override fun allowClick(): Boolean = false
}

/*
 * Binds one row of a ranked short-video list. It shows the title, a formatted hot score, the
 * cover, top padding based on rank position, and a playing or idle look. The playing flag is
 * stored as extra data on the bound Item under "key_is_playing". onReceiveWriteBackEvent writes it
 * when an event with code 45 arrives. onBindData and onAttachedToWindow read it back through
 * isPlaying. setPlaying then swaps the idle view for the mask and animation, and restyles the
 * title through setTitleBold.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.transformOrEmpty

internal class RankingVideoViewHolder(view: View) : BaseNewsViewHolder<CareVideoRankItem>(view) {

    /**
     * setTitleBold applies this title colour while the row is playing and normalColor otherwise.
     */
    private var highlightColor = AttrRes2.attrGroup3Sub20

    private var normalColor = AttrRes2.attrGroup4Sub6

    /**
     * This is the last URL given to the cover image. bindCover compares against it so an unchanged
     * URL is not reloaded on rebind.
     */
    private var coverUrl = ""

    private var titleView: TextView = view.findViewById(ShortVideoIds.rankTitle)

    private var hotScoreView: TextView = view.findViewById<TextView>(ShortVideoIds.hotScore).apply { applyTextFont() }

    private var coverImage: RoundedAsyncImageView = view.findViewById(ShortVideoIds.coverImage)

    private var animationView: LottieAnimationView = view.findViewById(ShortVideoIds.animation)

    private var playingMaskView: View = view.findViewById(ShortVideoIds.playingMask)

    /**
     * This view may be absent from the layout, so every access goes through a null check.
     */
    private var idleView: View? = view.findViewById(ShortVideoIds.idle)

    /**
     * These views are shown only while playing and hidden otherwise, and setPlaying toggles them
     * in one pass.
     */
    private var playingViews: List<View?> = listOf(playingMaskView, animationView)

    private var rankingHelper = RankNumberViewHolder(view)

    /**
     * The Lottie animation is loaded once per holder and set to loop indefinitely, so setPlaying
     * only needs to start or cancel it.
     */
    init {
        animationView.setAnimationFromUrl(LottieUrls.getCarePlayingLottie())
        animationView.repeatCount = ValueAnimator.INFINITE
        animationView.repeatMode = ValueAnimator.RESTART
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // On reattach, the item's stored playing flag is applied again so visibility and animation
        // match the data.
        setPlaying(isPlaying())
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        event ?: return
        if (event.code == 45) {
            // Only the row whose item id equals the event key becomes playing, and every other row
            // that receives the event switches to idle. The flag is then stored on the item so
            // later binds read the same state.
            val isPlaying = event.key == currentData.item?.id
            setPlaying(isPlaying)
            currentData.item?.putExtraData("key_is_playing", isPlaying)
        }
    }

    fun reset() {
        titleView.text = ""
        hotScoreView.text = ""
        setPlaying(false)
    }

    override fun onBindContent(data: ListItemHolder?) {
        onBindData(data as? CareVideoRankItem)
    }

    fun onBindData(data: CareVideoRankItem?) {
        // A null data is treated as position 0 for padding.
        bindRankNumber(data?.position ?: 0)

        // Without an item the row is cleared by reset, which also forces the idle state.
        data?.item?.let {
            titleView.text = it.hotEvent?.title ?: ""
            // The score is formatted by transformOrEmpty with combineRuleOfHot and then given a
            // suffix. If hotEvent, the score or the formatted result is null, the text is left
            // empty.
            hotScoreView.text = it.hotEvent?.hotScore?.transformOrEmpty(combineRuleOfHot)?.let { score -> "${score}热度" } ?: ""
            bindCover(it)
            setPlaying(isPlaying())
            rankingHelper.bindData(data)
        } ?: reset()
    }

    fun isPlaying(): Boolean {
        // Returns false when there is no item, no stored flag, or the stored value is not a
        // Boolean.
        return currentData.item?.getExtraData("key_is_playing") as? Boolean ?: false
    }

    fun bindCover(item: Item) {
        // Vertical videos prefer miniVideoPic unless it is null or blank. Otherwise the URL comes
        // from ListItemUtils.getCoverImageUrl.
        val coverUrl = if (item.isVerticalVideo()) {
            item.miniVideoPic?.takeIf { it.isNotBlank() } ?: ListItemUtils.getCoverImageUrl(item)
        } else {
            ListItemUtils.getCoverImageUrl(item)
        }
        if (this.coverUrl == coverUrl) return
        this.coverUrl = coverUrl
        coverImage.setUrl(AsyncImageView.LoadParams.LoadParamsBuilder().setUrl2(coverUrl).build())
    }

    fun bindRankNumber(position: Int) {
        // Position 0 gets no top padding, and any other position gets the resId120 dimension.
        if (position == 0) {
            ViewUtils.setPaddingTop(itemView, 0)
        } else {
            ViewUtils.setPaddingTop(itemView, DimenUtils.getDimen(ResourceIds.resId120))
        }
    }

    fun setPlaying(isPlaying: Boolean) {
        // Visibility is written only when it differs from the current value, in both branches.
        if (isPlaying) {
            idleView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }

            playingViews.forEach { v ->
                if (v != null && v.visibility != View.VISIBLE) {
                    v.visibility = View.VISIBLE
                }
            }
            animationView.playAnimation()
        } else {
            idleView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }

            playingViews.forEach { v ->
                if (v != null && v.visibility != View.GONE) {
                    v.visibility = View.GONE
                }
            }
            animationView.cancelAnimation()
        }

        // The title style follows the playing state in both branches.
        setTitleBold(isPlaying)
    }

    /**
     * Besides bold, this also switches the title colour between highlightColor and normalColor,
     * using fake-bold paint rather than a bold typeface.
     */
    fun setTitleBold(isPlaying: Boolean) {
        if (isPlaying) {
            SkinHelper.setTextColorRes(titleView, highlightColor)
            titleView.paint.isFakeBoldText = true
        } else {
            SkinHelper.setTextColorRes(titleView, normalColor)
            titleView.paint.isFakeBoldText = false
        }
    }
}

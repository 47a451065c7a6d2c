/*
 * Plays the like Lottie animation at a touch point on article pages. The animation URL comes from
 * the bound item's skin text, or from the normal Lottie when no skin URL is found. setArticleData
 * must run before playback for the item's skin to be used.
 */
package com.tencent.news.module.webdetails.detailcontent.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbar.utils.getZanSkinText
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.kkvideo.shortvideo.LikeAnimationContainer
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

class TuWenZanAnimationContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LikeAnimationContainer(context, attrs, defStyleAttr) {

    private var item: Item? = null

    /**
     * 在触点坐标处播放点赞动画
     */
    fun playWithXY(x: Float, y: Float) {
        super.playLottie(x, y)
    }

    fun setArticleData(item: Item?) {
        this.item = item
    }

    override fun setViewLottieUrl(view: LottieAnimationView) {
        // Without an item the URL is empty, so firstNotEmpty falls back to the default animation.
        val url = item?.let { it.getZanSkinText(9, *arrayOf(it.id)) }.orEmpty()
        val lottieUrl = StringUtil.firstNotEmpty(url, LottieUrls.getNormalLottie())
        view.setAnimationFromUrl(lottieUrl)
    }
}

package com.tencent.news.superbutton.operator.weibo

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.utils.ShareThumbUtils

/**
 * Share helpers shared by the Weibo share button operators.
 */
object WeiboShareUtils {
    /**
     * 创建弹跳动画
     *
     * 动画特性：
     * - 从0缩放到目标大小，然后经过多次弹跳稳定到1倍大小
     * - 使用多个缩放值创建弹性效果（1.16 -> 0.94 -> 1.02 -> 1.0）
     * - 使用减速插值器，时长667ms
     *
     * @param view 要应用动画的视图，如果为null则不执行缩放
     * @return 创建的值动画
     */
    fun createBounceAnimator(view: View?): ValueAnimator? = ValueAnimator.ofFloat(
        0f/*0倍*/, 1.16f/*1.16倍*/,
        0.94f/*0.94倍*/, 1.02f/*1.02倍*/, 1f/*稳定1倍*/
    ).apply {
        duration = 667
        interpolator = DecelerateInterpolator()
        // With a null view the animator still runs but changes nothing.
        addUpdateListener { applyScale(view, it) }
    }

    /**
     * 应用缩放值到视图
     *
     * 功能：
     * - 获取动画更新后的缩放值
     * - 将缩放值应用到视图的X和Y方向
     * - 实现弹跳缩放动画效果
     *
     * @param view 要应用缩放的视图，如果为null则不执行缩放
     * @param valueAnimator 值动画，包含当前缩放值
     */
    fun applyScale(view: View?, valueAnimator: ValueAnimator) {
        val v = valueAnimator.animatedValue
        if (v !is Float) {
            return
        }

        // Setting X and Y to the same value keeps the scale even, e.g. 1.16 enlarges both sides by
        // 16%.
        view?.scaleX = v * 1f
        view?.scaleY = v * 1f
    }

    /**
     * 构建分享数据对象
     *
     * 构建流程：
     * 1. 设置新闻项目和频道ID
     * 2. 设置分享来源信息
     * 3. 设置视频ID
     * 4. 构建图片URL数组（微信/QQ和微博QQ空间）
     *
     * @param newsItem 新闻项目对象，包含要分享的内容
     * @param channelId 频道ID，用于标识内容来源频道
     * @param shareFrom 分享来源标识
     * @return 构建好的分享数据对象
     */
    fun buildShareData(newsItem: Item?, channelId: String, shareFrom: String): ShareData {
        val shareData = ShareData()
        shareData.newsItem = newsItem
        shareData.channelId = channelId
        shareData.shareFrom = shareFrom
        // The vid comes from VideoItemUtils for the item; any other id on the item is not read
        // here.
        shareData.vid = VideoItemUtils.getItemId(newsItem)
        val thumburls = ShareThumbUtils.buildThumbArray(newsItem, null)
        // The same thumbnail array is used for the WeChat/QQ and the Weibo/QZone targets.
        shareData.setImageWeiXinQQUrls(thumburls)
        shareData.setImageWeiBoQZoneUrls(thumburls)
        return shareData
    }
}

/*
 * Maps directory anchors, given as dp positions in JSON, to scroll positions in both directions.
 * scrollToTag turns a tag's top into a global scroll offset and passes it to the scroll listener.
 * updateCurrentTag finds the tag whose range contains a scroll position and reports the change to
 * the select listener. Both depend on layout sizes from bindParam and on tags from
 * onMeasureDirectoryTag. A scroll that arrives before either is stored in pendingScrollY and
 * replayed by dispatchMissedScroll once they arrive, in either order.
 */
package com.tencent.news.directory

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.module.webdetails.contenttab.ContentTabConfigHelper
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.immersive.ImmersiveHelper

/**
 * 目录标签管理器，负责计算目录锚点指定的Y坐标，以及通过WebView滚动后，刷新目录标签
 */
class DirectoryTagController : DirectoryTagCallback {
    private var tagList: List<TagPos>? = null

    private var selectListener: ((String, String) -> Unit)? = null
    private var scrollListener: ((Int) -> Unit)? = null

    private var headerHeight = 0
    private var tabHeight = 0
    private var viewportHeight = 0

    private var paramsBound = false
    private var pendingScrollY = 0

    private var currentTag: TagPos = TagPos()

    /**
     * 设置目录切换回调
     */
    override fun setOnSelectListener(listener: (String, String) -> Unit) {
        this.selectListener = listener
    }

    /**
     * 滚动到指定目录
     */
    override fun scrollToTag(tagIndex: String) {
        // firstOrNull gives null when tagList is null or no tag matches; the null check below
        // covers both.
        var pos = tagList?.firstOrNull { it.tagIndex == tagIndex }

        if (pos != null) {
            notifyScrollY(pos.tagTop.toInt())
        }
    }

    /**
     * 传入布局参数，参数齐备前的滚动会被缓存，绑定后再处理
     */
    fun bindParam(headerHeight: Int, contentHeight: Int, tabHeight: Int, listener: ((Int) -> Unit)?) {
        this.headerHeight = headerHeight
        this.viewportHeight = contentHeight
        this.tabHeight = tabHeight

        this.scrollListener = listener

        //逻辑参数声明完毕
        this.paramsBound = true
        //处理以前的未消费任务，更新目录锚点数据，回调监听
        dispatchMissedScroll()

        LogFacade.warnMessage("DirTag", "do bindParam")
    }

    /**
     *  处理参数或数据未齐备时缓存的滚动
     */
    private fun dispatchMissedScroll() {
        // Only a positive stored scroll is replayed, and updateCurrentTag stores it again if the
        // other input is still missing.
        if (pendingScrollY <= 0) return

        updateCurrentTag(pendingScrollY)

        LogFacade.warnMessage("DirTag", "dispatchMissedScroll:$pendingScrollY")
    }

    /**
     * 获取目录校准的锚点Y坐标
     */
    private fun computeThreshold(): Int {
        // E.g. viewportHeight 2000, tabHeight 100 and a 60 px status bar give topRegionHeight 160
        // and expectScrollY 1840; with a percent of 0.25, desHeight is 460 and the threshold is
        // 620.
        val expectScrollY = viewportHeight - topRegionHeight

        //目录限制区域高度：按配置的可视区域高度占比计算
        val desHeight = ContentTabConfigHelper.articleScrollPercent * expectScrollY

        return (topRegionHeight + desHeight).toInt()
    }

    /**
     * 顶部区域高度（tab 高度 + 状态栏高度）
     */
    private val topRegionHeight: Int
        get() = tabHeight + ImmersiveHelper.statusBarHeight

    /**
     * 将目录锚点的Y坐标（dp）转换为全局滚动距离并回调
     */
    private fun notifyScrollY(scrollY: Int) {
        val realPx = AdaptStrategy.DensityUtils.dpToPx(scrollY)

        // Subtracting the threshold places the tag on the threshold line: a tag at 300 dp with 3x
        // density, header 500 and threshold 620 gives 500 + 900 - 620 = 780.
        val globalScrollY = headerHeight + realPx - computeThreshold()

        LogFacade.warnMessage("DirTag","globalScrollY:" + globalScrollY + ",webViewScrollY:" + realPx
                + ", headerHeight:" + headerHeight + ", topRegionHeight:" + topRegionHeight)

        scrollListener?.invoke(globalScrollY)
    }

    /**
     * 目录选中项变化时回调并记录当前目录
     */
    private fun onDirectorySelected(pos: TagPos) {
        if (pos.tagIndex == currentTag.tagIndex) return

        // The direction is derived from the two tags' positions and is used only in the log.
        val direction = if ((pos.tagTop - currentTag.tagTop) > 0) Direction.DOWN else Direction.UP

        // The listener receives the previous tag index first, then the new one.
        selectListener?.invoke(currentTag.tagIndex, pos.tagIndex)

        LogFacade.warnMessage("DirTag","onDirectorySelected last:"+ currentTag + " current:" + pos + ", direction:" + direction)

        currentTag = pos
    }

    /**
     * 接收包含各目录锚点Y轴坐标位置的数据（JSON，单位：dp）
     */
    fun onMeasureDirectoryTag(tagsJson: String) {
        // The token supplies the full List<TagPos> type that erasure hides from Gson; malformed
        // JSON throws JsonSyntaxException out of this method.
        tagList = GsonProvider.getGsonInstance().fromJson<List<TagPos>>(tagsJson, TagPosListToken().type)
        //处理之前缓存的滚动
        dispatchMissedScroll()

        LogFacade.warnMessage("DirTag", "onMeasureDirectoryTag")
    }

    private fun updateCurrentTag(scrollY: Int) {
        //尝试新滚动处理

        //参数未齐备
        if (!paramsBound) {
            pendingScrollY = scrollY
            return
        }

        //数据未齐备
        if (tagList.isNullOrEmpty()) {
            pendingScrollY = scrollY
            return
        }

        //数据齐备
        var bestTag: TagPos = TagPos()

        run loop@{
            tagList?.forEachIndexed { i, pos ->
                val threshold = scrollY + computeThreshold()

                // A tag owns the pixel range from its own top up to the next tag's top; the last
                // tag, or one followed by a tag with a non-positive tagTop, extends to
                // Int.MAX_VALUE.
                val tagTop = headerHeight + AdaptStrategy.DensityUtils.dpToPx(pos.tagTop.toInt())
                val nextTagTop =
                    if (i < (tagList?.size ?: 0) - 1)
                        (tagList?.get(i + 1)?.let { nextTag ->
                            if (nextTag.tagTop.toInt() > 0) headerHeight + AdaptStrategy.DensityUtils.dpToPx(
                                nextTag.tagTop.toInt()
                            )
                            else Int.MAX_VALUE
                        } ?: Int.MAX_VALUE) else Int.MAX_VALUE

                // The first tag whose range holds the threshold wins and the loop stops; if no tag
                // matches, the default TagPos created above is passed on.
                if (tagTop <= threshold && threshold < nextTagTop) {
                    bestTag = pos
                    return@loop
                }
            }
        }

        onDirectorySelected(bestTag)
    }
}

/*
 * Shows an item's title, split into lines that fit the view width, ahead of its lyric lines, with
 * left-aligned text and no welcome text. Playback progress first covers the title's characters,
 * and only the rest is mapped onto the lyric lines to pick and scroll to the highlighted line.
 * handleContent resets the state that handleProgress and shouldHighlight read.
 */
package com.tencent.news.biz.oppofold.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.extension.splitIntoChunks as splitByWidth
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.nb.view.lrc.LrcLine

class FolderOutScreenLrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MorningPostHoverLrcView(context, attrs, defStyleAttr) {

    /**
     * 标题歌词
     */
    private var titleLrc: MutableList<LrcLine> = mutableListOf()

    /**
     * 当前进度
     */
    private var curProgress = 0f
    private var firsHasSelected = false

    override fun handleContent(item: Item?) {
        super.handleContent(item)
        getCurItem(item)?.title?.let { title ->
            val width = getValidWidth() / getTextWidth()
            val list = handleMarqueeList(title.splitByWidth(width) as ArrayList<String>)
            titleLrc.clear()
            titleLrc.addAll(list.map { LrcLine(it) })
            curProgress = 0f
            firsHasSelected = false
        }
    }

    // 进度先走完标题文字，剩余部分按歌词文字长度换算到歌词行
    override fun handleProgress(lastProgress: Double) {
        val titleLength = titleLrc.sumOf { it.getText().length }
        val totalLength = titleLength + lrcList.sumOf { it.getText().length }
        if (totalLength <= 0) {
            return
        }
        // E.g. a 20-character title and 80 characters of lyrics give a total of 100, so progress
        // below 0.2 returns here and leaves curProgress as it was.
        if (lastProgress < 1f * titleLength / totalLength) {
            return
        }
        if (lrcList.sumOf { it.getText().length } > 0) {
            curProgress =
                (lastProgress.toFloat() * totalLength - titleLength) / lrcList.sumOf { it.getText().length }
            var lastSelected = (curProgress * lrcList.size).toInt()
            // Progress 1 would give an index equal to the size, so it is clamped to the last line.
            if (lastSelected >= lrcList.size) {
                lastSelected = lrcList.size - 1
            }
            if (lastSelected != currentPosition || currentPosition == 0 && !firsHasSelected) {
                firsHasSelected = true
                scrollToPosition(lastSelected)
            }
        }
    }

    override fun shouldHighlight(index: Int): Boolean {
        return if (index == 0 && currentPosition == 0) {
            curProgress > 0
        } else {
            super.shouldHighlight(index)
        }
    }

    override fun getWelcomeText(): String {
        return ""
    }

    override fun getMarqueeText(item: Item?): String {
        return item?.abstract ?: ""
    }

    override val center: Int
        get() = lrcList.getOrNull(currentPosition)?.layoutHeight?.div(2) ?: 0

    override fun getTextWidth(): Int {
        return highLightTextSize.toInt()
    }

    override var textGravity = Gravity.START
}

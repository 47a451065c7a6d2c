/*
 * Picks the caption sentence to show for a playback position and writes its text into the host's
 * view. refreshCaption chooses between the upcoming sentence and the host's current one.
 * updateByTime checks that sentence against the position. updateCaptionText then hides the view,
 * leaves it alone or re-animates it, judging change against the host's current sentence.
 * findSplitPosition supplies the index handed to updateTextWithAnim.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import android.view.View
import com.tencent.ilive.playeraccessorycomponent.ui.LiveStrokeTextView
import com.tencent.news.utils.SLog

object AICaptionTextController {
    private const val TAG = "AICaptionTextController"

    /**
     * Only when the upcoming sentence is valid at position is it tried; every other branch,
     * including a null upcoming sentence, re-checks the host's current sentence instead.
     */
    fun refreshCaption(
        position: Long,
        nextSplitSentence: CaptionSplitSentence?,
        host: CaptionSentenceHost
    ) {
        if (nextSplitSentence?.isTimeNotStarted(position) == true) {
            //时间未到
            updateByTime(position, host.getCurrentSentence(), nextSplitSentence.startTime, host)
        } else if (nextSplitSentence?.isTimeValid(position) == true) {
            //当前时间在当前这句文科内
            val changed = updateByTime(position, nextSplitSentence, -1, host)
            // The current sentence is stored only after the update because updateCaptionText
            // compares against it; storing it first would make the new sentence look unchanged and
            // skip the redraw.
            if (changed) {
                host.setCurrentSentence(nextSplitSentence)
            }
        } else if (nextSplitSentence?.isTimeExpired(position) == true) {
            //已过期
            updateByTime(position, host.getCurrentSentence(), nextSplitSentence.startTime, host)
        } else {
            updateByTime(position, host.getCurrentSentence(), -1, host)
        }
    }

    fun updateByTime(
        position: Long,
        lastSplitSentence: CaptionSplitSentence?,//当前句或者上次句
        startTime: Long,//这句的起始时间
        host: CaptionSentenceHost
    ): Boolean {
        // A null sentence falls through to the last branch, so it hides the caption just like one
        // that has not started.
        if (lastSplitSentence?.isTimeNotStarted(position) == true) {
            return updateCaptionText(host, null)
        } else if (lastSplitSentence?.isTimeValid(position) == true) {
            //当前时间在当前这句文科内
            return updateCaptionText(host, lastSplitSentence)
        } else if (lastSplitSentence?.isTimeValid(position - 5000) == true) {
            return updateCaptionText(host, lastSplitSentence)
        } else if (lastSplitSentence?.isTimeExpired(position - 5000) == true) {
            //已过期
            return updateCaptionText(host, null)
        } else {
            return updateCaptionText(host, null)
        }
    }


    /**
     * 更新字幕文本
     * 文本为空时隐藏字幕并返回false；文本有变化时更新字幕并返回true
     */
    fun updateCaptionText(
        host: CaptionSentenceHost,
        sentence: CaptionSplitSentence?,
        ):
            Boolean {
        // Returns false without touching anything when the host has no view or the view is not a
        // LiveStrokeTextView.
        var tv: LiveStrokeTextView = host?.getTextView() as? (LiveStrokeTextView) ?: return false
        val oriText = sentence?.oriText
        if (sentence == null || oriText.isNullOrEmpty()) {
            SLog.i(
                TAG,
                "text is empty, hide"
            )
            if (tv.visibility != View.GONE) {
                tv.visibility = View.GONE
            }
            return false
        } else {
            if (tv.visibility != View.VISIBLE) {
                tv.visibility = View.VISIBLE
            }
        }
        // Past this point the text is non-empty and the view visible; true means text was animated
        // in, false means the shown text already matches.
        val lastSentence = host.getCurrentSentence()
        if (lastSentence == null) {
            SLog.i(
                TAG,
                "last sentence is null, $oriText"
            )
            tv.updateTextWithAnim(oriText, findSplitPosition(oriText))
            return true
        }
        val curSeId = sentence?.sentenceId
        // An empty or different sentenceId counts as a new sentence, so the whole text gets the
        // default split.
        if (curSeId.isNullOrEmpty() || curSeId != lastSentence.sentenceId) {
            //句子变了
            SLog.i(
                TAG,
                "seId changed[${lastSentence.sentenceId}, ${sentence?.sentenceId}], $oriText"
            )
            tv.updateTextWithAnim(oriText, findSplitPosition(oriText))
            return true
        }
        //seid没变，仅更新文本内容。如果seId不一样，就已经直接赋值并返回了。
        if (sentence.oriText == lastSentence.oriText) {
            SLog.i(
                TAG,
                "[same seId]equals with last sentence, 不做处理, ${sentence.oriText}"
            )
            //内容没变
            //do nothing
            return false
        }
        //content不一样了，改变内容
        val curText = tv.getCurrentText()
        if (curText.isNullOrEmpty()) {
            SLog.i(
                TAG,
                "[same seId]text changed, cur is null, $oriText"
            )
            tv.updateTextWithAnim(oriText, findSplitPosition(oriText))
            return true
        } else {
            val curTextLen = curText.length
            val oriTextLen = oriText.length
            SLog.i(
                TAG,
                "[same seId]text changed, 替换新句，${oriText} ||| curText=${curText}"
            )
            if (curTextLen < oriTextLen) {
                tv.updateTextWithAnim(oriText, findSplitPosition(oriText, curTextLen))
            } else {
                tv.updateTextWithAnim(oriText, findSplitPosition(oriText, oriTextLen))
            }
            return true
        }
    }

    //计算updateTextWithAnim使用的拆分位置，单行最多MAX_LINE_WORD_LEN个字
    fun findSplitPosition(oriText: String, curTextLen: Int? = null): Int {
        val oriTextLen = oriText.length
        var curPos: Int
        val MAX_LINE_WORD_LEN: Int = 15;
        // Without a shown length, the split leaves at most 15 characters after it: 20 characters
        // give 5, and 10 give 0.
        if (curTextLen == null) {
            curPos = 0
            if (oriTextLen > MAX_LINE_WORD_LEN) {
                curPos = oriTextLen - MAX_LINE_WORD_LEN
            }
        } else {
            // A shown length becomes the split unless more than 15 characters would follow it: 30
            // characters with 10 shown give 15, and 20 with 10 shown give 10.
            curPos = oriTextLen - curTextLen
            if (curPos >= 0) {
                curPos = curTextLen
                if (oriTextLen - curTextLen > MAX_LINE_WORD_LEN) {
                    curPos = oriTextLen - MAX_LINE_WORD_LEN
                }
            } else {
                curPos = oriTextLen
            }
        }
        return curPos
    }
}

/*
 * Binds a text share card in which the excerpt text is padded with context taken from the end of
 * sufText and the start of extraText, one character at a time, measured with content.buildLayout
 * until the line limit is reached. buildText runs fillBoth, then fillFromHead, then fillFromTail,
 * threading one ShareTextConfig through them that holds the current line limit and how many
 * characters each step added. applySpans reads those counts to color the context and the outer
 * lines. The other card fields (title line, author, logo, QR code) are filled directly in bind.
 */
package com.tencent.news.share.pager.text

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.biz.share.ShareDrawables
import com.tencent.news.data.containsArticleType233
import com.tencent.news.extension.buildLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.share.pager.BasePagerViewHolder
import com.tencent.news.share.pager.ShareSkin
import com.tencent.news.share.pager.ShareStyle
import com.tencent.news.share.pager.ShareStyleSource
import com.tencent.news.share.utils.PosterShareHelper
import com.tencent.news.ui.listitem.ItemDisplayApi
import com.tencent.news.utils.view.normalizeAllSizes
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 纯文本分享样式
 */
class ShareViewHolder(view: View) : BasePagerViewHolder(view) {
    companion object

    private val dot by lazy { itemView.findViewById<ImageView>(ResIds.dot) }
    private val divider by lazy { itemView.findViewById<View>(ResIds.divider) }
    /**
     * Shadowed by bind's source parameter, so bind refers to it as this.source.
     */
    private val source by lazy { itemView.findViewById<TextView>(ResIds.source) }

    @SuppressLint("SetTextI18n")
    override fun bind(item: Item, style: ShareStyle, source: ShareStyleSource, listener: View.OnClickListener) {
        // Only a TextStyleSource with non-empty text is drawn; otherwise bind leaves the views
        // untouched. buildText also relies on this, since fillBoth reads text[0].
        if (source !is ShareStyleSource.TextStyleSource) return
        if (source.text.isNullOrEmpty()) return

        itemView.setOnClickListener(listener)
        // The card gets its own listener, so taps on it are reported to EventCollector and do not
        // fall through to itemView's listener.
        card.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        // Deferred with post so the layout measurements inside buildText run later on the UI
        // queue, not during bind.
        content.post { content.text = buildText(style, source.text, source.subText, source.extraText) }
        // Reads "Excerpted from 「title」"; the title comes from getTitleText.
        summary.text = "摘录于 「${getTitleText(item)}」"
        this.source.text = PosterShareHelper.getPosterAuthorLine(item)
        desc.text = getDesc(item)
        imgLogo.setImageResource(if (item.containsArticleType233()) ShareDrawables.qaLogo else ShareDrawables.newsLogo)
        updateQrCode(qrCode, item)

        // The size utilities run after posting, once the bound content is in place.
        itemView.post { updateVisibility() }

        hideViews(itemView, content, divider, summary, this.source, line)
    }

    private fun updateVisibility() {
        listOf(dot, divider, logo, imgLogo, qrCode).normalizeAllSizes(false)
        listOf(card, top, bottom, dot, content, divider, summary, source, logo, imgLogo, desc, qrCode, line, illustrate)
            .scaleAllViews()
    }

    /**
     * 构建文本区域文本
     */
    private fun buildText(style: ShareStyle, preText: String?, sufText: String?, extraText: String?): SpannableStringBuilder {
        // Final order in text: firstLineCount chars of sufText, config.preCount chars of sufText,
        // preText, config.afterCount chars of extraText, lastLineCount chars of extraText.
        val text = SpannableStringBuilder()
        text.append(preText)

        val config = fillBoth(text, sufText, extraText)
        // Allows one extra line above for fillFromHead; the tail gets its extra line only if the
        // head actually used one.
        config.limitLines++
        fillFromHead(text, sufText, extraText, config)
        config.limitLines += if (config.firstLineCount > 0) 1 else 0
        fillFromTail(text, extraText, config)

        applySpans(text, style, preText?.length ?: 0, config)

        return text
    }

    /**
     * 从前和后按行填充文字
     */
    private fun fillBoth(text: SpannableStringBuilder, sufText: String?, extraText: String?, targetConfig: ShareTextConfig? = null): ShareTextConfig {
        val sufTextLen = sufText?.length ?: 0
        val extraTextLen = extraText?.length ?: 0
        var i = -1
        var fillSuf = !sufText.isNullOrEmpty()
        var fillExtra = !extraText.isNullOrEmpty()

        var preCount = 0
        var afterCount = 0
        // If all of sufText fits on one line together with the excerpt's first character, it is
        // prepended whole instead of character by character.
        if (sufText != null && content.buildLayout(sufText + text[0]).lineCount <= 1) {
            text.insert(0, sufText)
            preCount += sufTextLen
        }

        // Without a target config, the line limit is however many lines the text occupies at this
        // point.
        val limitLines = targetConfig?.limitLines ?: content.buildLayout(text).lineCount
        // 两侧都无法继续填充时结束，避免死循环
        while (fitsLines(text, limitLines) && ((fillSuf && preCount < sufTextLen) || (fillExtra && afterCount < extraTextLen))) {
            i++
            when (i % 2) {
                0 -> {
                    if (sufText != null && fillSuf && preCount < sufTextLen) {
                        val c = sufText[sufTextLen - preCount - 1]
                        if (c != '\n') {
                            text.insert(0, c.toString())
                            preCount++
                        } else fillSuf = false
                    }
                }
                1 -> {
                    if (extraText != null && fillExtra && afterCount < extraTextLen) {
                        val c = extraText[afterCount]
                        if (c != '\n') {
                            text.append(c)
                            afterCount++
                        } else fillExtra = false
                    }
                }
            }
        }
        // 最后两个逆向填充，post 需要回退并移除一个元素，才能满足限制的 maxlines
        if (i >= 0) {
            when (i % 2) {
                0 -> if (fillSuf) {
                    text.delete(0, 1)
                    preCount--
                }
                1 -> if (fillExtra) {
                    text.delete(text.length - 1, text.length)
                    afterCount--
                }
            }
        }

        // With a target config, only afterCount is updated; the caller keeps its other fields.
        targetConfig?.afterCount = afterCount

        return targetConfig ?: ShareTextConfig(limitLines, 0, preCount, afterCount)
    }

    /**
     * 从前面填充文字
     */
    private fun fillFromHead(text: SpannableStringBuilder, sufText: String?, extraText: String?, config: ShareTextConfig, checkNewLine: Boolean = true) {
        val sufTextLen = sufText?.length ?: 0

        var firstLineCount = 0
        // Keeps prepending sufText characters, continuing from the ones already counted in
        // preCount, until one line too many appears.
        while (fitsLines(text, config.limitLines) && config.preCount + firstLineCount < sufTextLen) {
            if (sufText != null) {
                val insertChar = sufText[sufTextLen - config.preCount - firstLineCount - 1]
                text.insert(0, insertChar.toString())
                firstLineCount++
            }
        }

        // The newly added line begins with '\n'. The newline is dropped and the added characters
        // move into preCount, then the tail is cut and refilled, and the head is filled again with
        // the newline check turned off so this branch runs at most once.
        if (checkNewLine && firstLineCount > 0 && text[0] == '\n' && text[firstLineCount - 1] != '\n') {
            // 第一行为空则移除换行
            text.delete(0, 1)
            config.preCount += firstLineCount - 1
            // 移除第一行后最后一行必然可能会被挤掉一部分字，需要重头计算尾部
            text.delete(text.length - config.afterCount, text.length)
            config.limitLines = content.buildLayout(text).lineCount
            // Passing null for sufText lets fillBoth grow only the extraText side up to the new
            // limit, which resets config.afterCount.
            fillBoth(text, null, extraText, config)
            config.limitLines++
            fillFromHead(text, sufText, extraText, config, false)
            return
        }

        // post 需要在暂时添加一个元素后回退并移除，才能满足限制的 maxlines
        if (content.buildLayout(text).lineCount > config.limitLines) {
            firstLineCount--
            text.delete(0, 1)
        }
        config.firstLineCount = firstLineCount
    }

    /**
     * 从尾部填充文字
     */
    private fun fillFromTail(text: SpannableStringBuilder, extraText: String?, config: ShareTextConfig) {
        var lastLineCount = 0
        val extraTextLen = extraText?.length ?: 0

        // Appends extraText from where fillBoth stopped, until an overflow, which is then undone
        // below.
        while (fitsLines(text, config.limitLines) && config.afterCount + lastLineCount < extraTextLen) {
            if (extraText != null) {
                text.append(extraText[config.afterCount + lastLineCount])
                lastLineCount++
            }
        }

        // post 需要在暂时添加一个元素后回退并移除，才能满足限制的 maxlines
        if (content.buildLayout(text).lineCount > config.limitLines) {
            lastLineCount--
            text.delete(text.length - 1, text.length)
        }
        config.lastLineCount = lastLineCount
    }

    /**
     * 应用样式
     */
    private fun applySpans(text: SpannableStringBuilder, style: ShareStyle, preCount: Int, config: ShareTextConfig) {
        val lineHeight = content.lineHeight
        val firstLinePos = config.firstLineCount
        val skins = style.params ?: return
        // Only a ColorPair skin produces spans; any other skin leaves the text unstyled. Example:
        // firstLineCount 4, preCount 6, excerpt length 10, afterCount 5, lastLineCount 3 gives
        // gradient [0,4), solid [4,10), excerpt [10,20) left unstyled, solid [20,25), reversed
        // gradient [25,28).
        if (skins is ShareSkin.ColorPair) {
            text.setSpan(
                GradientSpan(
                    skins.startColor,
                    skins.endColor,
                    0,
                    lineHeight
                ),
                0,
                firstLinePos,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val sufTextPos = firstLinePos + config.preCount
            text.setSpan(
                GradientSpan(
                    skins.endColor,
                    skins.endColor,
                    0,
                    lineHeight
                ),
                firstLinePos,
                sufTextPos,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The preCount parameter is the excerpt length, not config.preCount, so this skips
            // over the excerpt.
            val extraTextPos = sufTextPos + preCount
            text.setSpan(
                GradientSpan(
                    skins.endColor,
                    skins.endColor,
                    0,
                    lineHeight
                ),
                extraTextPos,
                extraTextPos + config.afterCount,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val lastLinePos = extraTextPos + config.afterCount
            // A negative end height makes this gradient run opposite to the first line's gradient
            // within each line height.
            text.setSpan(
                GradientSpan(
                    skins.startColor,
                    skins.endColor,
                    0,
                    -lineHeight
                ),
                lastLinePos,
                lastLinePos + config.lastLineCount,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 检测文本是否在 [limitLines] 限制内，是则返回 true
     */
    private fun fitsLines(text: SpannableStringBuilder, limitLines: Int): Boolean =
        content.buildLayout(text).lineCount <= limitLines

    fun getDesc(item: Item): CharSequence? = if (item.containsArticleType233()) "长按识别二维码\n查看更多精彩回答"
        else "长按识别二维码\n查看全文"

    /**
     * Q&A items use the question title; all other items use the description from the
     * ItemDisplayApi service.
     */
    private fun getTitleText(item: Item): CharSequence? = if (item.containsArticleType233()) item.qaInfo.questionTitle
    else {
        Services.call(ItemDisplayApi::class.java).getDescription(item)
    }

}

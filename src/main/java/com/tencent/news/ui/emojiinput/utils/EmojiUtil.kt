/*
 * Finds "[name]" tokens in text, looks each name up in EmojiDataRegistry, and covers the tokens
 * whose name is known with an image span sized to the target's text size. The public entry points
 * wrap a TextView, EditText or TextLayoutView in an EmojiTextTarget and then either return the
 * spanned text or write it back to the view. Before new spans are added, the view is detached from
 * EmojiLooper and EmojiLifecycle, and old GifSpans are removed. Animated GifSpans are
 * re-registered with the looper so that refreshGifSpans advances their frames.
 * applyScaledEmojiSpans is a separate path that is gated by a remote switch.
 */
package com.tencent.news.ui.emojiinput.utils

import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.newslist.entry.EmojiDataRegistry
import com.tencent.news.ui.emojiinput.EmojiDimens
import com.tencent.news.ui.emojiinput.controller.EmojiBitmapCache
import com.tencent.news.ui.emojiinput.controller.EmojiLifecycle
import com.tencent.news.ui.emojiinput.controller.EmojiLooper
import com.tencent.news.ui.emojiinput.gif.AnimatedGifDrawable
import com.tencent.news.ui.emojiinput.gif.GifSpan
import com.tencent.news.ui.emojiinput.model.EmojiItem
import com.tencent.news.ui.emojiinput.model.EmojiToken
import com.tencent.news.ui.emojiinput.model.LocalEmojiSpan
import com.tencent.news.ui.emojiinput.model.UriEmojiSpan
import com.tencent.news.ui.emojiinput.store.EmojiStore
import com.tencent.news.ui.emojiinput.view.EmojiTextTarget
import com.tencent.news.ui.emojiinput.view.EmojiTextViewFactory
import com.tencent.news.ui.view.TextLayoutView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.math.roundToInt

object EmojiUtil {
    // 使用缓存正则表达式，这样只需要创建一次
    private val bracketPattern = Pattern.compile("\\[([^\\[]*?)]")
    /**
     * Matches only when the whole text is one or more bracket tokens, e.g. "[a][b]" is true while
     * "[a] x" and "" are false; names are not checked against the registry.
     */
    private val pureEmojiRegex by lazy { "(\\[[^\\[]*])+".toRegex() }
    /**
     * The switch is read once, on first use, with a default of true, so later remote changes are
     * not seen while the process lives.
     */
    private val emojiFormatPreMeasure by lazy { RDConfig.getSwitch("emoji_format_pre_measure", true) }

    @JvmStatic
    fun replaceEmojiText(textView: TextView, isEdit: Boolean): Unit? {
        val emojiTextTarget = EmojiTextViewFactory.createForTextView(textView, isEdit)
        return setEmojiText(emojiTextTarget)
    }

    @JvmStatic
    fun isPureEmoji(textValue: CharSequence): Boolean {
        return pureEmojiRegex.matches(textValue)
    }

    /**
     * Runs as the EmojiLooper callback registered in createEmojiSpan. It steps every GifSpan one
     * frame and then uses postInvalidate so the redraw is queued on the UI thread.
     */
    private fun refreshGifSpans(emojiTextTarget: EmojiTextTarget) {
        val text = emojiTextTarget.text
        if (text is Spanned) {
            logRefresh("刷新text:${emojiTextTarget.text}")
            val array: Array<GifSpan> = text.getSpans(0, text.length, GifSpan::class.java)
            for (gifSpan: GifSpan in array) {
                gifSpan.advanceFrame()
            }
        }
        emojiTextTarget.view.postInvalidate()
    }

    /**
     * A weak reference lets the span callback outlive the view without keeping it alive; once the
     * view is collected the call does nothing.
     */
    private fun invalidateView(emojiTextTarget: WeakReference<EmojiTextTarget>) {
        emojiTextTarget.get()?.view?.postInvalidate()
    }

    @JvmStatic
    fun formatEmojiText(textView: TextView, isEdit: Boolean): CharSequence {
        val emojiTextTarget = EmojiTextViewFactory.createForTextView(textView, isEdit)
        return applyEmojiSpans(emojiTextTarget)
    }

    /**
     * 格式化 Emoji 文本
     */
    @JvmStatic
    fun formatEmojiTextWithSource(textView: TextView, isEdit: Boolean, originText: CharSequence?): CharSequence {
        val emojiTextTarget = EmojiTextViewFactory.createForTextView(textView, isEdit)
        return applyEmojiSpans(emojiTextTarget, originText)
    }

    /**
     * 格式化 Emoji 文本
     */
    @JvmStatic
    fun applyEmojiSpans(emojiTextTarget: EmojiTextTarget, originText: CharSequence? = null): CharSequence {
        // originText, when given, replaces the target's current text as the source.
        val text: CharSequence = originText ?: emojiTextTarget.text
        // Text that is already Spannable is changed in place, so spans land on that same object.
        val spannable: Spannable = if (text is Spannable) {
            text
        } else {
            SpannableString(text)
        }
        // The registry is initialised first because findEmojiMatches resolves every name through
        // getEmojiId, which reads it.
        EmojiDataRegistry.getInstance().init(emojiTextTarget.view.context)
        // This drops refresh runnables left by earlier formatting before createEmojiSpan registers
        // new ones.
        bindEmojiLifecycle(emojiTextTarget.view)
        clearGifSpans(spannable)
        val matches = findEmojiMatches(spannable)
        // 应用样式
        if (matches.isNotEmpty()) {
            // EXCLUSIVE_EXCLUSIVE keeps characters typed right at a token's edge out of the image
            // span.
            matches.forEach { match ->
                spannable.setSpan(createEmojiSpan(emojiTextTarget, match), match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /**
     * @param size 表情图片的大小
     */
    @JvmStatic
    fun applyScaledEmojiSpans(text: SpannableString, size: Int): SpannableString {
        // With the switch off, the text comes back unchanged and with no spans.
        if (!isEmojiFormatPreMeasure()) return text
        val matches = findEmojiMatches(text)
        // 应用样式
        if (matches.isNotEmpty()) {
            matches.forEach { match ->
                text.setSpan(
                    LocalEmojiSpan(AppUtil.getGlobalApplication(), match.label, size + EmojiDimens.emojiPanelPadding) {
                        onEmojiRefresh()
                    },
                    match.start,
                    match.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        return text
    }

    @JvmStatic
    fun scaledEmojiString(text: CharSequence, originSize: Float): SpannableString {
        // valueOf returns the same instance when text is already a SpannableString, so that object
        // receives the spans.
        val newText = SpannableString.valueOf(text)
        // The size is rounded to the nearest pixel, e.g. 17.5f becomes 18.
        val size = originSize.roundToInt()
        return applyScaledEmojiSpans(newText, size)
    }

    @JvmStatic
    fun bindEmojiLifecycle(textView: View) {
        EmojiLooper.detachView(textView)
        with(EmojiLifecycle) { textView.detach() }
    }

    @JvmStatic
    fun clearGifSpans(spannable: Spannable) {
        val array: Array<GifSpan> = spannable.getSpans(0, spannable.length, GifSpan::class.java) ?: return
        if (array.isNullOrEmpty()) return
        // 移除已有的 GifSpan
        array.forEach { spannable.removeSpan(it) }
    }

    @JvmStatic
    fun setTextWithSelection(target: EditText, selectionStart: Int) {
        setEmojiText(EmojiTextViewFactory.createForTextView(target, false))
        target.setSelection(selectionStart)
    }

    @JvmStatic
    fun setEmojiText(emojiTextTarget: EmojiTextTarget?): Unit? {
        // A null target yields null, and nothing is set.
        return emojiTextTarget?.setText(applyEmojiSpans(emojiTextTarget))
    }

    @JvmStatic
    fun formatEmojiTextLayout(textLayout: TextLayoutView, isEdit: Boolean): Unit? {
        return setEmojiText(EmojiTextViewFactory.createForTextLayoutView(textLayout, isEdit))
    }

    private fun isEmojiFormatPreMeasure(): Boolean {
        return emojiFormatPreMeasure
    }

    /**
     * Does a linear scan and returns the id of the first entry whose name equals name;
     * findEmojiMatches treats the empty-string result as "not an emoji".
     */
    fun getEmojiId(name: String?): String {
        val emojiList = EmojiDataRegistry.getInstance().getAllEmojis()
        for (entry in emojiList) {
            if (entry.getName() == name) {
                return entry.getId()
            }
        }
        // 未匹配到Emoji表情
        return ""
    }

    private fun findEmojiMatches(spannable: Spannable): List<EmojiToken> {
        val matches = mutableListOf<EmojiToken>()

        // The lazy match can't contain '[', so in "[[smile]" only "[smile]" matches, starting at
        // the second bracket.
        val matcher = bracketPattern.matcher(spannable)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val group = matcher.group(0) ?: ""
            // The outer brackets are stripped: "[smile]" gives the lookup name "smile".
            val name = StringUtil.substringSafe(group, 1, group.length - 1)
            val emojiId = getEmojiId(name)
            // Bracketed text with an unknown name is left as plain characters.
            if (emojiId.isEmpty()) continue
            if (end - start > 0) {
                matches.add(EmojiToken(group, start, end, emojiId))
            }
        }

        return matches
    }

    fun createEmojiSpan(sourceEmojiView: EmojiTextTarget, emojiToken: EmojiToken): Any {
        // Three cases are chosen here. An animated GifSpan is used only when the remote int
        // emojiGifSwitch is 1, the target allows emoji, and the emoji file exists; otherwise an
        // EditText gets a static ImageSpan and any other view gets a LocalEmojiSpan.
        return if (RemoteConfigValues.getInt("emojiGifSwitch", 0) == 1 && sourceEmojiView.isEmojiEnabled() && EmojiStore.isEmojiFileExists(EmojiItem(emojiToken.label))) {
            // The view is registered so the looper keeps calling refreshGifSpans to advance this
            // span's frames.
            EmojiLooper.attachView(sourceEmojiView.view, Runnable {
                refreshGifSpans(sourceEmojiView)
            })
            val animatedDrawable = AnimatedGifDrawable(emojiToken.label, sourceEmojiView.adjustedTextSize)
            // The bounds form a square whose side is the adjusted text size, e.g. 16 gives 0,0 to
            // 16,16.
            animatedDrawable.setBounds(0, 0, sourceEmojiView.adjustedTextSize, sourceEmojiView.adjustedTextSize)
            GifSpan(animatedDrawable)
        } else {
            if (sourceEmojiView.view is EditText) {
                // Editable text uses a cached bitmap with no update callback.
                val emojiBmp = EmojiBitmapCache.getInstance().getBitmap(emojiToken.label)
                val drawable = BitmapDrawable(AppUtil.getGlobalApplication().resources, emojiBmp)
                drawable.setBounds(0, 0, sourceEmojiView.adjustedTextSize, sourceEmojiView.adjustedTextSize)
                ImageSpan(drawable)
            } else {
                // When the image updates, the listener redraws the view through the weak
                // reference.
                val sourceEmojiViewWef = WeakReference(sourceEmojiView)
                val callback = UriEmojiSpan.OnUpdateListener {
                    invalidateView(sourceEmojiViewWef)
                }
                LocalEmojiSpan(AppUtil.getGlobalApplication(), emojiToken.label, sourceEmojiView.adjustedTextSize, callback)
            }
        }
    }

    private fun onEmojiRefresh() {
        // 刷新回调，无需额外处理
    }

    /**
     * The body is empty, so the message built in refreshGifSpans goes nowhere.
     */
    fun logRefresh(msg: String) {
        // 刷新gif span时的日志
    }
}

/*
 * Shows the spoken text of the current morning-post audio as scrolling lyric lines and advances
 * the highlighted line as playback progresses. handleContent picks an item (the one passed in,
 * else the playlist's current item, else a synthetic opening item built from view-model state,
 * else a welcome string), builds title-plus-abstract text, splits it into width-sized chunks,
 * tidies punctuation and hands the lines to the base lyric view. A playback listener, registered
 * while the view is attached, maps position/duration to a line index. handleContent must run after
 * layout, since line length depends on the measured width.
 */
package com.tencent.news.biz.oppofold.view.content

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.audio.manager.AudioPlayerManager as AudioPlayCenter
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.audioplay.manager.AudioPlayerManager
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.biz.morningpost.utils.createFakeAudioItem
import com.tencent.news.biz.morningpost.utils.createUniqueId
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverViewModel
import com.tencent.news.extension.splitIntoChunks
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.audioPostIcon
import com.tencent.news.model.pojo.tag.audioPostStartTitle
import com.tencent.news.res.R
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.view.lrc.LrcLine
import com.tencent.news.widget.nb.view.lrc.VerticalLrcView
import java.util.regex.Pattern

open class MorningPostHoverLrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalLrcView(context, attrs, defStyleAttr), MavericksPlainView {

    /**
     * The view model is scoped to the lifecycle owner found in this view's tree, so it shares
     * state with the hosting page.
     */
    private val pageVM: MorningPostFoldHoverViewModel by plainViewModel(lifeCycleOwner = findViewTreeLifecycleOwner())

    private fun bindData(datas: List<String>) {
        val lrcList = mutableListOf<LrcLine>()
        datas.forEach { s ->
            lrcList.add(LrcLine(s))
        }
        // init replaces all lines; the scroll then resets to the first line without animation, so
        // new content never starts mid-text.
        init(lrcList.toList())
        scrollToPosition(0, false)
    }

    private fun filterTitle(item: Item): String {
        var title = item.title
        // Only items whose id contains one of the two fake markers lose a single trailing
        // punctuation character; real items keep their title unchanged.
        if (item.id.contains("FakeUrlAudioStartItem") || item.id.contains("FakeUrlAudioEndItem")) {
            //如果是fake的item 标点需要单独处理 此处效果是移除了最后的标点符号
            val pattern = Pattern.compile("[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？《》「」]$")
            val matcher = pattern.matcher(title)
            if (matcher.find()) {
                title = title.substring(0, item.title.length - 1)
            }
        }
        return title
    }

    private fun getFakeHeadItem(): Item?{
        // withState reads the state synchronously; the result is null when there is no current tag
        // item or it has no opening audio.
        return withState(pageVM) { state ->
            val curTagItem = state.curTagItem
            curTagItem?.homepage_info?.opening_audio?.let {
                createFakeAudioItem(
                    createUniqueId("FakeUrlAudioStartItem"),
                    curTagItem.audioPostStartTitle,
                    it,
                    curTagItem.audioPostIcon,
                )
            }
        }
    }

    // 表示需要播放的标题
    fun getCurItem(item: Item?): Item? {
        // Precedence is explicit item, then the playlist's current item, then the synthetic
        // opening item.
        return item ?: (PlayListManager.getInstance().findCurrentItem() ?: getFakeHeadItem())
    }

    // 处理分行后的文本：行首的标点移到上一行末尾，并去掉空行
    fun handleMarqueeList(splitList: ArrayList<String>): List<String> {
        // Each line that starts with punctuation gives that one character to the previous line,
        // e.g. ["abc", "，de"] becomes ["abc，", "de"]; a line that was only "，" becomes empty and
        // is dropped at the end.
        splitList.forEachIndexed { index, value ->
            //以']'等标点开头后置上一句
            val pattern = "^[`~!@#$^&*()=|{}':;',\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？《》「」]"
            val matchRet = Pattern.compile(pattern).matcher(value).find()
            if (matchRet) {
                val listLastIndex = index - 1
                val lastValue = CollectionUtils.getOrNull(splitList, listLastIndex) ?: ""
                // A leading character is not moved when there is no previous line or the previous
                // line is empty.
                if (lastValue.isNotEmpty()){
                    splitList[listLastIndex] += value[0]
                    splitList[index] = value.substring(1, value.length)
                }
            }
        }
        return splitList.filter { !it.isNullOrEmpty() }
    }

    // 按可用宽度把滚动文本分行后绑定
    open fun handleContent(item: Item?) {
        val info = if(item !=null) {
            getMarqueeText(item)
        } else {
            val curItem = PlayListManager.getInstance().findCurrentItem()
            if (curItem != null) {
                getMarqueeText(curItem)
            } else {
                // Unlike getCurItem, an empty text from the synthetic item falls back to the
                // welcome text.
                val fakeHeadTitle = getMarqueeText(getFakeHeadItem())
                if (fakeHeadTitle.isNullOrEmpty()) {
                    getWelcomeText()
                } else {
                    fakeHeadTitle
                }
            }
        }
        // The chunk size is characters per line, e.g. a valid width of 600 px with a text width of
        // 40 px gives 15 characters per line.
        bindData(handleMarqueeList(info.splitIntoChunks(getValidWidth() / getTextWidth()) as ArrayList<String>))
    }

    open fun getWelcomeText(): String {
        return "欢迎收听"
    }

    // 生成需要滚动显示的文本：「标题」+ 摘要
    open fun getMarqueeText(item: Item?): String {
        if (item == null) return ""
        val itemTitle = filterTitle(item)
        // The title is wrapped in corner brackets and the abstract is appended directly, so title
        // "A" and abstract "B" give "「A」B".
        val result =  when {
            //有标题
            !itemTitle.isNullOrEmpty() -> {
                "「$itemTitle」"
            }
            else -> ""
        }
        val itemAbstract = item.`abstract`
        return result + if (itemAbstract.isNullOrEmpty()) {
            ""
        } else {
            itemAbstract
        }
    }

    open fun getTextWidth(): Int {
        // Per-character width is estimated as the highlight text size plus the D16 dimension as
        // spacing.
        return highLightTextSize.toInt() + DimenUtils.getDimensionPixelSize(R.dimen.D16)
    }

    fun getValidWidth(): Int {
        return width - paddingLeft - paddingRight
    }

    open fun handleProgress(progress: Double) {
        if (lrcList.isEmpty()) return
        // The fraction maps linearly onto lines, e.g. 0.5 over 10 lines gives index 5; 1.0 would
        // give 10 and is clamped to 9.
        var position: Int = (progress * lrcList.size).toInt()
        if (position >= lrcList.size) {
            position = lrcList.size - 1
        }
        // Scrolling happens only when the index changes, so frequent progress updates don't
        // re-trigger the same scroll.
        if (position != currentPosition) {
            scrollToPosition(position)
        }
    }

    private val audioCallBack: PlaybackListener<AudioSource<String>> = object : PlaybackListener<AudioSource<String>> {
        override fun onPlayStatusChange(status: Int, obj: AudioSource<String>?) {
        }

        override fun onBuffer(position: Double, duration: Double, obj: AudioSource<String>) {
        }

        override fun onProgressUpdate(position: Double, duration: Double, obj: AudioSource<String>) {
            // Progress is ignored unless the view model's checkPost() returns true.
            if (!pageVM.checkPost()) return
            this@MorningPostHoverLrcView.handleProgress(position/duration)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The highlighted line is synced once on attach, before listening for further updates.
        handleProgress(AudioPlayerManager.getInstance().currentPosition2)
        AudioPlayCenter.getInstance().addListener(audioCallBack)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the listener on detach pairs with the registration on attach, so a detached
        // view gets no callbacks.
        AudioPlayCenter.getInstance().removeListener(audioCallBack)
    }

    override fun render() {
    }

}

/*
 * Shows a horizontally paged channel selector over a rounded gradient background, with a "current
 * / total" counter, and keeps both in step with a Mavericks view model. Init inflates the layout,
 * sets up the pager and, once scrolling settles, reports the centred channel to the view model.
 * State observers, registered on first attach, rebuild the adapter, move the pager and refresh the
 * counter. The adapter field is shared by the scroll listener, the observers and the configuration
 * handler, so each reads the list most recently installed.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverViewModel
import com.tencent.news.biz_724.Biz724Colors
import com.tencent.news.biz_724.Biz724DimenRes as Biz724Dimens
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import java.util.Locale

class FmChannelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MavericksPlainView {

    private val selector: FmChannelViewPager by lazy { findViewById(Biz724IdRes.fm_channel_selector) }

    private val bg: View by lazy { findViewById(Biz724IdRes.fm_channel_bg) }

    private val curIndex: TextView by lazy { findViewById(Biz724IdRes.fm_channel_cur_index) }

    private val totalIndex: TextView by lazy { findViewById(Biz724IdRes.fm_channel_total_index) }

    private val pageVM: MorningPostFoldHoverViewModel by plainViewModel()

    /**
     * Starts empty so getTagItems can be read before any channel list arrives; each new
     * channelList replaces it wholesale.
     */
    private var viewPagerAdapter: FmTagPagerAdapter = FmTagPagerAdapter(emptyList())

    private var pageObserverRegistered = false

    init {
        inflateView(Cell724Ids.view_fm_channel_container, this, true)
        selector.offscreenPageLimit = 3
        selector.setPageTransformer(false, FmChannelPageTransformer(selector))
        selector.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                // Zero is ViewPager's idle state, so the view model hears only the settled page;
                // getOrNull yields null for an empty adapter or an out-of-range index, and that
                // null is passed on unchanged.
                if (state == 0) {
                    val item = CollectionUtils.getOrNull(viewPagerAdapter.getTagItems(), selector.currentItem)
                    pageVM.switchChannelWithTagInfo(item)
                }
            }
        })
        addGradientBackground()
    }

    private fun addGradientBackground() {
        val gd = GradientDrawable()
        // Stops run left to right in the order start, end, middle.
        gd.setColors(
            intArrayOf(
                resources.getColor(Biz724Colors.START),
                resources.getColor(Biz724Colors.END),
                resources.getColor(Biz724Colors.MIDDLE),
            )
        )
        gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        gd.cornerRadius = DimenUtils.getDimens(Biz724Dimens.CORNER_RADIUS).toFloat()
        bg.background = gd
    }

    private fun regPageObserver() {
        // Both this and the playItems observer call setCurIndex, each reading the other field from
        // current state, so the counter is right whichever changes first.
        pageVM.onEach(MorningPostFoldHoverState::playingItem, uniqueOnly()) { item ->
            val playItems = withState(pageVM) { it.playItems }
            setCurIndex(playItems, item)
        }
        pageVM.onEach(MorningPostFoldHoverState::channelList, uniqueOnly()) { list ->
            if (list == null) return@onEach
            selector.fixPadding(list)
            viewPagerAdapter = FmTagPagerAdapter(list)
            selector.adapter = viewPagerAdapter
        }
        pageVM.onEach(MorningPostFoldHoverState::curTagItem, uniqueOnly()) { curTagItem ->
            if (viewPagerAdapter.getTagItems().isNotEmpty() && curTagItem != null) {
                switchChannel(curTagItem)
            }
        }
        pageVM.onEach(MorningPostFoldHoverState::playItems, uniqueOnly()) { playItems ->
            if (playItems == null) return@onEach
            val curPlayingItem = withState(pageVM) { it.playingItem }
            // The total is the list size plus two, so five play items show "/7".
            totalIndex.text = "/${playItems.size + 2}"
            setCurIndex(playItems, curPlayingItem)
        }
    }

    private fun setCurIndex(playItems: List<Item>?, item: Item?) {
        // With five items, the first item gives index 0 and shows "2"; an unknown item gives -1
        // and shows "1".
        var index = playItems?.indexOfFirst { it.id == item?.id } ?: -1
        // the end item is not part of the list; it counts as the position after the last one
        if (index == -1 && StringUtil.contains(
                item?.id?.lowercase(Locale.ROOT),
                "FakeUrlAudioEndItem".lowercase(Locale.ROOT)
            )
        ) {
            // For the end item, five play items give index 5, so the counter shows "7", equal to
            // the total.
            index = playItems?.size ?: -1
        }
        curIndex.text = "${index + 2}"
    }

    private fun switchChannel(item: TagInfoItem) {
        val curItem = CollectionUtils.getOrNull(viewPagerAdapter.getTagItems(), selector.currentItem)
        // Moves only when a current page exists and its id differs from the requested one, and
        // then scrolls with animation.
        if (!StringUtil.isSameOrBothEmpty(
                curItem?.id, item.id
            ) && curItem != null
        ) {
            selector.setCurrentItem(
                viewPagerAdapter.getTagItems().indexOfFirst { it.id == item.id }, true
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observers are registered on the first attach only, not in init, so re-attaching
        // adds no further onEach subscriptions.
        if (!pageObserverRegistered) {
            pageObserverRegistered = true
            regPageObserver()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted to run later on the dispatcher. Padding is recomputed for the new size; then
        // jumping to page 0 and back, without animation, repositions the pager on the page it was
        // showing.
        TaskBridge.dispatcher.post {
            selector.fixPadding(viewPagerAdapter.getTagItems())
            val index = selector.currentItem
            selector.setCurrentItem(0, false)
            selector.setCurrentItem(index, false)
        }
    }

    /**
     * Left empty; the onEach observers drive all UI updates.
     */
    override fun render() {}

}

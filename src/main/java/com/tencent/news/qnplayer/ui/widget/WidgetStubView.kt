/*
 * Lazily inflates a widget layout from a ViewStub and exposes it to a WidgetCallback through the
 * TextActionView interface. bindItem stores the item and, when the experiment option is 2 or 3 and
 * the item is present and not an advert, inflates the stub and reports the item to the callback.
 * Otherwise it hides any existing root. updateVisibility later shows or hides the root and, when
 * showing, switches between bottom-aligned and vertically centred placement. The view fields stay
 * null until ensureInflated runs, so every setter called before then does nothing.
 */
package com.tencent.news.qnplayer.ui.widget

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.isNotFalse
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResStrings
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class WidgetStubView(private val stub: ViewStub, private val callback: WidgetCallback) : TextActionView {

    /**
     * Root view，可見性控制
     */
    private var rootView: ViewGroup? = null


    /**
     * View的Alpha值控制
     */
    private var alphaView: ViewGroup? = null

    init {
        // The layout resource must be set before stub.inflate(), which ensureInflated calls.
        stub.layoutResource = VideoResIds.widgetLayout
    }

    private var stateTextView: TextView? = null
    private var textView: TextView? = null


    var item: Item? = null

    private var bottomAligned = false


    /**
     * 更新layout bottom 位置
     */
    private fun updateLayoutAlignment() {

        if (bottomAligned) {
            // The root's parent must supply RelativeLayout.LayoutParams; otherwise this cast
            // throws ClassCastException.
            rootView?.run root@{
                (this.layoutParams as RelativeLayout.LayoutParams).run {
                    removeRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = getDimenPixels(com.tencent.news.res.ResourceIds.widgetBottomMargin)
                    this@root.layoutParams = this
                }
            }
        } else {
            rootView?.run root@{
                (this.layoutParams as RelativeLayout.LayoutParams).run {
                    removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    bottomMargin = 0
                    this@root.layoutParams = this
                }
            }
        }

    }


    override val clickView get() = rootView


    /**
     * Only option values 2 and 3 enable the widget; any other value hides it in bindItem and
     * updateVisibility.
     */
    fun isWidgetEnabled() = ClientExpHelper.getVideoPlayerWidgetOption().let { it == 2 || it == 3 }


    fun ensureInflated() {
        // This guard makes inflation happen once, since a ViewStub can be inflated only a single
        // time.
        if (rootView != null) return
        val realView = stub.inflate() as ViewGroup
        alphaView = realView.findViewById(VideoResourceIds.alphaContainer)
        stateTextView = realView.findViewById<TextView>(VideoResourceIds.stateText)?.apply {
            isClickable = false
        }
        // apply runs even when contentText is missing, so the root click listener is installed
        // regardless and only the font step is skipped.
        textView = (realView.findViewById(ResIds.contentText) as TextView?).apply {
            realView.setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                callback.toggle()
                EventCollector.getInstance().onViewClicked(it)
            }

            this?.applyTextFont()
        }
        // This runs before rootView is assigned, so clickView is still null during onViewCreated;
        // the passed view is the inflated root.
        callback.onViewCreated(this, realView)

        updateLayoutAlignment()
        rootView = realView
    }

    /**
     * 改變Alpha值
     */
    override fun setAlpha(value: Float) {
        alphaView?.alpha = value
    }


    override fun setText(text: CharSequence) {
        textView?.text = text
    }


    /**
     * 更新狀態文字與顏色
     */
    override fun updateState(boolean: Boolean) {
        stateTextView?.run {

            if (boolean) {
                this.text = getStringById(ResStrings.selectedStateText())
                setTextColor(getColorById(AttrRes2.attrGroup3Sub20))
            } else {
                this.text = getStringById(ResStrings.defaultStateText())
                setTextColor(Color.WHITE)
            }
        }
    }


    fun hideView() {
        rootView?.run {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
        }
    }


    fun bindItem(item: Item?, channelKey: String) {
        this.item = item

        // The item is stored first even when rejected, so updateVisibility reads the latest item,
        // adverts included.
        if (!isWidgetEnabled() || item == null || item.isAdvert) {
            rootView?.run {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
            return
        }
        // Inflation happens only for an accepted item, so rootView stays null until one arrives.
        ensureInflated()
        callback.onItemBound(item, channelKey)
    }

    /**
     * hidden 為 true 時總是隱藏
     */
    fun updateVisibility(hidden: Boolean, useBottomLayout: Boolean) {

        if (hidden || !isWidgetEnabled() || item?.isAdvert.isNotFalse()) {
            rootView?.run {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
        } else {
            rootView?.run {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
            }
            // Alignment is stored and applied only on the visible path; a hidden call keeps the
            // previous placement.
            bottomAligned = useBottomLayout

            updateLayoutAlignment()
        }
    }


}

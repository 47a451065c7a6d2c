/*
 * Shows a card's top-left label, either a live-status badge or an article corner label, by
 * inflating one layout and switching between its two child views. Callers pass an item to setItem,
 * which first hides the whole view. It then shows only the live badge for live items or type-575
 * articles. Otherwise it hands off to parseNormalArticle, which reveals the text label only when
 * the item has a non-empty up-label word for the channel. A pay-label type then restyles that text
 * with a fixed gradient.
 */
package com.tencent.news.framework.list.cell.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getColorById
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.R
import com.tencent.news.res.R.color
import com.tencent.news.res.R.dimen
import com.tencent.news.res.R.id
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.setBackgroundDrawables
import com.tencent.news.skin.setTextColors
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.utils.view.ViewUtils

/**
 * 卡片左上角标签：直播状态或文章角标
 */
class MixedLeftTopLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookups run on first use, after the init block has inflated the layout, so the views
     * already exist.
     */
    private val labelContainer by lazy {
        findViewById<View>(R.id.label_container)
    }

    private val liveLabel by lazy {
        findViewById<LiveStatusView>(R.id.live_label)
    }

    private val text by lazy {
        findViewById<TextView>(com.tencent.news.res.R.id.badge_view_name_tv)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.mixed_left_top_label, this, true)
    }

    /**
     * The initializer writes the backing field directly, so the default D8 margin is never applied
     * by the setter. Only later assignments update the container's margins.
     */
    @DimenRes
    var liveLeftTopMargin: Int = dimen.D8
        set(value) {
            field = value
            ViewUtils.setMarginsFromDimen(labelContainer, value)
        }

    fun setItem(item: Item?, channelId: String?, keepGone: Boolean = false) {
        // Each call starts hidden, so a null item leaves the label hidden and nothing from an
        // earlier item stays visible.
        visibility = GONE
        if (item == null) {
            return
        }

        /** 直播标识 */
        val isShowLiveIcon = item.isLive() || ItemClassifier.isArticleType575(item)
        ViewUtils.setVisibleOrGone(liveLabel, isShowLiveIcon)
        ViewUtils.setVisibleOrGone(text, !isShowLiveIcon)
        if (isShowLiveIcon) {
            liveLabel.setLiveStatus(item)
            visibility = VISIBLE
        } else {
            // With keepGone, a non-live item stays hidden and its text label is not filled.
            if (keepGone) {
                return
            }
            parseNormalArticle(item, channelId)
        }
    }

    private fun parseNormalArticle(item: Item, channelId: String?) {
        val upLabel = item.getUpLabel(channelId)

        // A null label or null word becomes "", which hides the whole view on the next line.
        val labelWord = upLabel?.word ?: ""

        ViewUtils.setVisibleOrGone(this, labelWord.isNotEmpty())
        if (!labelWord.isNullOrEmpty()) {
            text.text = labelWord
            text.setTextColor(getColorById(color.left_top_label_text))
            setTextBgColor(SkinUtil.getThemeColor(color.left_top_label_bg))
            // This runs after the default color and background, so the pay styling replaces them
            // rather than being overwritten.
            if ("longVideo_pay_label" == upLabel?.typeName) {
                setPayLabelColor()
            }
        }
    }

    private fun setPayLabelColor() {
        setTextColors(text, Color.parseColor("#551B00"))

        setBackgroundDrawables(
            text,
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = cellSpacing
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(Color.parseColor("#FFE59F"), Color.parseColor("#F2CA5B"))
            }
        )
    }

    private fun setTextBgColor(@ColorInt color: Int) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cellSpacing
            setColor(color)
        }
        // The text view gets a fresh rounded drawable on every call, so a gradient left by an
        // earlier pay label is replaced.
        text.background = drawable
    }
}

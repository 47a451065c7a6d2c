/*
 * Renders a horizontal chip with an event title between a start and an end icon, recolored per
 * theme mode. The constructor inflates the layout into this view, applies mode 0 and sets a click
 * handler; bindData later supplies the item and channel that the click route and exposure
 * reporting use.
 */
package com.tencent.news.tag.view.eventtag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class EventTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved lazily and cached on first read, which first happens in the constructor's theme
     * pass, after the layout is inflated.
     */
    private val eventName by lazy { findViewById<TextView>(ListResourceIds.eventTagName) }
    private val startIcon by lazy { findViewById<IconFontView>(ResIds.startIcon) }
    private val endIcon by lazy { findViewById<IconFontView>(ListResourceIds.eventTagEndIcon) }

    private var item: Item? = null
    private var _channel: String? = ""
    private var themeMode = 0

    /**
     * Called from bindData with the bound item and channel on every bind, before the exposure
     * report.
     */
    var onExposureListener: ((Item, String?) -> Unit)? = null

    init {
        SkinHelper.applySkinAttrs(this, attrs)
        // Must come before applyThemeModeInner, because the lazy child lookups would otherwise run
        // against an empty layout and keep that result.
        LayoutInflater.from(context)
            .inflate(NewsListResourceIds.eventTagLayout, this, true)
        orientation = HORIZONTAL
        applyThemeModeInner(themeMode)
        bindListener()
    }

    private fun applyThemeModeInner(themeMode: Int) {
        val startIconSkin: Int
        val textSkin: Int
        val bgSkin: Int
        when (themeMode) {
            1 -> {
                startIconSkin = AttrRes2.textColorMode1
                textSkin = AttrRes2.textColorMode1
                bgSkin = ResIdsPrimary.backgroundMode1
            }

            2 -> {
                startIconSkin = AttrRes2.iconColorMode2
                textSkin = AttrRes2.textColorMode2
                bgSkin = ResIdsPrimary.backgroundMode2
            }

            // Mode 4 colors the start icon with the mode-2 text color but uses its own text and
            // background colors.
            4 -> {
                startIconSkin = AttrRes2.textColorMode2
                textSkin = AttrRes2.textColorMode4
                bgSkin = ResIdsPrimary.backgroundMode4
            }

            0 -> {
                startIconSkin = AttrRes2.iconColorDefault
                textSkin = AttrRes2.textColorDefault
                bgSkin = ResIdsPrimary.backgroundDefault
            }

            else -> {
                startIconSkin = AttrRes2.iconColorDefault
                textSkin = AttrRes2.textColorDefault
                bgSkin = ResIdsPrimary.backgroundDefault
            }
        }

        // The end icon is shown for every mode except 2 and 4.
        ViewUtils.setVisibleOrGone(endIcon, themeMode != 2 && themeMode != 4)
        SkinHelper.setTextColorRes(startIcon, startIconSkin)
        SkinHelper.setTextColorRes(endIcon, textSkin)
        SkinHelper.setTextColorRes(eventName, textSkin)
        SkinHelper.setViewBackgroundRes(this, bgSkin)
        this.themeMode = themeMode
    }

    private fun bindListener() {
        this.setOnClickListener {
            // Until bindData runs, item is null and _channel is an empty string.
            RouterFacade.requestForItemChannel(context, item, _channel).start()
        }
    }

    fun applyThemeMode(themeMode: Int) {
        // Since the constructor already applied mode 0, a first call with 0 changes nothing.
        if (this.themeMode == themeMode) {
            return
        }
        applyThemeModeInner(themeMode)
    }

    fun bindData(item: Item, channel: String?) {
        this._channel = channel
        this.item = item
        eventName.text = item.getHotEvent()?.title
        onExposureListener?.invoke(item, _channel)

        ListExposureReporter().apply {
            reportExposure(this@EventTagView, item)
        }

    }
}

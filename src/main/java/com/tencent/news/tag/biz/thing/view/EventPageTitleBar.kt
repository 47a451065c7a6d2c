/*
 * A title bar for event pages that builds on the shared thing-page title bar. At construction it
 * sets up element reporting for the bar and its share button and hides the follow button. When a
 * refresh delivers an event model, it stores the model and sets the title. Unless the header is
 * the special kind, it switches to plain backgrounds, and it binds the follow button to an item
 * built from the hot event. Any other data goes to the base class. The follow button, name and
 * divider are shown or hidden together as the scroll state changes.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFour
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.thing.utils.ThingUtils
import com.tencent.news.tag.module.TagResourceIdsA

class EventPageTitleBar constructor(context: Context) : ThingPageTitleBar(context) {

    /**
     * The item carries only the hot event and its cmsId; a null hotEvent gives an item with a null
     * id and no hot event.
     */
    private fun transToItem(data: EventMajor2Model): Item {
        val item = Item(data.hotEvent?.cmsId)
        item.hotEvent = data.hotEvent
        return item
    }

    init {
        ElementReporter.Builder()
            .setElementWithId(this, "em_title_bar")
            .setEnableExposure(false)
            .setClickReportAll(false)
        shareBtn.reportViewClick("em_more")
        // Stays hidden until refreshNonPermanentViewInScrollStatus passes a visible state.
        setFocusBtnVisible(View.GONE)
    }

    override val layoutId: Int get() = TagResourceIdsA.eventPageTitleBarLayout

    override val focusBtnStyle: FocusBehaviorConfigContract get() = AltBehaviorConfigTen()

    override val defaultFocusBtnStyle: FocusBehaviorConfigContract get() = AltBehaviorConfigFour()

    override fun needImmersive(): Boolean = false

    override fun refreshNonPermanentViewInScrollStatus(visibility: Int) {
        setFocusBtnVisible(visibility)
        setNameTextVisible(visibility)
        bottomDividerLine.visibility = visibility
    }

    override fun onPageDataUpdate(refresh: Boolean, data: Any?) {
        if (refresh && data is EventMajor2Model) {
            eventData = data
            // Title falls back to the first header entry, then to an empty string.
            setName(data.hotEvent?.title ?: data.header_list?.firstOrNull()?.title ?: "")
            // For ordinary headers needBackground becomes false, which makes setTitleBarBgDarkMode
            // do nothing afterwards.
            if (!ThingUtils.isSpecialHeaderModel(refresh, data)) {
                originDayBg = AttrRes2.originDayBackground
                needBackground = false
                SkinHelper.setViewBackgroundRes(mainContent, AttrRes2.mainContentBackground)
            }
            // A new follow handler replaces the old one on every refresh.
            focusHandler = configFocusBtn(transToItem(data), focusBtn)
        } else {
            // Non-refresh updates and other data types keep the base title bar's behaviour.
            super.onPageDataUpdate(refresh, data)
        }
    }

    override fun setTitleBarBgDarkMode() {
        if (needBackground) {
            SkinHelper.setViewBackgroundRes(this, AttrRes2.commonBackground)
            // Before any event refresh eventData is null, which counts as not special and falls
            // through to the base background.
            if (eventData?.let { ThingUtils.isSpecialHeaderModel(true, it) } == true) {
                SkinHelper.setViewBackgroundRes(this.mainContent, ResIdsPrimary.eventTitleBarBackground)
            } else {
                super.setTitleBarBgDarkMode()
            }
        }
    }
}

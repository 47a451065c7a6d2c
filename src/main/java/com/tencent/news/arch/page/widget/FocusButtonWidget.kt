/*
 * Binds a CustomFocusBtn to FocusButtonState and routes its clicks to a HotEventFocusController.
 * Each rendered state reapplies the behavior config, refreshes the button, gives the controller a
 * new Item built from the state's hot event, and then applies the skin without a background. At
 * construction the widget registers itself with MyFocusCache so subscription syncs reach it; sub
 * count updates are passed on to SubListNotifier.
 */
package com.tencent.news.arch.page.widget

import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.struct.widget.SimpleTitleBarWidgetComponent
import com.tencent.news.arch.struct.widget.StatefulWidget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFour
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.utils.view.ClickThrottleUtils

class FocusButtonWidget(
    view: CustomFocusBtn,
    hostContext: WidgetHostContext,
    viewModel: ComponentViewModel<WidgetIntent, FocusButtonState, Any>
) : SimpleTitleBarWidgetComponent<CustomFocusBtn, FocusButtonState>(view, hostContext, viewModel), StatefulWidget<FocusButtonState>, MyFocusCache.SubSyncListener {

    /**
     * The controller must exist before init runs, because init installs it as the click listener;
     * its channel comes from the host's channel model and may be null.
     */
    private val thingController = HotEventFocusController(hostContext.context, null, view).apply {
        setChannel(hostContext.channelModel?.channelKey)
    }
    val behaviorConfig = AltBehaviorConfigFour()

    init {
        MyFocusCache.getInstance().addSubListener(this)
        // Clicks less than 300 ms apart are throttled before they reach the controller.
        view.setOnClickListener(ClickThrottleUtils.wrapClickListener(thingController, 300))
    }

    override fun renderState(state: FocusButtonState) {
        applyState(state)
    }

    fun applyState(state: FocusButtonState) {
        view.setFocusBtnConfigBehavior(behaviorConfig)
        view.refreshBtnState()
        val item = Item(state.event?.cmsId).apply {
            hotEvent = state.event
        }
        thingController.setDataProvider(state.event)
        thingController.focusItem = item
        view.applyPageSkinNoBg(state.skinRes)
    }

    override fun syncSubCount(list: List<SubSimpleItem>?) {
        SubListNotifier.notifySubCount(this, list)
    }

    override fun syncSubItem(subItem: SubSimpleItem) {
        thingController.onActionClick()
    }
}

/*
 * Drives a title bar from a component view model: scroll and skin changes become
 * WidgetIntent.SkinChanged intents, and the view model's state is drawn back onto StructTitleBar.
 * bind collects state while the host lifecycle is at least STARTED. Each render first builds the
 * action-button widgets once, then switches the bar's mode. Scroll and refresh intents go to every
 * built widget before the view model, inside viewModel.scope coroutines. The bridge object is the
 * StructTitleBarView handed to callers, and it fills the proxies and close action that the click
 * and scroll handlers read.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import androidx.annotation.DimenRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.struct.widget.ActionButtonWidgets
import com.tencent.news.arch.struct.widget.StructTitleBar
import com.tencent.news.arch.struct.widget.Widget
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.base.QuitUtils
import com.tencent.news.core.page.model.CommonTitleBarWidget
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.list.framework.lifecycle.PageSkinAware
import com.tencent.news.ui.page.component.LockStateSwitcher
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import rx.functions.Action0
import rx.functions.Action1

class StructComponentTitleBar(
    private val titleBar: StructTitleBar,
    private val host: WidgetHostContext,
    override val viewModel: ComponentViewModel<WidgetIntent, StructTitleBarState, Any>,
) : StructTitleComponent, ViewComponent<View, WidgetIntent, StructTitleBarState, Any>,
    LockStateSwitcher, PageSkinAware {
    /**
     * Holds right, center and left widgets in that order once built; an empty list is what lets
     * bindWidgets build them.
     */
    private val widgets = mutableListOf<Widget>()

    /**
     * Set through the bridge's setOnRetryClick; when null, the close button quits the activity.
     */
    private var closeAction: Action0? = null

    /**
     * Only stores the flag, so it takes effect on the next scroll percent change.
     */
    override fun switchLockState(locked: Boolean) {
        this.locked = locked
    }

    private fun onBackClicked(view: View) {
        // The quit happens between the before and after click reports.
        EventCollector.getInstance().onViewClickedBefore(view)
        QuitUtils.quitActivity2(titleBar.context)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onCloseClicked(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // Action0.call returns Unit, so the elvis branch runs only when no close action was set.
        closeAction?.call() ?: QuitUtils.quitActivity2(titleBar.context)
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Collapse threshold read on each scroll change; when null the threshold is 1f.
     */
    private var percentProxy: (() -> Float)? = null

    /**
     * Gives the second flag of scroll-driven SkinChanged intents; when null that flag is false.
     */
    private var closeVisibleProxy: (() -> Boolean)? = null

    private val bridge = object : StructTitleBarView {
        override fun setPercentProxy(block: () -> Float) {
            percentProxy = block
        }

        override fun setVisibilityListener(block: () -> Boolean) {
            closeVisibleProxy = block
        }

        override fun setTitleVisible(visible: Boolean) = titleBar.setTitleBarCloseVisible(visible)

        override fun setOnBackClick(action: Action1<View>?) {
            // The action runs at once with the close button, and nothing is stored.
            action?.call(titleBar.closeBtn)
        }

        override fun setOnRetryClick(action: Action0?) {
            closeAction = action
        }

        override fun onRefreshing() {
            viewModel.scope.launch {
                val widgetIntent = WidgetIntent.Reload()
                widgets.forEach { it.onIntent(widgetIntent) }
                viewModel.sendIntent(widgetIntent)
            }
        }

        override fun onRefreshFinish() {
            viewModel.scope.launch {
                val widgetIntent = WidgetIntent.Retry()
                widgets.forEach { it.onIntent(widgetIntent) }
                viewModel.sendIntent(widgetIntent)
            }
        }

        override fun hideDivider() {
            titleBar.backIcon.visibility = View.GONE
        }

        override fun setHeightRes(@DimenRes res: Int?) {
            titleBar.setTitleBackMargin(res)
        }
    }
    val stateFlow: SharedFlow<MviIntent> = viewModel.intentFlow
    private var locked = false

    init {
        titleBar.percentListener = this
        titleBar.backIcon.setOnClickListener { view ->
            onBackClicked(view)
        }
        titleBar.closeBtn.setOnClickListener { view ->
            onCloseClicked(view)
        }
    }

    override fun applyPageSkin(pageSkinRes: PageSkinRes) {
        viewModel.scope.launch {
            // The first argument is true when not collapsed, matching the scroll path where true
            // means the percent is below the threshold; this intent goes only to the view model,
            // not to the widgets.
            val widgetIntent = WidgetIntent.SkinChanged(
                !viewModel.state.value.collapse,
                viewModel.state.value.immersive,
                skinRes = pageSkinRes,
            )
            viewModel.sendIntent(widgetIntent)
        }
    }

    override fun getTitleBarView(): StructTitleBarView = bridge

    override val hostView: View
        get() = titleBar

    override fun onScrollPercentChange(ratio: Int, collapsePercent: Float) {
        viewModel.scope.launch {
            // A locked title bar is treated as fully expanded
            val realPercent = if (locked) 0f else collapsePercent
            // With no percent proxy the threshold is 1f, so a percent of 0.4 gives true and 1.0
            // gives false; skinRes is carried over unchanged from the current state.
            val widgetIntent = WidgetIntent.SkinChanged(
                realPercent < (percentProxy?.invoke() ?: 1f),
                closeVisibleProxy?.invoke() == true,
                skinRes = viewModel.state.value.skinRes,
            )
            widgets.forEach { it.onIntent(widgetIntent) }
            viewModel.sendIntent(widgetIntent)
        }
    }

    override val view: View
        get() = titleBar

    override val lifecycleOwner: LifecycleOwner
        get() = host.lifecycleOwner

    override fun bind() {
        val state = viewModel.state
        val lifecycleOwner = host.lifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the owner reaches STARTED and is cancelled when it
            // drops below, so nothing renders while stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    renderState(it)
                }
            }
        }
    }

    override fun getViewModel2(): ViewComponent<*, WidgetIntent, *, *> = this

    private fun bindWidgets(data: CommonTitleBarWidget) {
        // Building happens once; if every button list is null or yields no widgets, the list stays
        // empty and the next render tries again.
        if (widgets.isEmpty()) {
            val rightWidgets = data.actionBtns?.mapNotNull {
                ActionButtonWidgets.createWidget(host, it)
            } ?: mutableListOf()
            titleBar.addRightActions(rightWidgets.map { it.view })
            widgets.addAll(rightWidgets)
            val centerWidgets = data.centerBtns?.mapNotNull {
                ActionButtonWidgets.createWidget(host, it)
            } ?: mutableListOf()
            titleBar.addCenterActions(centerWidgets.map { it.view })
            widgets.addAll(centerWidgets)
            val leftWidgets = data.leftBtns?.mapNotNull {
                ActionButtonWidgets.createWidget(host, it)
            } ?: mutableListOf()
            titleBar.addLeftActions(leftWidgets.map { it.view })
            widgets.addAll(leftWidgets)
            // Widgets are attached only after all three groups are added to the bar.
            widgets.forEach {
                it.onAttach()
            }
            // Sends a Retry intent to the new widgets and then to the view model.
            getTitleBarView().onRefreshFinish()
        }
    }

    private fun renderState(state: StructTitleBarState) {
        bindWidgets(state.widget)
        // The second argument is true when collapsed or when immersive is false.
        titleBar.changeMode(state.collapse, state.collapse || !state.immersive, state.skinRes)
    }

}

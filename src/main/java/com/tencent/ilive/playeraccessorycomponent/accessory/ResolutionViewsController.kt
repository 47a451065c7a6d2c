/*
 * Drives a definition picker: a TextView shows the current definition, and tapping it toggles a
 * ResolutionPanelView that is created lazily and added to the activity's content view. Choosing an
 * entry hands it to the definition callback and closes the panel. Every show or hide is reported
 * to the callback stored by setOnFullScreenChange. bindTextView must run before setDefinition,
 * because the panel takes its context from the bound text. The back key and leaving full screen
 * both close the panel.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.playeraccessorycomponent.accessory.resolution.ResolutionPanelView
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.DefinitionAccessory
import com.tencent.news.qnplayer.tvk.definition.TvkDefinition
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ResolutionViewsController : DefinitionAccessory {
    @JvmField
    var resolutionText: TextView? = null
    @JvmField
    var resolutionPanel: ResolutionPanelView? = null

    @JvmField
    var resolutionSelectedListener: ((TvkDefinition) -> Unit)? = null
    @JvmField
    var panelVisibilityListener: ((Boolean) -> Unit)? = null

    override fun onBackPressed(): Boolean {
        // Consumes the back press only while the panel is open; with no panel it returns false.
        return if (resolutionPanel?.isPanelOpen() == true) {
            hidePanel()
            true
        } else {
            false
        }
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        // Leaving full screen closes the panel; entering it changes nothing.
        if (!isFullScreen) {
            hidePanel()
        }
    }

    override fun setOnFullScreenChange(callback: (Boolean) -> Unit) {
        // The callback named for full-screen change receives panel visibility from showPanel and
        // hidePanel.
        panelVisibilityListener = callback
    }

    override fun setDefinition(module: TvkDefinitionList) {
        // Builds the panel on first use; if no text view is bound yet, the panel stays null and
        // the list is not stored anywhere.
        installPanel()
        resolutionPanel?.setResolutionList(module)
    }

    override fun setOnDefinitionChange(callback: (TvkDefinition) -> Unit) {
        resolutionSelectedListener = callback
    }

    override fun setVideoUrl(url: String, definition: String) {
        resolutionPanel?.select(url)
        resolutionText?.text = ModelUtils.firstToken(definition)
        // The label hides only for an empty url: "" gives GONE, and any other url gives VISIBLE.
        resolutionText?.visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
    }

    // 绑定点击文字
    fun bindTextView(textView: TextView?) {
        resolutionText = textView
        resolutionText?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            togglePanel()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    // 切换选择面板
    fun togglePanel() {
        // A missing panel counts as open (null != false is true), so a tap before installPanel
        // only runs hidePanel and still notifies the listener with false.
        val isOpened = resolutionPanel?.isPanelOpen() != false
        if (!isOpened) {
            showPanel()
        } else {
            hidePanel()
        }
    }

    // 显示选择面板
    fun showPanel() {
        resolutionPanel?.showPanel()
        panelVisibilityListener?.invoke(true)
    }

    // 隐藏选择面板
    fun hidePanel() {
        resolutionPanel?.hidePanel()
        panelVisibilityListener?.invoke(false)
    }

    // 初始化面板布局
    fun installPanel() {
        if (resolutionPanel != null) {
            return
        }
        val context = resolutionText?.context ?: return
        resolutionPanel = ResolutionPanelView(context)
        // Called right after creation so the panel starts hidden and the listener hears false
        // before the panel is attached.
        hidePanel()
        resolutionPanel?.setOnResolutionClickListener { definition ->
            onResolutionClick(definition)
        }
        // If the context is not an Activity, the panel is created but never added to the layout.
        val activity = context as? Activity
        val content = activity?.window?.decorView?.findViewById<ViewGroup?>(android.R.id.content)
        content?.addView(resolutionPanel)
    }

    // 选中某个分辨率时
    fun onResolutionClick(definition: TvkDefinition?) {
        // A null choice is not forwarded, but it still closes the panel.
        if (definition != null) {
            resolutionSelectedListener?.invoke(definition)
        }
        hidePanel()
    }
}

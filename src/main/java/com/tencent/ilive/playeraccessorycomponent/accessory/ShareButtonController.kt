/*
 * Manages a share button and a full-screen share panel: tapping the button toggles a
 * FullscreenSharePanelView that is built lazily on the activity's content view. A chosen button
 * index goes to the index callback and closes the panel, and each visibility change goes to the
 * callback set by setOnLockChange. abilityEnabled remembers the last setMuted value, so a panel
 * built later in setSelection still receives it. bindShareButton must come before setSelection for
 * the panel to exist.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.ilive.playeraccessorycomponent.accessory.share.FullscreenSharePanelView
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.SelectionAccessory
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ShareButtonController : SelectionAccessory {
    @JvmField
    var shareButton: ImageView? = null
    @JvmField
    var sharePanel: FullscreenSharePanelView? = null

    @JvmField
    var buttonSelectedListener: ((Int) -> Unit)? = null
    @JvmField
    var panelVisibilityListener: ((Boolean) -> Unit)? = null
    @JvmField
    var abilityEnabled: Boolean = false

    override fun onBackPressed(): Boolean {
        return if (sharePanel?.isPanelOpen() == true) {
            hidePanel()
            true
        } else {
            false
        }
    }

    override fun setLocked(isFullScreen: Boolean) {
        // Passing false closes the panel; true does nothing.
        if (!isFullScreen) {
            hidePanel()
        }
    }

    override fun setOnLockChange(callback: (Boolean) -> Unit) {
        panelVisibilityListener = callback
    }

    override fun setOnIndexChange(callback: (Int) -> Unit) {
        buttonSelectedListener = callback
    }

    override fun setMuted(isAbility: Boolean) {
        abilityEnabled = isAbility
        sharePanel?.updateAbility(isAbility)
    }

    override fun setSelection(selection: MutableList<Int>, isLandscape: Boolean) {
        installPanel()
        // Tools, channels and the stored ability flag are pushed in this order on each call; with
        // no bound button the panel stays null and all three are skipped.
        sharePanel?.setToolList(isLandscape)
        sharePanel?.setShareChannelList(selection)
        sharePanel?.updateAbility(abilityEnabled)
    }

    // 绑定分享按钮
    fun bindShareButton(imageView: ImageView?) {
        shareButton = imageView
        shareButton?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            togglePanel()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    // 切换选择面板
    fun togglePanel() {
        // A null panel counts as open, so an early tap only hides and reports false.
        val isOpened = sharePanel?.isPanelOpen() != false
        if (!isOpened) {
            showPanel()
        } else {
            hidePanel()
        }
    }

    // 显示选择面板
    fun showPanel() {
        sharePanel?.showPanel()
        panelVisibilityListener?.invoke(true)
    }

    // 隐藏选择面板
    fun hidePanel() {
        sharePanel?.hidePanel()
        panelVisibilityListener?.invoke(false)
    }

    // 初始化面板布局
    fun installPanel() {
        if (sharePanel != null) {
            return
        }
        val context = shareButton?.context ?: return
        sharePanel = FullscreenSharePanelView(context)
        // Starts hidden and tells the listener false before the panel is attached.
        hidePanel()
        sharePanel?.setOnButtonClickListener { definition ->
            onButtonClick(definition)
        }
        // A context that is not an Activity leaves the panel built but unattached.
        val activity = context as? Activity
        val content = activity?.window?.decorView?.findViewById<ViewGroup?>(android.R.id.content)
        content?.addView(sharePanel)
    }

    // 选中某个按钮时
    fun onButtonClick(index: Int) {
        // Every index, including a repeated one, is forwarded, and the panel closes afterwards.
        buttonSelectedListener?.invoke(index)
        hidePanel()
    }
}

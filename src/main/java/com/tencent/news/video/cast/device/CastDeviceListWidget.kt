/*
 * Suspends a caller until the user picks a cast device from a dialog panel, while also acting as
 * the search listener that fills that panel. startCastPanel stores a continuation and hands off to
 * showSelectPage, which opens the dialog in the session listener's scope, records the panel and
 * limit strategy, wires click handlers and starts discovery. Search callbacks switch to the main
 * thread and look up views through the current panel's root view, so any callback before a panel
 * is set does nothing. Picking a device or dismissing resumes the stored continuation once, then
 * clears it.
 */
package com.tencent.news.video.cast.device

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportView
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.DeviceSearchListener
import com.tencent.news.res.ResIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.reportDeviceType
import com.tencent.news.video.cast.showLimitTip
import com.tencent.news.video.cast.showLowQualityTip
import com.tencent.news.video.cast.model.CastLimitStrategy
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class CastDeviceListWidget(private var session: CastSession) : DeviceSearchListener {

    /**
     * Set by startCastPanel and cleared right after the first resume, so a later click or dismiss
     * finds null and cannot resume the same continuation a second time.
     */
    private var selectContinuation: Continuation<CastDevice?>? = null
    /**
     * Null until showSelectPage's coroutine has started the dialog; every find helper,
     * showDeviceList and setDiscovering depend on it.
     */
    private var panel: CastDialog? = null
    /**
     * Stays NONE until showSelectPage stores the caller's strategy; device items and click
     * handling read it.
     */
    private var limitStrategy = CastLimitStrategy.NONE

    override fun onScanStarted() {
        CastGlobal.runOnMainThread {
            findSearchSection()?.switchState(true)
        }
    }

    /**
     * The comparator maps search devices to 1 and others to 0, so other devices come first, and
     * the stable sort keeps each group's order: [A(search), B, C(search)] becomes [B, A, C].
     */
    override fun onDevicesUpdated(devices: Set<CastDevice>) {
        CastGlobal.runOnMainThread {
            // 排序展示.
            showDeviceList(
                devices.sortedWith { first, second ->

                    val status1 = if (first.isSearchDevice) {
                        1
                    } else {
                        0
                    }

                    val status2 = if (second.isSearchDevice) {
                        1
                    } else {
                        0
                    }

                    status1.compareTo(status2)
                }
            )
        }
    }

    override fun stopSearch() {
        CastGlobal.runOnMainThread {
            findSearchSection()?.switchState(false)
        }
    }

    // region core strategy

    /**
     * 展示播控卡片.
     */
    suspend fun startCastPanel(
        context: Context,
        session: CastDialog,
        limitStrategy: CastLimitStrategy
    ): CastDevice? {
        // Clearing the panel first means search callbacks from an earlier run cannot touch the old
        // dialog before the new one is set.
        panel = null
        // The caller stays suspended until resumeWithDevice runs, either from a device click or
        // from dismiss with null.
        return suspendCoroutine { continuation ->
            selectContinuation = continuation

            showSelectPage(session, context, limitStrategy)
        }
    }

    private fun showSelectPage(
        view: CastDialog,
        context: Context,
        limit: CastLimitStrategy
    ) {
        val widget = this
        // The order inside matters: panel must be assigned before setupPanel and setDiscovering,
        // because both reach views through it and setDiscovering returns early on null.
        session.castListener.getScope().launch {
            view.startCast(context)
            widget.panel = view

            widget.limitStrategy = limit

            widget.setupPanel(view)

            widget.setDiscovering(true)

            // When isCastSupported returns true, the panel is closed at once and the caller
            // resumes with null.
            when (view.isCastSupported()) {
                true -> widget.dismiss()
                else -> {
                }
            }
        }
    }

    /**
     * 执行选择结果.
     *
     * @param device 投屏设备 为空代表不投屏.
     */
    private fun resumeWithDevice(device: CastDevice?) {
        // A null device tells the suspended caller not to cast.
        selectContinuation?.resume(device)
        selectContinuation = null
    }

    /**
     * 隐藏播控卡片.
     */
    private fun dismiss() {
        this.panel = null
        CastGlobal.release(true)
        resumeWithDevice(null)
    }

    // endregion

    // region card view with: buildSection

    private fun findSearchSection() = getPanelRootView()?.findViewById<CastDeviceSearchSection>(
        VideoResourceIds.deviceSearchSection
    )

    private fun findDeviceContainer() = getPanelRootView()?.findViewById<LinearLayout>(
        VideoResourceIds.deviceListContainer
    )

    private fun findScanButton() = getPanelRootView()?.findViewById<View>(
        VideoResourceIds.scanButton
    )

    private fun findSearchView() = getPanelRootView()?.findViewById<View>(
        ResIds.searchView
    )

    /**
     * 设置播控卡片.
     */
    private fun setupPanel(panel: CastDialog) {
        // 关闭
        findSearchView()?.setOnClickListener {
            onCloseClick(panel, it)
        }
        // 扫描刷新
        if (AppUtil.isDebugMode()) {
            // The refresh button only gets a handler in debug builds; otherwise it has none.
            findScanButton()?.setOnClickListener {
                onRefreshClick(it)
            }
        }

        findSearchSection()?.switchState(true)

        // This click calls setDiscovering with its default false, so discovery restarts with
        // reportDevices false, unlike the first start, which passes true.
        findSearchSection()?.setOnClickListener { onSearchLayoutClick(this, it) }

        getPanelRootView().reportView(elementId = "em_cast_panel")
    }

    /**
     * 设置设备列表，使用独立的view.
     */
    private fun showDeviceList(devices: List<CastDevice>) {
        val widget = this
        // Each update removes all rows and builds them again from the full sorted list; with no
        // container or panel, the update is dropped.
        val container = findDeviceContainer() ?: return
        val panel = panel ?: return

        container.removeAllViews()

        val items = devices.map {
            widget.buildSection(panel, it)
        }

        items.forEach {
            container.addView(it)
        }
    }

    /**
     * 构造设备单项.
     */
    private fun buildSection(panel: CastDialog, device: CastDevice): View {
        val widget = this
        // Each device gets its own item from the dialog, set up with the current limitStrategy so
        // its display matches the click rules below.
        val deviceView = panel.getDevicePanel().also {
            it.setDevice(device, limitStrategy)
            widget.bindDeviceLongClick(it.getView(), device)
            it.getView().setOnClickListener { button ->
                onDeviceItemClick(device, widget, panel, button)
            }
        }

        // 投屏设备曝光上报
        deviceView.getView().reportExposure(elementId = "em_cast_device") { map ->
            reportDeviceType(device, map)
        }

        return deviceView.getView()
    }

    private fun bindDeviceLongClick(view: View, device: CastDevice) {
        if (AppUtil.isDebugMode()) {
            view.setOnLongClickListener { button ->
                onDeviceLongClick(device, button)
            }
        }
    }

    // region utils

    private fun getPanelRootView() = panel?.getRootView()

    /**
     * 发现投屏设备.
     */
    private fun setDiscovering(discovering: Boolean = false) {
        // Without an open panel, discovery is not started.
        panel ?: return

        CastGlobal.startCastWithTimeout(
            reportDevices = discovering,
        )
    }

    // endregion

    // region event listener

    companion object {

        private fun onSearchLayoutClick(widget: CastDeviceListWidget, it: View) {
            EventCollector.getInstance().onViewClickedBefore(it)
            widget.setDiscovering()
            EventCollector.getInstance().onViewClicked(it)
        }

        private fun onRefreshClick(it: View) {
            EventCollector.getInstance().onViewClickedBefore(it)
            CastGlobal.startCastWithTimeout(reportDevices = true)
            EventCollector.getInstance().onViewClicked(it)
        }

        private fun onCloseClick(panel: CastDialog, it: View) {
            EventCollector.getInstance().onViewClickedBefore(it)
            panel.onClose()
            EventCollector.getInstance().onViewClicked(it)
        }

        private fun onDeviceLongClick(
            device: CastDevice,
            it: View
        ): Boolean {
            // Returns true so the long press consumes the event and the normal item click does not
            // also fire.
            DialogBuilder.createDialogBuilder(it.context)
                .setTitle(device.name)
                .setMessage("${device.id}\n${device.info}")
                .show()
            return true
        }

        private fun onDeviceItemClick(
            device: CastDevice,
            widget: CastDeviceListWidget,
            panel: CastDialog,
            it: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(it)
            // For search devices, onlyPrivacy blocks the pick: a tip is shown and the panel stays
            // open. A weak strategy only adds a low-quality tip, and the device is still chosen.
            // Other devices are chosen at once.
            if (device.isSearchDevice) {
                if (widget.limitStrategy.onlyPrivacy) {
                    showLimitTip(widget.limitStrategy)
                } else {
                    if (widget.limitStrategy.weak) {
                        showLowQualityTip()
                    }

                    widget.resumeWithDevice(device)
                    panel.dismissPanel()
                }
            } else {
                widget.resumeWithDevice(device)
                panel.dismissPanel()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    // endregion
}

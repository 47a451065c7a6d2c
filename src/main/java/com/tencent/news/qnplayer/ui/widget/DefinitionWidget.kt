/*
 * Shows a float-panel list of the video definitions held in a Playlist and handles the user's
 * choice. attach creates the list view once, caches it, sets its click handler, loads it with
 * definitionList and highlights the current index. A click goes to definitionListener, is reported
 * when it differs from the current index, and then hides the panel. When touch exploration is on,
 * a layer event is posted to the host set through injectPoster and focus is handed back. Layer
 * events and requests are passed to LayerHelper.
 */
package com.tencent.news.qnplayer.ui.widget

import android.content.Context
import android.util.Pair
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.MediaInfo
import com.tencent.news.qnplayer.Playlist
import com.tencent.news.report.ReportBuilder
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.video.layer.LayerHelper
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent

class DefinitionWidget(private var context: Context) : LayerReceiver {
    /* 清晰度面板 */
    private var definitionView: SelectListView<MediaInfo>? = null
    /* 清晰度变化监听器 */
    var definitionListener: OnDefinitionChangedListener? = null
    /* 回焦监听器 */
    var focusListener: FloatWidget.FocusListener? = null
    /* 清晰度数据源 */
    var definitionList: Playlist? = null
        set(value) {
            field = value
        }

    private var layerContainer: LayerHost? = null

    private var item: Item? = null

    fun setItem(item: Item?) {
        this.item = item
    }

    override fun injectPoster(poster: LayerHost) {
        this.layerContainer = poster
    }

    override fun handleEvent(event: VideoUiEvent) {
        LayerHelper.dispatchEvent(this, event)
    }

    override fun <T> handleRequest(message: Int, data: Class<T>): Pair<Boolean, T>? {
        return LayerHelper.request(this, message, data)
    }

    fun attach(panel: VideoFloatPanel, talkback: Boolean) {
        // With no data source set, attach returns without showing anything.
        val list: Playlist = definitionList ?: return

        // The view is built on the first call only; later calls reuse it and replace its click
        // handler.
        val view = definitionView ?: object : SelectListView<MediaInfo>(context) {
            override fun getWidgetId(): String {
                return "DefinitionWidget"
            }

            override fun createViewHolder(position: Int): BaseHolder<MediaInfo> {
                return DefinitionSelectionViewHolder(FrameLayout(context), position)
            }
        }.also { definitionView = it }

        view.applyMode(talkback)

        view.onItemClick = onItemClick@{
            // An out-of-range index makes safeGet return null, so the click is ignored.
            val info: MediaInfo = CollectionUtils.safeGet(list.all, it) ?: return@onItemClick
            // For example, with currentIndex 1, tapping row 1 gives changed false: the listener is
            // still called, but nothing is reported.
            val changed = it != list.currentIndex
            definitionListener?.onDefinitionChanged(changed, it, info)
            if (changed) {
                ReportBuilder("qn_change_video_quality")
                        .withListData(item)
                        .put2("videoQuality", labels[info.name]?.first)
                        .report()
            }
            // This updates only the view's highlight; list.currentIndex is not changed here.
            view.select(it)
            panel.hide()
            if (DeviceInfo2.isTouchExplorationEnabled()) {
                // 1004: layer event posted after the panel is hidden in talkback mode
                layerContainer?.postEvent(VideoUiEvent.obtain(1004))
                focusListener?.onFocus(1)
            }
        }
        view.updateData(list.all)
        view.select(list.currentIndex)
        panel.showWidget(view, talkback)
        // This runs after showWidget, so it acts on a view that is already in the panel.
        view.onTalkBackFocus(list.currentIndex)
    }

    interface OnDefinitionChangedListener {
        /**
         * @param changed 判断是否切换清晰度
         */
        fun onDefinitionChanged(changed: Boolean, index: Int, mediaInfo: MediaInfo)
    }
}

/*
 * Controls an activity overlay shown over a playing video, inflated from a ViewStub. bindData
 * decides for each item whether the layer is enabled, based on its config, the disabled flag, the
 * loaded image URLs and the threshold. While disabled, the other methods do nothing or only hide
 * the view. During playback, onPlayProgress expands the layer once progress reaches the threshold,
 * and resetFloatLayer re-arms that expansion. A click on the layer opens the permission dialog.
 */
package com.tencent.news.kkvideo.view

import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.tencent.news.model.pojo.Item
import com.tencent.news.permissiondialog.ApkDialogLauncher
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils

/**
 * 视频期间， 中间的活动浮层控制器。
 */
class AppLayerViewHolder(val stub: ViewStub) {
    private var appLayer: VideoAppLayerView? = null
    private var enabled = false
    private var smallShown = false
    private var threshold: Float? = null

    init {
        threshold = 0f
    }




    @VisibleForTesting
    fun showPermissionDialog(item: Item, channel: String) {
        val data = getAppLayerData(item, stub.context)
        // Missing data shows a toast; the dialog opens only with non-null data.
        if (data == null) {
            ToastHelper2.getInstance().showWithDuration("数据异常，请稍后再试", Toast.LENGTH_SHORT)
        }
        data?.let {
            ApkDialogLauncher.show(stub.context, it)
        }
    }

    fun onPlayProgress(percentage: Float) {
        if (!enabled) {
            return
        }
        if (smallShown) {
            return
        }
        // Fires once per reset. Example: threshold 0.3, progress 0.25 does nothing; 0.31 calls
        // smallToBig(0) and sets smallShown, so later ticks return early.
        val wannaShow = (threshold != null
            && percentage >= threshold!!)
        if (wannaShow) {
            appLayer?.smallToBig(0)
            smallShown = true
        }
    }

    fun updateVisibility() {
        if (!enabled) {
            appLayer?.visibility = View.GONE
            return
        }
        appLayer?.onVideoStartPlay()
    }

    fun resetFloatLayer() {
        if (!enabled) {
            return
        }
        smallShown = false
        appLayer?.reset()
    }

    fun bindData(item: Item, channel: String, disabled: Boolean) {
        val available = hasValidAppLayerConfig(item) && !disabled
        enabled = available
        if (!available) {
            appLayer?.visibility = View.GONE
            return
        }

        // Inflates only when ViewUtils.isStubDetached reports false; otherwise the view already
        // held in appLayer is reused.
        if (!ViewUtils.isStubDetached(stub)) {
            appLayer =
                stub.inflate() as? VideoAppLayerView
        }
        val (url1, url2) = loadImageUrls()
        threshold = loadShowBigImagePercent()

        // Both URLs must be non-empty and a threshold loaded. Otherwise the layer is hidden and
        // disabled even though the item's config was valid.
        if (url1.isNotEmpty() && url2.isNotEmpty() && threshold != null) {
            appLayer?.setData(item, channel, url1, url2)
            appLayer?.clickListener = { showPermissionDialog(item, channel) }
        } else {
            appLayer?.visibility = View.GONE
            enabled = false
        }
    }
}

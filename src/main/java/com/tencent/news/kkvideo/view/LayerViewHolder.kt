/*
 * Binds a floating layer to a video list item and inflates its view from a ViewStub only once the
 * item has layer data. bindItem records the item and data, shows the images and sets a tap that
 * opens the jump URL with the item's vid appended. startPlay later hides the view or starts it,
 * depending on the data bindItem left. Hiding and reset clear the stored item, so the next
 * bindItem rebinds even the same item.
 */
package com.tencent.news.kkvideo.view

import android.view.View
import android.view.ViewStub
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.view.ViewUtils

class LayerViewHolder(val stub: ViewStub) {

    private var floatLayerView: VideoFloatLayerView? = null
    private var item: Item? = null
    private var layerData: FloatLayerInfo.Data? = null

    fun bindItem(item: Item, listPageId: String, hide: Boolean) {
        if (hide) {
            floatLayerView?.visibility = View.GONE
            layerData = null
            this.item = null
            return
        }
        if (item === this.item) {
            return
        }
        this.item = item
        layerData = getFloatLayerData(item)
        if (layerData == null) {
            floatLayerView?.visibility = View.GONE
            return
        }
        if (!ViewUtils.isStubDetached(stub)) {
            floatLayerView = stub.inflate() as? VideoFloatLayerView
        }
        // If either image URL is null, bindItem returns here with the item recorded but no click
        // listener set.
        floatLayerView?.setData(
            item,
            listPageId,
            layerData?.bigImageUrl ?: return,
            layerData?.smallImageUrl ?: return
        )
        floatLayerView?.clickListener = setClickListener@{
            val jumpUrl = layerData?.jumpUrl ?: return@setClickListener
            val newUrl = UrlUtils.appendQueryParam(
                jumpUrl, "vid", StringUtil.nullToEmpty(item.videoVid)
            )
            RouterFacade.requestFromString(stub.context, newUrl).open()
        }
    }

    fun startPlay() {
        if (layerData == null) {
            floatLayerView?.visibility = View.GONE
        } else {
            floatLayerView?.onVideoStartPlay()
        }
    }

    fun reset() {
        item = null
        floatLayerView?.reset()
    }
}

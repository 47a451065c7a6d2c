/*
 * Shows a map picture as a native float card in the news detail body. The base class applies the
 * model and location first. Then, when a location is given, the card looks up the MapPicData
 * stored in simpleNews.attr under that location's id and passes it to its MapPicView.
 */
package com.tencent.news.newsdetail.render.content.nativ.map

import android.content.Context
import com.tencent.news.model.pojo.MapPicData
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.view.DetailModel

class MapPicCard(context: Context, renderRequest: RenderRequest): NativeFloatCardBase<MapPicView>(context, renderRequest) {
    override fun createView(context: Context) = createMapPicView(context)

    override fun setData(detailModel: DetailModel, nativeFloatCardLocation: NativeFloatCardLocation?, vararg args: Any) {
        super.setData(detailModel, nativeFloatCardLocation, *args)

        if (nativeFloatCardLocation != null) {
            (getNativeFloatCard() as MapPicView).setData(createMapPicData(detailModel, nativeFloatCardLocation.id))
        }
    }

    fun createMapPicView(context: Context) = MapPicView(context)

    /**
     * The attr entry for the id must exist and hold a MapPicData, because the value is cast
     * without a check.
     */
    fun createMapPicData(detailModel: DetailModel, id: String): MapPicData {
        return detailModel.simpleNews.attr[id] as MapPicData
    }
}

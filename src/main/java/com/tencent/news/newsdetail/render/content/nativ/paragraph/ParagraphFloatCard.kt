/*
 * Native float card whose view is a ParagraphFloatView. After the base class handles each data
 * update that carries a location, it forwards the update to that view.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import android.content.Context
import android.view.View
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.view.DetailModel

class ParagraphFloatCard(
    context: Context,
    renderRequest: RenderRequest
) : NativeFloatCardBase<View>(context, renderRequest) {

    override fun createView(context: Context): View {
        return createParagraphView(context)
    }

    override fun setData(detailModel: DetailModel, location: NativeFloatCardLocation?, vararg os: Any) {
        super.setData(detailModel, location, *os)
        // A null location skips the view update. The cast fails unless getNativeFloatCard returns
        // a ParagraphFloatView.
        location?.let {
            (getNativeFloatCard() as ParagraphFloatView).setData(detailModel, it)
        }
    }

    fun createParagraphView(context: Context): ParagraphFloatView {
        return ParagraphFloatView(context)
    }
}

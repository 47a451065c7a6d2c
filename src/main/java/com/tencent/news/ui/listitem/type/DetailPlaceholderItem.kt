/*
 * Detail-page placeholder built on ImageItemHolder2, with its own layout, whose background styling
 * consists only of bottom padding on the container.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class DetailPlaceholderItem(context: Context) : ImageItemHolder2(context) {

    override fun getLayoutId(): Int {
        return DetailLayoutIds.detailLayoutId20
    }

    override fun applyBackgroundStyle() {
        ViewUtils.setPaddingBottom(container, DimenUtils.getDimenPxInt(ResourceIds.resId070))
    }
}

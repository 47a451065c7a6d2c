/*
 * A video-cover list cell with its own layout that sets its bottom padding from the item that
 * follows it in the list.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.AppResIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class IconItemViewHolder(context: Context) : VideoCoverListItem(context) {

    override fun getLayoutId(): Int {
        return AppResIds.iconItemLayout
    }

    /**
     * Runs after the base callback setup; with a null configuration the padding is left unchanged.
     */
    override fun setListCallback(configuration: ListItemHolder?) {
        super.setListCallback(configuration)
        configuration?.let {
            val nextItem = NewsListItem.getItemOf(it.holderFactory?.getNextItem(it))
            // A missing next item counts as not 326, fails the 1037 check too and gets the default
            // padding.
            val canShowMargin326Bottom = nextItem?.let { item -> ItemClassifier.isPicType326(item) }.isTrue
            val bottomPadding = if (canShowMargin326Bottom) {
                //下一个Item是326
                ResourceIds.bottomPaddingBeforePic326
            } else if (nextItem?.picShowType == 1037) {
                ResourceIds.bottomPaddingBeforeType1037
            } else {
                // 否则需要留空处理
                ResourceIds.bottomPaddingDefault
            }
            // The chosen dimension resource is converted to pixels before it is applied to the
            // container.
            ViewUtils.setPaddingBottom(container, DimenUtils.getDimensionPixel(bottomPadding))
        }
    }
}

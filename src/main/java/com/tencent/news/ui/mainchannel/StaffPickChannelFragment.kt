/*
 * Channel content view with its own layout. It disables the bottom layout limit but still uses
 * that limit's height callback to size a bottom spacer. On each query result it marks every item
 * for a skin background and disables deletion. It then derives a bar tint from the last item and
 * updates StaffPickBarSkin. Only after that does it pass the data to the base class.
 */
package com.tencent.news.ui.mainchannel

import android.view.View
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.data.ItemClassifier
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.staffpick.StaffPickBarSkin
import com.tencent.news.ui.listitem.staffpick.parseTintColor
import com.tencent.news.utils.view.ViewUtils

class StaffPickChannelFragment : ImportantNewsContentViewNew() {

    override fun getLayoutResID() = NewsTabLayoutRes.newsLayoutN15

    override fun enableBottomLayoutLimit() = false

    override fun onInitView() {
        super.onInitView()
        val bottomSpaceView = mRoot.findViewById<View>(ResIds.bottomSpaceId)
        // If mBottomLayoutLimit is null, no callback is set; otherwise the spacer's height follows
        // each reported height.
        mBottomLayoutLimit?.setHeightCallback { height: Int ->
            ViewUtils.setHeightValueLp(bottomSpaceView, height)
        }
    }

    override fun onQueryCompleted(
        type: Int, datas: List<Item>?,
        pageIndex: Int, pageSize: Int,
        extraInfo: List<Item>?,
        cacheKey: CacheKeyHolder?,
        complexType: Int,
        hasMore: Boolean,
        isRefresh: Boolean,
        fromOauth: Boolean, nowForMoreList: Long
    ) {
        // Items are changed before super.onQueryCompleted, so the base handling receives the
        // marked items.
        datas?.forEach {
            ItemClassifier.markSkinBg(it)
            it.setDisableDelete(1)
        }
        // datas?.lastOrNull() passes null on when datas is null or an empty list.
        val barColor = datas?.lastOrNull().parseTintColor()
        // The bar color is taken from the last item of this result, not from the first.
        StaffPickBarSkin.updateBarColor(barColor)
        super.onQueryCompleted(
            type, datas, pageIndex, pageSize, extraInfo,
            cacheKey, complexType, hasMore, isRefresh, fromOauth, nowForMoreList,
        )
    }
}

/*
 * Shows hot-spot items as an automatically scrolling carousel of large slide images. Before any
 * data is bound, setItemData prepares the item's news module: it creates a missing module config,
 * forces the scroll type to "auto" and turns pulling off. It also un-hides the footer, then hands
 * the item to the base carousel holder. The inner adapter has one view type, so every page is a
 * SlideBigImageViewV6 sized by imageHeight and imageWidth.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.type.CarouselItemHolder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.adapter.ItemListAdapter

open class HotCellAdapter(context: Context) : CarouselItemHolder(context) {

    /**
     * Module preparation runs before super.setItemData, so the base holder receives the item with
     * its configuration already adjusted.
     */
    override fun setItemData(iItem: Item, chlid: String?, newType: Int) {
        prepareModule(iItem)
        ItemClassifier.setFooterHidden(iItem, false)
        super.setItemData(iItem, chlid, newType)
    }

    override fun isHotSpotNews(item: Item): Boolean {
        return true
    }

    fun onPrepare() {}

    /**
     * A null item or an item without a news module skips config creation, and setAutoScrollType
     * then does nothing. An existing config is kept rather than replaced, but its scroll type is
     * still overwritten.
     */
    fun prepareModule(iItem: Item?) {
        val newsModule = iItem?.getNewsModule()
        if (newsModule != null && newsModule.moduleConfig == null) {
            newsModule.moduleConfig = NewsModuleConfig()
        }
        setAutoScrollType(iItem)
        NewsModuleConfig.setCanPull(iItem, false)
    }

    /**
     * Open so subclasses can choose another scroll type. For an item that has a module,
     * prepareModule has already ensured a config exists.
     */
    open fun setAutoScrollType(iItem: Item?) {
        // 自动轮播一定为auto
        val moduleConfig = iItem?.getNewsModule()?.moduleConfig
        if (moduleConfig != null) {
            moduleConfig.scrollType = "auto"
        }
    }

    override fun createAdapter(): ItemListAdapter {
        return object : ItemListAdapter(context, false) {
            /**
             * Every position maps to the same type, whatever the index.
             */
            override fun getTrueItemViewType(i: Int): Int {
                return HotLayoutIds.slideImageItem
            }

            override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): ItemListAdapter.ItemViewHolder {
                // The view takes the height first and then the width. The two getters below are
                // read again for each holder created.
                return ItemListAdapter.ItemViewHolder(
                    SlideBigImageViewV6(mContext, this@HotCellAdapter.imageHeight, this@HotCellAdapter.imageWidth),
                    smallestScreenWidth
                )
            }

            /**
             * Delegates so that both creation paths build the same slide view holder.
             */
            override fun onCreateMyViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
                return createItemViewHolder(viewGroup, i)
            }
        }
    }

    /**
     * A computed getter rather than a stored value, so the dimension is resolved on each access
     * and subclasses can override the size.
     */
    open val imageWidth: Int
        get() = DimenUtils.getDimenInt(ResourceIds.slideImageWidth)

    open val imageHeight: Int
        get() = DimenUtils.getDimenPixels(ResourceIds.slideImageHeight)

    override fun getItemSpacing(): Int {
        return HotLayoutIds.hotSpotCell
    }

    override fun canClickRootView(): Boolean {
        return false
    }
}

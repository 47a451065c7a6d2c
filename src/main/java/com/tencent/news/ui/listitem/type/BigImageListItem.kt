/*
 * Shows a list cell with one large cover image on top of the WeiboItemView layout. initViews finds
 * the image view and rounds its corners, setItemData hides the image when the item has no cover
 * URL and binds it otherwise, and the list show and hide callbacks ask the image behavior to load
 * the image or its fallback. Because the image view is lateinit, initViews must have run before
 * any other override touches it.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.utils.view.ViewUtils

/**
 * 533样式的大图item
 */
class BigImageListItem : WeiboItemView {

    companion object {

        /**
         * Delegates to ItemClassifier's 533 pic-show-type check, so callers can tell whether an
         * item belongs in this cell without creating one.
         */
        fun isBigImageItem(item: Item): Boolean {
            return ItemClassifier.isPicShowType533(item)
        }
    }

    lateinit var bigImageView: RoundedAsyncImageView

    constructor(context: Context) : super(context)


    override fun onListHide(recyclerView: RecyclerView?, adapterItemId: String?) {
        super.onListHide(recyclerView, adapterItemId)

        val behavior = getOrCreateBehavior()

        // On hide, the behavior gets the same list and adapter id as on show, but it loads the
        // fallback image instead.
        behavior?.loadImageFallback(recyclerView, adapterItemId, bigImageView, item)
    }

    override fun onListShow(recyclerView: RecyclerView?, adapterItemId: String?) {
        super.onListShow(recyclerView, adapterItemId)

        val behavior = getOrCreateBehavior()

        behavior?.loadImage(recyclerView, adapterItemId, bigImageView, item)
    }

    override fun setItemData(item: Item?, channelId: String?, position: Int) {

        super.setItemData(item, channelId, position)

        // An empty or null cover URL collapses the image to GONE, so no blank space is left in the
        // cell.
        val haveNoImage = TextUtils.isEmpty(ListItemUtils.getCoverImageUrl(getItem()))

        if (haveNoImage) {
            ViewUtils.setVisibilityValue(bigImageView, View.GONE)

        } else {
            ViewUtils.setVisibilityValue(bigImageView, View.VISIBLE)

            getOrCreateBehavior()?.bindImage(bigImageView, getItem(), channelId)
        }

        hideDetailViews()

    }

    override fun getLayoutId(): Int {
        return WeiboLayoutIds.layoutK
    }

    override fun initViews(context: Context?) {
        super.initViews(context)

        bigImageView = container.findViewById(ResIds.bigImage)
        bigImageView.setBatchResponse(true)

        val cornerBehavior: CornerImageBehavior = getCornerBehavior()

        cornerBehavior.applyCorners(bigImageView)

    }

    override fun createBehavior(): ImageBindingBehavior<Item>? {

        return LargeImageBehavior()
    }

    override fun getMaxAbstractLines()  = 2
}

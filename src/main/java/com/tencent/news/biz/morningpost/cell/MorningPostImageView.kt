/*
 * Extends the text cell with a single image. initView finds the image view, gives it rounded
 * corners and turns on batch response. setItem binds the text first and then the image. Image
 * binding goes through onCreateImageBehavior, which subclasses can override to replace the default
 * LargeImageBehavior; setSingleImage is also open to override. Font changes are passed to
 * SkinNotifier.applyTextFont, and size changes go to SkinNotifier.notifyListener.
 */
package com.tencent.news.biz.morningpost.cell

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.RoundedCornerBehavior

open class MorningPostImageView : MorningPostTextView {
    /**
     * This is null until initView runs, and stays null if the layout has no view with that ID.
     */
    private var singleImage: AsyncImageView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override val layoutId: Int
        get() = Cell724Ids.imageLayoutId

    override fun initView() {
        super.initView()

        // The corner and batch settings below depend on this lookup, so it must happen first.
        singleImage = findViewById(ResIds.R8)

        getImageCornerBehavior().applyCorners(singleImage)

        singleImage?.setBatchResponse(true)
    }

    private fun getImageCornerBehavior(): CornerImageBehavior {
        return RoundedCornerBehavior()
    }

    open fun onCreateImageBehavior(): ImageBindingBehavior<Item> {
        return LargeImageBehavior()
    }

    /**
     * This calls the factory on every bind, so each image bind uses a newly created behavior
     * object.
     */
    private fun getImageBehavior(): ImageBindingBehavior<Item> {
        return onCreateImageBehavior()
    }

    override fun setItem(newsItem: NewsListItem, dataKey: String?, position: Int) {
        super.setItem(newsItem, dataKey, position)
        setSingleImage(newsItem.item, dataKey)
    }

    open fun setSingleImage(item: Item?, dataKey: String?) {
        getImageBehavior().bindImage(singleImage, item, dataKey)
    }

    override fun applyTextFont() {
        SkinNotifier.applyTextFont(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}

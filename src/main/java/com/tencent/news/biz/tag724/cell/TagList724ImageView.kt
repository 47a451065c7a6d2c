/*
 * Extends the 7x24 text cell with a single image, in a layout that has the image view. initView
 * finds that view, rounds its corners and turns on batch response. setItem binds the text through
 * the parent and then the image through the behavior from onCreateImageBehavior, which subclasses
 * can override to change the image style. Description limits rise to 4 lines.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.RoundedCornerBehavior

/**
 * TagList 主题 7X24 单图模式
 */
open class TagList724ImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TagList724TextView(context, attrs) {

    private var singleImage: AsyncImageView? = null

    /**
     * The getter calls onCreateImageBehavior on every read, so each bind uses a fresh behavior
     * instance and never caches one.
     */
    private val imageBehavior: ImageBindingBehavior<Item>
        get() =onCreateImageBehavior()

    /**
     * Builds a new RoundedCornerBehavior on each read; it is read only in initView.
     */
    private val imageCornerBehavior: CornerImageBehavior
        get() = RoundedCornerBehavior()

    override fun getLayoutId() = Cell724Ids.tagList724ImageLayout

    override fun initView() {
        super.initView()
        singleImage = findViewById(ResIds.single_image)
        imageCornerBehavior.applyCorners(singleImage)
        singleImage?.setBatchResponse(true)
    }

    /**
     * Replaces the view found in initView, so later binds draw into the view passed here.
     */
    fun setSingleImage(singleImage: AsyncImageView?) {
        this.singleImage = singleImage
    }

    /**
     * 支持多风格的单图创建器
     */
    open fun onCreateImageBehavior(): ImageBindingBehavior<Item> = LargeImageBehavior()

    override fun setItem(item: Item?, tagName: String?, position: Int) {
        super.setItem(item, tagName, position)
        // The parent binds the text first, then the image is bound.
        setSingleImage(item, tagName)
    }

    open fun setSingleImage(item: Item?, tagName: String?) {
        imageBehavior.bindImage(singleImage, item, tagName)
    }

    fun getSingleImage(): AsyncImageView? = singleImage

    override fun attainDescMaxLine() = 4

    override fun attainNoTitleDescMaxLine() = 4
}

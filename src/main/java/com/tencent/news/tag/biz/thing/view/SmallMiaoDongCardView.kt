/*
 * Defines a card view subclass that supplies its own layout resource. Its setData override passes
 * this view, the comments and the item to PosterShareBinder.bindComments.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.share.view.poster.PosterShareBinder
import com.tencent.news.tag.module.TagResourceIdsA

class SmallMiaoDongCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MiaoDongCardView(context, attrs) {

    override fun getLayoutResId(): Int {
        return TagResourceIdsA.smallMiaoDongCardLayout
    }

    override fun setData(comments: Array<out Comment>, item: Item) {
        PosterShareBinder.bindComments(this,comments, item)
    }
}

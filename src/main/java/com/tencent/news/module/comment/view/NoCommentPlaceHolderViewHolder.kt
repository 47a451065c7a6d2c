/*
 * Holds the static placeholder shown when a list has no comments. All of its work happens once, at
 * construction: it hides the section title and loads the share-configured image with a default.
 * Binding then does nothing.
 */
package com.tencent.news.module.comment.view

import android.view.View
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.commentlist.CommentListLayouts
import com.tencent.news.config.api.ShareConfig2
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper

/**
 * 没评论时的占位布局
 */
class NoCommentPlaceHolderViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * This is lazy, but it is first read in init, so the lookup runs while the holder is being
     * built.
     */
    val sectionTitle by lazy {
        findChildView<View>(CommentListIds.sectionTitle, view)
    }

    val image by lazy {
        findChildView<AsyncImageView>(CommentListIds.image, view)
    }

    init {
        val title = sectionTitle
        // Visibility is written only when the title is not already GONE.
        if (title != null && title.visibility != View.GONE) title.visibility = View.GONE

        // The image does not depend on the bound data, so it is loaded once here and not on each
        // bind.
        SkinHelper.loadImageWithDefault(
            image,
            Services.call(ShareConfig2::class.java).url,
            Services.call(ShareConfig2::class.java).getImageUrl(),
            CommentListLayouts.defaultImage
        )
    }

    override fun onBindContent(data: ListItemHolder) {
        // The holder expects only NoCommentPlaceHolderModel items; any other non-null type fails
        // this cast.
        bindData(data as NoCommentPlaceHolderModel?)
    }

    fun bindData(data: NoCommentPlaceHolderModel?) {
        // 占位样式，没有需要绑定的数据
    }

}

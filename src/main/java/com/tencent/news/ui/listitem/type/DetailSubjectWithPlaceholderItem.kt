/*
 * Variant of DetailSubjectItem with its own layout that swaps between the cover image and a
 * placeholder view. It does not render node contents and tags the item directly instead. Because
 * it reuses the base bind order, each override runs after item11 has been set.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.simpletext.RichTextFactory

// Shows a placeholder view in place of the cover image when the item has none
class DetailSubjectWithPlaceholderItem(context: Context) : DetailSubjectItem(context) {

    private var placeholderView: View? = null

    override fun getLayoutId(): Int {
        return DetailLayoutIds.detailLayoutId51
    }

    /**
     * nodeContentsView is not looked up here and stays null; the bindNodeContents override below
     * never uses it.
     */
    override fun findViews() {
        container?.apply {
            titleView = findViewById(ResIds.titleText)
            imageView = findViewById<RoundedAsyncImageView>(ResIds.coverImage)
            placeholderView = findViewById(DetailViewIds.detailViewId160)
        }
    }

    override fun bindTitleAndImage() {
        val titleFirst = item11!!.subTitle
        val title = item11!!.title

        titleView?.text = RichTextFactory.create(context, titleFirst + title)?.highlightFirst(titleFirst)?.bold()

        // Image and placeholder visibility are always set opposite to each other, so with both
        // views found exactly one is shown.
        if (StringUtil.isEmpty(ListItemUtils.getCoverImageUrl(item11))) {
            imageView?.visibility = View.GONE
            placeholderView?.visibility = View.VISIBLE
        } else {
            imageView?.visibility = View.VISIBLE
            placeholderView?.visibility = View.GONE
            imageView?.setUrl(ListItemUtils.getCoverImageUrl(item11), null)
        }
    }

    /**
     * Instead of filling node views, this applies the same context and page types as the base
     * callback to item11 and sets picShowType to 9102.
     */
    override fun bindNodeContents() {
        ListContextInfoBinder.setContextType2("hotEventEntry", item11)
        ListContextInfoBinder.setPageType2("detail", item11)
        item11!!.picShowType = 9102
    }

}

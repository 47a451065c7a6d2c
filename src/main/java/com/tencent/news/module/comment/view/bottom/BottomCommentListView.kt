/*
 * Bottom-placed comment list that swaps in its own list layout and shows only a loading circle.
 * Each time the loading frame changes show state, it resizes the loading and error layouts to a
 * minimum page height. The sofa view gets a fixed padding from a dimension resource, and the top
 * padding calculation returns that same value.
 */
package com.tencent.news.module.comment.view.bottom

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setPaddingPx
import com.tencent.news.module.comment.commentlist.CommentListView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

open class BottomCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CommentListView(context, attrs, defStyleAttr) {
    /**
     * Read once at construction, in pixels; the same value pads the sofa content and is returned
     * as its top padding.
     */
    private var sofaPadding: Int = getDimenPixels(ResourceIds.sofaPaddingDimen)
    override fun getLayoutId(): Int {
        return CommentListStrings.bottomListLayoutId
    }

    /**
     * Open so subclasses can change the height; it is re-read from resources on every show-state
     * change.
     */
    open fun getMinPageHeight(): Int {
        return getDimenPixels(ResourceIds.minPageHeightDimen)
    }

    override fun onListViewCreate(view: PullRefreshRecyclerView?) {
        super.onListViewCreate(view)
        mFramelayout?.setLoadingShowCircleOnly(true)
        // Runs on each state change, so the height is re-applied even if the layouts reset their
        // params.
        mFramelayout?.setOnShowStateListener {
            mFramelayout?.getLoadingLayout()?.apply {
                layoutParams = layoutParams.apply {
                    height = getMinPageHeight()
                }
            }
            mFramelayout?.getErrorLayout()?.apply {
                layoutParams = layoutParams.apply {
                    height = getMinPageHeight()
                }
            }
        }
    }

    override fun setSofaLoneLyView() {
        super.setSofaLoneLyView()
        // Runs after the superclass setup, so this padding is the last one applied.
        commentSofaContent?.setPaddingPx(1, sofaPadding)
    }

    /**
     * sofaShowHeight is ignored, so the top padding stays constant however much sofa is visible.
     */
    override fun updateSofaLoneLyViewTopPadding(sofaShowHeight: Int): Int {
        return sofaPadding
    }
}

/*
 * Second-style top vote view with the same behaviour as WeiboTopVoteView but its own layout and
 * background; collapsing the options also hides the bottom bar and the vote count area.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class WeiboTopVoteV2View
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : WeiboTopVoteView(context, attrs) {

    override fun getLayoutId(): Int = NewsListResourceIds.weiboTopVoteV2Layout

    // Stores the background id in mVoteViewBackResId before applying it, so the field always
    // matches the resource shown.
    override fun applySkin() {
        mVoteViewBackResId = ResIdsPrimary.voteViewBackground
        SkinHelper.setViewBackgroundRes(mVoteBgView, mVoteViewBackResId)
    }

    override fun onVoteOptionsCollapse() {
        mTopVoteExpandView.showMaskView()
        ViewUtils.setVisibility(mVoteBottomBar, View.GONE)
        ViewUtils.setVisibility(mVoteNumArea, View.GONE)
    }
}

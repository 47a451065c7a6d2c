/*
 * Binds one fixed-width card from an item and the first entry of that item's news module. The card
 * shows a title, an answer text, the author's avatar and name, and a line of counts. Each child
 * view is looked up on first use and cached after that. The card width is applied when the holder
 * is built and again on every bind.
 */
package com.tencent.news.special.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder

/**
 * Row holder whose root view is forced to a fixed width; the width passed in is applied at
 * construction and again on every bind.
 */
class FixedItemWidthViewHolder(context: Context, view: View, private val itemWidth: Int) : BaseRecyclerViewHolder(view) {

    /**
     * Each lookup runs findViewById only on the first call to its getter, and the found view is
     * reused after that.
     */
    private val titleViewLazy = lazy { view.findViewById<TextView>(ResIds.titleText) }
    private val avatarViewLazy = lazy { view.findViewById<PortraitView>(ResIds.avatarView) }
    private val nameViewLazy = lazy { view.findViewById<TextView>(ResIds.nickText) }
    private val contentViewLazy = lazy { view.findViewById<TextView>(ResIds.contentText) }
    private val praiseCommentViewLazy = lazy { view.findViewById<TextView>(ResIds.praiseCommentText) }

    init {
        setItemWidth(itemWidth)
    }

    override fun bindPosition(position: Int) {
        // The width is set again here so the row keeps it even if its layout params changed after
        // construction.
        setItemWidth(itemWidth)
    }

    // 标题
    fun getTitleView(): TextView {
        return titleViewLazy.value
    }

    // 头像
    fun getAvatarView(): PortraitView {
        return avatarViewLazy.value
    }

    // 昵称
    fun getNameView(): TextView {
        return nameViewLazy.value
    }

    // 回答 文字
    fun getContentView(): TextView {
        return contentViewLazy.value
    }

    // 点赞/评论/阅读
    fun getPraiseCommentView(): TextView {
        return praiseCommentViewLazy.value
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(item: Item, useTlTitle: Boolean) {
        // The title is set before the early returns. If the module is missing or its list is
        // empty, only the title changes and the other views keep what they last showed.
        getTitleView().text = if (useTlTitle) item.tlTitle else item.title
        val newslist = item.getNewsModule()?.newslist ?: return
        val item1 = newslist.firstOrNull() ?: return

        // 主观点 文本 有主观点优先展示主观点
        val showMainPoint = RemoteValues.isArticleQaModuleUseMainPointsDisplay() && !item1.getQAInfo().mainPoints.isNullOrEmpty()
        // Main points replace the entry's title only when the remote switch is on and the
        // main-points text is not null or empty.
        getInfoTitleText(item1, showMainPoint)
        // 是否已读
        val contentColorId = if (NewsReadStore.isItemRead(item1)) AttrRes2.attrGroup4Sub10 else AttrRes2.attrGroup4Sub6
        SkinHelper.setTextColorRes(getTitleView(), contentColorId)

        // 头像/昵称
        val userInfo: GuestInfo? = item1.getUserInfo()
        // Without user info, both the avatar and the name are hidden. Otherwise both are filled in
        // and made visible again.
        if (userInfo == null) {
            getAvatarView().visibility = View.GONE
            getNameView().visibility = View.GONE
        } else {
            getAvatarView().setData(
                VipPortraitBuilder.create4().setTag(userInfo.head_url).setText(userInfo.nick)
                    .setVipResource(userInfo.vipTypeNew).setVipFlag(userInfo.vip_place)
                    .setSizeConfig(PortraitSize.SMALL1).setClickable(true)
                    .build()
            )
            getAvatarView().visibility = View.VISIBLE
            getNameView().text = "${userInfo.nick}  的回答"
            getNameView().visibility = View.VISIBLE
        }

        // 点赞/评论/阅读
        getPraiseCommentView().text = StringBuilder().apply {
            // With approvals 5 and comments 3, both the approval part and the comment part appear.
            // With approvals 5 and comments 0, only the approval part appears. The read count is
            // used only when both counts are zero or less and it is not blank.
            if (item1.getQAInfo().approve_num > 0) {
                append(
                    StringUtil.formatCountWithSuffix(
                        item1.getQAInfo().approve_num,
                        false,
                        "赞同  "
                    )
                )
            }
            if (item1.getCommentNumLong() > 0L) {
                append(StringUtil.formatCountWithSuffix(item1.getCommentNumLong().toInt(), false, "评"))
            } else if (item1.getQAInfo().approve_num <= 0 && item1.getCommentNumLong() <= 0L) {
                val readCount = item1.getReadCount()
                if (!readCount.isNullOrBlank()) {
                    append("${StringUtil.formatCount(item1.getReadCount())}阅读")
                }
            }
        }
        // The view is made visible even when no count was appended and its text is empty.
        getPraiseCommentView().visibility = View.VISIBLE
    }

    // 优先展示主观点
    private fun getInfoTitleText(item1: Item, showMainPoint: Boolean) {
        getContentView().text = if (showMainPoint) {
            item1.getQAInfo().mainPoints
        } else {
            item1.getTitle()
        }
    }

    /**
     * 设置子卡宽
     *
     * @param width 子卡宽
     */
    fun setItemWidth(width: Int) {
        // Existing params keep their height and only their width is replaced. New params use the
        // given width and MATCH_PARENT height.
        val layoutParams = itemView.layoutParams ?: ViewGroup.MarginLayoutParams(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.width = width
        itemView.layoutParams = layoutParams
        itemView.requestLayout()
    }

}

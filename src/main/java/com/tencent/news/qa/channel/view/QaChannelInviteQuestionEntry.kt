/*
 * Binds a Q&A channel list cell that invites the user to answer a question. It shows the question
 * title, a pending-answer count, up to three avatars of users who joined, and a line of tips text.
 * onBindContent fills the views from the cell's Item. onReceiveWriteBackEvent later restyles the
 * title after the item is marked read. Child views are looked up lazily and reused for as long as
 * the holder lives.
 */
package com.tencent.news.qa.channel.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.util.applyTipsStyle
import com.tencent.news.qa.channel.ChannelResIdsB
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 问答频道邀请回答入口
 */
class QaChannelInviteQuestionEntry(view: View) : BaseNewsViewHolder<QaChannelWaitAnswerCell>(view) {

    /**
     * Each lazy lookup runs on first access, so recycled binds reuse the same view references.
     */
    private val questionTitle: TextView by lazy { findChildView(ResIds.title, view) }

    private val answerCount: TextView by lazy { findChildView(ChannelResIdsB.answerCount, view) }

    private val followUser1: RoundedAsyncImageView by lazy { findChildView(ChannelResIdsB.followUser1, view) }

    private val followUser2: RoundedAsyncImageView by lazy { findChildView(ChannelResIdsB.followUser2, view) }

    private val followUser3: RoundedAsyncImageView by lazy { findChildView(ChannelResIdsB.followUser3, view) }

    private val userTips: TextView by lazy { findChildView(ChannelResIdsB.userTips, view) }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent) {
        val item = currentData.item
        // The block marks the item read first and then reapplies the tips style to the title,
        // using the cell's own title.
        ListItemUtils.applyAlterToAudioEvent(event, item) {
            NewsReadStore.markItemRead(item)
            questionTitle.applyTipsStyle(item, currentData.title)
        }
    }

    override fun onBindContent(data: ListItemHolder?) {
        // If the cell or its item is null, the previous content is left as it is.
        val item = (data as QaChannelWaitAnswerCell?)?.item ?: return
        bindTitleAndAnswerCount(item)
        bindJoinUsers(item)
    }

    @SuppressLint("SetTextI18n")
    private fun bindJoinUsers(item: Item) {
        // The tips text gets a different left padding depending on whether any join-user avatars
        // come before it.
        if ((item.joinUser?.size ?: 0) > 0) {
            ViewUtils.setPaddingLeft(userTips, DimenUtils.getDimen(ResourceIds.joinUserTipsPadding))
        } else {
            ViewUtils.setPaddingLeft(userTips, DimenUtils.getDimen(ResourceIds.noJoinUserTipsPadding))
        }

        // safeGet gives null for missing indices, so a list of two users shows avatars 1 and 2 and
        // hides avatar 3.
        val firstUser = item.joinUser?.let { CollectionUtils.safeGet(it, 0) }
        val secondUser = item.joinUser?.let { CollectionUtils.safeGet(it, 1) }
        val thirdUser = item.joinUser?.let { CollectionUtils.safeGet(it, 2) }
        if (firstUser != null) {
            // Visibility is written only when it differs from the current value.
            followUser1?.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            SkinHelper.loadImageWithDefault(
                followUser1,
                firstUser.getHead_url(),
                firstUser.getHead_url(),
                ResIdsPrimary.defaultAvatar,
            )
            // With a nick of "A" and a followNum of 12, this yields "A 等12人想看". An empty nick
            // falls back to the generic tips.
            userTips.text = if (firstUser.nick.isNullOrEmpty()) {
                QaChannelTips.getTips()
            } else {
                "${firstUser.nick} 等${item.followNum}人想看"
            }
        } else {
            // With no first user, the first avatar is hidden and the tips text falls back to the
            // generic one.
            followUser1?.run { if (visibility != View.GONE) visibility = View.GONE }
            userTips.text = QaChannelTips.getTips()
        }
        if (secondUser != null) {
            followUser2?.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            SkinHelper.loadImageWithDefault(
                followUser2,
                secondUser.getHead_url(),
                secondUser.getHead_url(),
                ResIdsPrimary.defaultAvatar,
            )
        } else {
            followUser2?.run { if (visibility != View.GONE) visibility = View.GONE }
        }
        if (thirdUser != null) {
            followUser3?.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            SkinHelper.loadImageWithDefault(
                followUser3,
                thirdUser.getHead_url(),
                thirdUser.getHead_url(),
                ResIdsPrimary.defaultAvatar,
            )
        } else {
            followUser3?.run { if (visibility != View.GONE) visibility = View.GONE }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTitleAndAnswerCount(item: Item) {
        questionTitle.text = item.title
        // If "question_to_answer" is missing from extraProperty, the count defaults to "1".
        answerCount.text = "${item.extraProperty["question_to_answer"] ?: "1"}个问题等你来答"
        // The style is applied after the text is set, so it acts on the freshly bound title.
        questionTitle.applyTipsStyle(item, currentData.title)
    }
}

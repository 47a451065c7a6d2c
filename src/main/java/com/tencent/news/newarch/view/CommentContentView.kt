/*
 * Renders one comment as a ConstraintLayout. Assigning commentEntity resizes the side spacers and
 * then calls process(), which rebinds every child from that entity in a fixed order. Sub-views
 * such as the up/poke areas, user info, pictures and publish info get the entity itself and bind
 * on their own. Listeners are set once in the constructor and read whatever commentEntity holds
 * when they fire. They forward events through effectProcessor, and its setter passes the same
 * callback on to three child views.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tencent.news.autoreport.reportView
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.commentlist.CommentListLayouts
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.module.comment.constant.PublishErrorConstants
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.view.AuthorTag
import com.tencent.news.module.comment.view.bindAuthorTagText
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.CommentType
import com.tencent.news.newarch.data.hasQaGuide
import com.tencent.news.newarch.data.isSpecialGroup
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.oauth.GuestInfoCache
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.info.AvatarFrameWrapper
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qa.CommentPubEntryLimit
import com.tencent.news.res.ResColors
import com.tencent.news.commentlist.CommentListDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.simpletext.RichTextFactory

class CommentContentView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflateView(CommentListStrings.commentContentView, this, true)
        avatar.setOnClickListener {
            effectProcessor.invoke(CommentEvent.UserClick(commentEntity?.userInfo))
        }
        avatar.reportView("em_user_head")
        // With a QA guide present, the long-press is left unconsumed (false) and no event is sent.
        // Otherwise it is consumed and reported.
        content.setOnLongClickListener {
            if (commentEntity?.hasQaGuide().isNotTrue) {
                effectProcessor.invoke(CommentEvent.ContentLongClick(commentEntity, content))
                true
            } else {
                false
            }
        }
        // When a QA guide is present, taps are left to the clickable guide span that
        // processContent builds, so a plain content click sends nothing.
        content.setOnClickListener {
            if (commentEntity?.hasQaGuide().isNotTrue) {
                effectProcessor.invoke(CommentEvent.ContentClick(commentEntity, content))
            }
        }
        commentFoldArea.setOnClickListener {
            effectProcessor.invoke(CommentEvent.FoldAreaClick(commentEntity, commentFoldArea))
        }
        // Only this container is marked unimportant for accessibility; its children are still
        // judged on their own flags.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private val hotFlag: AsyncImageView by lazy { findViewById(ResIds.hotFlag) }

    private val topSpace: Space by lazy { findViewById(ResIds.topSpace) }

    private val leftSpace: Space by lazy { findViewById(ResIds.leftSpace) }

    private val rightSpace: Space by lazy { findViewById(ResIds.rightSpace) }

    private val leftContentSpace: Space by lazy { findViewById(CommentListIds.leftContentSpace) }

    private val avatar: PortraitView by lazy { findViewById(ResIds.avatar) }

    private val errorPublishTip: TextView by lazy { findViewById(CommentListIds.errorPublishTip) }

    private val pokeArea: CommentDownView by lazy { findViewById(CommentListIds.pokeArea) }

    private val upArea: CommentUpView by lazy { findViewById(CommentListIds.upArea) }

    private val recommendFlag: AsyncImageView by lazy { findViewById(CommentListIds.recommendFlag) }

    private val userInfo: CommentUserView by lazy { findViewById(CommentListIds.userInfo) }

    private val content: EmojiCustomEllipsizeTextView by lazy { findViewById(ResIds.content) }

    private val topic: TextView by lazy { findViewById(CommentListIds.topic) }

    private val picLayout: CommentPicView by lazy { findViewById(ResIds.picLayout) }

    private val pubInfo: CommentInfoView by lazy { findViewById(CommentListIds.pubInfo) }

    private val commentFoldArea: ViewGroup by lazy { findViewById(ResIds.commentFoldArea) }

    private val commentFoldHideGroup: Group by lazy { findViewById(CommentListIds.commentFoldHideGroup) }

    private val commentAuthorTag: AuthorTag by lazy { findViewById(ResIds.commentAuthorTag) }

    /**
     * The setter rebinds on every assignment, even when the same entity is set again. Assigning
     * null stores null, and process() then skips all binding, so the views keep showing the last
     * entity.
     */
    var commentEntity: CommentEntity? = null
        set(value) {
            field = value
            value?.let {
                // Only ORIGIN comments set leftContentSpace. Other types leave its width as it
                // was.
                if (it.commentType == CommentType.ORIGIN) {
                    ViewUtils.setWidthFromDimen(leftContentSpace, CommentListDrawables.commentLeftOffset)
                }
                ViewUtils.setWidthValue(leftSpace, it.leftSpace())
                ViewUtils.setWidthValue(rightSpace, it.rightSpace())
            }
            process()
        }

    /**
     * The default no-op drops any event raised before a real callback is assigned. The setter
     * passes the callback to upArea, pubInfo and userInfo, but not to pokeArea or picLayout.
     */
    var effectProcessor: (CommentUiState) -> Unit = {}
        set(value) {
            field = value
            upArea.effectProcessor = value
            pubInfo.effectProcessor = value
            userInfo.effectProcessor = value
        }

    /**
     * Every step reads the same entity. processUserInfo takes no argument and reads the field
     * directly, which gives the same value here.
     */
    private fun process() {
        commentEntity?.apply {
            processHotFlag(this)
            processAvatar(this)
            processErrorPublishTip(this)
            processUpAndPoke(this)
            processRecommendFlag(this)
            processUserInfo()
            processContent(this)
            processPic(this)
            processInfo(this)
            processAuthorTag(this)
            processFold(this)
        }
    }

    private fun processAuthorTag(it: CommentEntity) {
        bindAuthorTagText(commentAuthorTag, it.authorTag)
    }

    private fun processAvatar(it: CommentEntity) {
        // Special-group comments take the avatar frame from the cached guest info, meaning the
        // current user; other comments use the commenter's frame. The plain let, not ?.let, means
        // a wrapper is built even when the frame info is null.
        val portraitInfo = if (it.isSpecialGroup()) {
            GuestInfoCache.getGuestInfo()?.avatarFrameInfo.let {
                AvatarFrameWrapper(it)
            }
        } else {
            it.cmt_user?.avatarFrameInfo.let {
                AvatarFrameWrapper(it)
            }
        }
        avatar.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(it.sex))
        avatar.setVipTagImageHolder(CommentListLayouts.VIP_TAG_PLACEHOLDER)
        avatar.getPortrait().let { portrait ->
            portrait.setBatchResponse(true)
            portrait.setDisableRequestLayout(true)
        }
        // Origin comments get the larger MIDDLE1 portrait and replies get SMALL2. A null
        // vipTypeNew is passed as 0.
        avatar.setData(VipPortraitBuilder.create().setTag(it.avatar).setText(it.nick)
            .setVipResource(it.vipTypeNew ?: 0).setVipFlag(it.vipPlace)
            .setSizeConfig(if (it.commentType == CommentType.ORIGIN) PortraitSize.MIDDLE1 else PortraitSize.SMALL2)
            .setPortraitInfo(portraitInfo).build()
        )
    }

    private fun processContent(it: CommentEntity) {
        if (it.qaGuide != null) {
            // A link movement method is needed so the clickable span built below receives taps.
            content.setMovementMethod(LinkMovementMethod.getInstance())
            // The text is the body, then the guide word, then the resolved icon glyph. For
            // example, body "Nice" (4 chars), word "Ask" (3) and a 1-char icon give a length of 8,
            // so both selectRange calls below cover offsets 4 to 7.
            val str = it.content.orEmpty() + it.qaGuide!!.qaGuide?.word.orEmpty() + IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.qaGuideIcon))
            val simpleText = RichTextFactory.create(context, str)
            // The guide text and trailing icon after the comment body form the clickable link
            content.setText(
                simpleText.selectRange((it.content ?: "").length, str.length - 1)?.onClick {
                    effectProcessor.invoke(CommentEvent.QaPubEntryClick(it.qaGuide!!.qaItem, content))
                    // After the guide is tapped, the entry limit record is removed. Its key is the
                    // article type (defaulting to "0") and the article id (defaulting to empty).
                    CommentPubEntryLimit.instance.remove(it.item?.articleType ?: "0", it.articleId ?: "")
                }?.selectRange((it.content ?: "").length, str.length - 1)
                    ?.setTextColor(ResColors.qaGuideLinkColor)
                    ?.highlightLast(IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.qaGuideIcon)).toString())
                    ?.applyServiceFont()
            )
        } else {
            // The expanded state is kept on item.isForceExpand, so a comment the user expanded
            // stays expanded when the view is rebound. Text longer than 8 lines is cut with the
            // same label used for the expand button.
            content.setIsExpand(it.item?.isForceExpand.isTrue)
            content.setCustomEllipsize("全文")
            content.setCustomExpandBtnStr("全文")
            content.setMaxShowLine(8)
            ViewUtils.setTextValue(content, it.content ?: "")
            // The ellipsis tap does nothing unless the text can actually expand. When it can, the
            // flag is saved on the item before the view is refreshed.
            content.setEllipsizeClickListener { _, _ ->
                if (content.isCanExpand()) {
                    it.item?.isForceExpand = true
                    content.setIsExpand(true)
                    content.refreshExpand()
                }
            }
        }
    }

    private fun processErrorPublishTip(it: CommentEntity) {
        // A failed publish shows the tip unless its request matches the current publisher key
        if (it.commentGroupType == 5 && PublishErrorConstants.errorPublish == it.status &&
            (it.requestId.isNullOrEmpty() || it.requestId != CommentController.getInstance().getPublisherKey())
        ) {
            // The tip appears only when all three conditions hold. An empty or null requestId
            // counts as a mismatch, so the tip shows.
            errorPublishTip.visibility = View.VISIBLE
        } else {
            errorPublishTip.visibility = View.GONE
        }
    }

    /**
     * A disliked comment collapses to the fold area and hides the whole grouped body. Tapping the
     * fold area then sends FoldAreaClick from the constructor's listener.
     */
    private fun processFold(it: CommentEntity) {
        if (it.isDislike) {
            commentFoldArea.visibility = View.VISIBLE
            commentFoldHideGroup.visibility = View.GONE
        } else {
            commentFoldArea.visibility = View.GONE
            commentFoldHideGroup.visibility = View.VISIBLE
        }
    }

    /**
     * The hot badge loads separate day and night icons through SkinHelper, so it follows the
     * current skin.
     */
    private fun processHotFlag(it: CommentEntity) {
        if (it.isHot.isTrue) {
            hotFlag.visibility = View.VISIBLE
            SkinHelper.loadImageWithDefault(
                hotFlag,
                it.flagIcon,
                it.flagIconNight,
                0
            )
        } else {
            hotFlag.visibility = View.GONE
        }
    }

    /**
     * CommentInfoView binds itself from the entity and raises its own events through the
     * effectProcessor passed to it.
     */
    private fun processInfo(it: CommentEntity) {
        pubInfo.commentEntity = it
    }

    private fun processPic(it: CommentEntity) {
        picLayout.commentEntity = it
    }

    private fun processRecommendFlag(it: CommentEntity) {
        // Both the day and the night URL must be non-empty. If either one is missing, the flag is
        // hidden.
        if (StringUtil.isEmpty(it.recommendFlagDay) || StringUtil.isEmpty(it.recommendFlagNight)) {
            recommendFlag.visibility = View.GONE
        } else {
            recommendFlag.visibility = View.VISIBLE
            SkinHelper.loadImageWithDefault(
                recommendFlag,
                it.recommendFlagDay,
                it.recommendFlagNight,
                0
            )
        }
    }

    /**
     * The up and poke areas each read their own state from the entity. Only upArea gets
     * effectProcessor from this class.
     */
    private fun processUpAndPoke(it: CommentEntity) {
        upArea.commentEntity = it
        pokeArea.commentEntity = it
    }

    private fun processUserInfo() {
        userInfo.commentEntity = commentEntity
    }
}

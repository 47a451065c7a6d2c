/*
 * Draws a comment button that switches between comment mode and article mode. It keeps the last
 * comment count in commentNum and the mode in isComment. updateCommentNum stores the count, picks
 * one of three icon codes from mActionButtonConfig and the button text, then calls applyTheme. The
 * dark and light handlers recolor the icon from the stored count using two remote hot-discussion
 * limits. The layout switchers set isComment before they re-render, so the icon and text follow
 * the new mode.
 */
package com.tencent.news.actionbar.commentButton

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.actionbar.ActionBarResources
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.ActionButtonDescriber
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

class CommentActionButton : NumActionButton {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        // A secondary constructor body runs after the property initializers, so comment mode is
        // the starting state even though isComment is initialized to false below.
        isComment = true
    }

    var icon: IconFontView? = null

    var isComment = false

    var commentNum: Int? = null

    /**
     * The branches run from the larger remote limit down, so a count at or above both limits takes
     * the first branch. Any negative count, such as -1 for forbidden, falls to else. A null count
     * leaves the colors unchanged. Each branch applies two color resources to the icon in turn.
     */
    private fun setBottomDarkRes(commentNum: Int?) {
        commentNum?.let { num ->
            when {
                num >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit() -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_DISABLED_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_SECONDARY_COLOR)
                }
                num >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit() -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_DISABLED_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_SECONDARY_COLOR)
                }
                num > 0 -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_TEXT_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_DIVIDER_COLOR)
                }
                num == 0 -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_TEXT_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_QUATERNARY_COLOR)
                }
                else -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_HIGHLIGHT_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_HIGHLIGHT_COLOR)
                }
            }
        }
    }

    /**
     * This has the same thresholds as the dark handler, but a positive count below the limits
     * applies only one color, and so does zero.
     */
    private fun setBottomLightRes(commentNum: Int?) {
        commentNum?.let { num ->
            when {
                num >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit() -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_PRESSED_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_PRIMARY_COLOR)
                }
                num >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit() -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_PRESSED_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_PRIMARY_COLOR)
                }
                num > 0 -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_BG_COLOR)
                }
                num == 0 -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_TERTIARY_COLOR)
                }
                else -> {
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_SELECTED_COLOR)
                    SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_SELECTED_COLOR)
                }
            }
        }
    }

    /**
     * The icon is recolored from the stored commentNum, so a count must already have passed
     * through updateCommentNum.
     */
    override fun applyDarkModeTheme() {
        setBottomDarkRes(commentNum)
    }

    override fun applyNormalTheme() {
        setBottomLightRes(commentNum)
    }

    /**
     * If commentNum is null, the re-render is skipped and the icon keeps its earlier code, but the
     * description and theme are still updated.
     */
    fun changeToArticleLayout(isArticleBoxEnabled: Boolean, fontScale: Float) {
        isComment = false
        updateCommentNum(commentNum)
        ActionButtonDescriber.setCommentDescription(this, "正文")
        applyTheme()
    }

    fun changeToCommentLayout(isArticleBoxEnabled: Boolean, fontScale: Float) {
        isComment = true
        updateCommentNum(commentNum)
        ActionButtonDescriber.setCommentDescription(this, "评论")
        applyTheme()
    }

    override fun initView() {
        super.initView()
        icon = iconView as? IconFontView
    }

    /**
     * Hiding means switching to article mode with neutral arguments.
     */
    fun hideCommentWrapper() {
        changeToArticleLayout(false, 0f)
    }

    override fun setActionButtonPresenter(actionButtonPresenter: ActionButtonPresenter?) {
        super.setActionButtonPresenter(actionButtonPresenter)
        // The text view shows the presenter's button id; a null presenter makes that text null.
        text?.text = actionButtonPresenter?.getButtonId()
    }

    /**
     * A null num does nothing and keeps the previous count. In comment mode, 1234 shows the
     * formatted count with iconCode, 0 keeps the label, and -1 gives the forbid icon with the
     * label in either mode.
     */
    fun updateCommentNum(num: Int? = 0) {
        num?.let {
            commentNum = it
            var commentText = "评论"
            // -1 means commenting is forbidden
            if (it == -1) {
                icon?.text = mActionButtonConfig.iconfontConfig.forbidIconCode
            } else if (isComment) {
                commentText = if (it > 0) StringUtil.formatInt(it) else "评论"
                icon?.text = mActionButtonConfig.iconfontConfig.iconCode
            } else {
                commentText = "正文"
                icon?.text = mActionButtonConfig.iconfontConfig.replaceIconCode
            }

            updateNum(commentText)
            applyTheme()
        }
    }

    /**
     * This only reads isComment, so it reports article mode after changeToArticleLayout or
     * hideCommentWrapper.
     */
    val isCommentVisible: Boolean
        get() = isComment
}

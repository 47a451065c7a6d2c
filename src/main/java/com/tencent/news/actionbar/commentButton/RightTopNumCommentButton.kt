/*
 * Comment action button with an icon and a count badge that sits over the icon's right edge.
 * setCommentNum is the entry point: it sets visibility, formats the text and measures it, sizes
 * and positions the badge, and then styles the badge and icon. The styling depends on the count,
 * on enableHotMode and on two remote hot thresholds. The presenter, linked through bindPresenter,
 * provides the state used for icon colors. enableHotMode is read during setCommentNum, so set it
 * before calling that method.
 */
package com.tencent.news.actionbar.commentButton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.actionbar.ActionBarResources
import com.tencent.news.actionbutton.AbsSuperButton
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.utils.UiTextUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class RightTopNumCommentButton<Data : ButtonData> constructor(
    context: Context, buttonType: ButtonType,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsSuperButton<Data>(context, attrs, defStyleAttr) {

    private var tvCommentNum: TextView? = null
    private var tvCommentIcon: IconFontView? = null
    private var buttonRoot: ViewGroup? = null
    /**
     * Set only at construction; it chooses the layout inflated in init and returned by
     * getLayoutRes.
     */
    var buttonType: ButtonType
        private set
    /**
     * When false, setCommentNum hides the icon and the count and skips all text and styling work;
     * a change takes effect on the next setCommentNum call.
     */
    var enableHotMode: Boolean = false
    /**
     * Stays null unless bindPresenter receives a CommentButtonPresenter2; while null, the icon
     * uses the non-transit colors.
     */
    override var presenter: CommentButtonPresenter2<Data>? = null

    init {
        this.buttonType = buttonType
        LayoutInflater.from(context).inflate(buttonType.layout, this, true)
        this.tvCommentNum = findViewById(ResIds.COMMENT_NUM)
        tvCommentIcon = findViewById(ResIds.ICON_COMMENT)
        // The number is excluded from accessibility services, so it is not announced as a separate
        // element.
        tvCommentNum?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // Lets the badge draw outside this view's bounds, since its left margin is computed from
        // the icon width and the badge width.
        setClipChildren(false)
    }

    /**
     * Does nothing for a zero count or a null view. Center mode pads both top and bottom with
     * commentNumPadding; otherwise it aligns text bottom-center and pads only the bottom, leaving
     * any earlier top padding in place.
     */
    private fun fitCommentNumGravity(tvCommentNum: TextView?, needCenterGravity: Boolean, commentNum: Long) {
        tvCommentNum?.let {
            if (commentNum != 0L) {
                if (needCenterGravity) {
                    it.gravity = Gravity.CENTER
                    val bottomPadding = DimenUtils.getDimen(ResourceIds.commentNumPadding)
                    ViewUtils.setPaddingBottom(tvCommentNum, bottomPadding)
                    ViewUtils.setPaddingTop(tvCommentNum, bottomPadding)
                } else {
                    it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    ViewUtils.setPaddingBottom(tvCommentNum, DimenUtils.getDimen(ResourceIds.commentNumPadding))
                }
            }
        }
    }

    private fun setCommentIconStyle(commentNum: Long) {
        // True only when a presenter is bound and its state is 1.
        val isTransitState = presenter != null && presenter?.state == 1
        // Config colors are considered only when the config reports its icon color as valid.
        val iconfontConfig = buttonConfig?.iconfontConfig?.takeIf {
            it.isIconColorValid
        }
        // 评论数达到任一热评阈值即视为热评
        val isGeHotHot = commentNum >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit() || commentNum >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit()
        val icon = tvCommentIcon
        // Precedence: configured colors win over hot styling, hot styling wins over the plain
        // count colors, and negative counts fall through to the last branch.
        if (iconfontConfig?.useConfigColor4Comment == true) {
            SkinHelper.setTextColors(icon, Color.parseColor(iconfontConfig.iconColor), Color.parseColor(iconfontConfig.nightIconColor))
        } else if (enableHotMode && isGeHotHot) { //显示热评
            if (isTransitState) {
                SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_DISABLED_COLOR) //"全资讯态"
            } else {
                SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_PRESSED_COLOR)
            }
        } else if (commentNum >= 0) { //显示评论数
            if (isTransitState) {
                SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_TEXT_COLOR) //"全资讯态"
            } else {
                SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_ICON_COLOR)
            }
        } else {
            if (isTransitState) {
                SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_HIGHLIGHT_COLOR) //"全资讯态"
            } else {
                SkinHelper.setTextColorRes(icon, ActionBarResources.ACTION_BAR_SELECTED_COLOR)
            }
        }
    }

    // 设置评论数字背景和数字颜色
    private fun setCommentNumStyle(commentNum: Long) {
        val tvCommentNum = tvCommentNum
        var colorResId: Int
        if (!enableHotMode) {
            fitCommentNumGravity(tvCommentNum, true, commentNum)
            SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_BUTTON_ID)
            ViewUtils.setTopMarginFromDimen(tvCommentNum, ResourceIds.commentNumTopMargin)
            colorResId = ActionBarResources.ACTION_BAR_BG_COLOR
        } else {
            when {
                commentNum >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit() -> { //热热
                    fitCommentNumGravity(tvCommentNum, false, commentNum)
                    // Reads the badge text, so the text must be set before this runs;
                    // setCommentNum does that.
                    if (shouldUseLongBgRes()) {
                        SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_MARGIN)
                    } else {
                        SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_PADDING)
                    }
                    ViewUtils.setTopMarginFromDimen(tvCommentNum, ResourceIds.hotCommentNumTopMargin)
                    colorResId = ActionBarResources.ACTION_BAR_PRIMARY_COLOR
                }

                commentNum >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit() -> { //热
                    fitCommentNumGravity(tvCommentNum, false, commentNum)
                    if (shouldUseLongBgRes()) {
                        SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_TEXT_SIZE)
                    } else {
                        SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_ICON_SIZE)
                    }
                    ViewUtils.setTopMarginFromDimen(tvCommentNum, ResourceIds.hotCommentNumTopMargin)
                    colorResId = ActionBarResources.ACTION_BAR_PRIMARY_COLOR
                }

                commentNum > 0 -> {
                    // ===== 普通态 =====
                    fitCommentNumGravity(tvCommentNum, true, commentNum)
                    SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_BUTTON_ID)
                    ViewUtils.setTopMarginFromDimen(tvCommentNum, ResourceIds.commentNumTopMargin)
                    colorResId = ActionBarResources.ACTION_BAR_BG_COLOR
                }

                // A zero count leaves the top margin unchanged, and fitCommentNumGravity does
                // nothing here. Negative counts below change only the text color.
                commentNum == 0L -> {
                    // ===== 零评论 =====
                    fitCommentNumGravity(tvCommentNum, true, commentNum)
                    SkinHelper.setViewBackgroundRes(tvCommentNum, ActionBarResources.ACTION_BAR_HEIGHT)
                    colorResId = ActionBarResources.ACTION_BAR_TERTIARY_COLOR
                }

                else -> colorResId = ActionBarResources.ACTION_BAR_SELECTED_COLOR
            }
        }

        // Every branch reaches this line, so the text color is always updated.
        SkinHelper.setTextColorRes(tvCommentNum, colorResId)
    }

    /**
     * 动态判断是否使用长背景资源
     */
    private fun shouldUseLongBgRes(): Boolean {
        val text = tvCommentNum?.text.toString()
        // Counts from 1 to 9999 give at most four characters and always get the short background;
        // only text from formatLongCount (counts of 10000 and up) can reach seven.
        return StringUtil.safeLength(text) >= 7
    }

    override fun bindPresenter(presenter: ButtonPresenter<Data>) {
        // A safe cast: any other presenter type leaves presenter null.
        this.presenter = presenter as? CommentButtonPresenter2<Data>
    }

    /**
     * Only stored and returned; this class never reads buttonRoot itself.
     */
    fun getButtonRoot(): ViewGroup? = buttonRoot

    fun setButtonRoot(button: ViewGroup?) {
        buttonRoot = button
    }

    override fun getLayoutRes(): Int = buttonType.layout

    /**
     * Alpha requests are ignored, so the button keeps its current transparency.
     */
    override fun setButtonAlpha(alpha: Float) {}

    fun setCommentNum(commentNum: Long) {
        ViewUtils.setVisibilityValue(tvCommentNum, View.VISIBLE)
        // Non-hot mode hides both views and returns without setting text, width or styles.
        if (!enableHotMode) {
            ViewUtils.setVisibleOrGone(tvCommentIcon, false)
            ViewUtils.setVisibleOrGone(tvCommentNum, false)
        } else {
            ViewUtils.setVisibleOrGone(tvCommentIcon, true)
            ViewUtils.setVisibleOrGone(tvCommentNum, true)
            var numText = ""
            var width = 0
            // Large counts use formatLongCount. The width is measured with two trailing spaces and
            // is never less than ACTION_BAR_SUBTITLE_STYLE.
            if (commentNum >= 10000L) {
                numText = StringUtil.formatLongCount(commentNum)
                val measuredWidth: Float = UiTextUtils.measureTextWidth(
                    "$numText  ", ActionBarResources.ACTION_BAR_BADGE_STYLE
                )
                width = Math.max(ActionBarResources.ACTION_BAR_SUBTITLE_STYLE, ActionBarResources.ACTION_BAR_DIVIDER_HEIGHT + measuredWidth.toInt())
            } else if (commentNum >= 1000L) {
                numText = commentNum.toString() + ""
                val measuredWidth: Float = UiTextUtils.measureTextWidth(numText, ActionBarResources.ACTION_BAR_BADGE_STYLE)
                width = ActionBarResources.ACTION_BAR_ICON_STYLE + measuredWidth.toInt()
            } else if (commentNum <= 0) {
                ViewUtils.setVisibleOrGone(tvCommentIcon, false)
                ViewUtils.setVisibleOrGone(tvCommentNum, false)
            } else {
                numText = commentNum.toString() + ""
                val measuredWidth: Float = UiTextUtils.measureTextWidth(numText, ActionBarResources.ACTION_BAR_BADGE_STYLE)
                width = ActionBarResources.ACTION_BAR_ICON_STYLE + measuredWidth.toInt()
            }

            ViewUtils.setWidthValue(tvCommentNum, width)
            ViewUtils.setTextValue(tvCommentNum, numText)
            // Puts the badge's center at the icon's right edge minus commentNumOffset. For
            // example, an icon 60 wide, a badge 40 wide and an offset of 4 give 60 - 20 - 4 = 36.
            // The result depends on the icon having been measured.
            val leftMargin = ViewUtils.getMeasuredWidthSafe(tvCommentIcon) - width / 2 - DimenUtils.getDimen(
                ResourceIds.commentNumOffset
            )
            ViewUtils.setLeftMargin(tvCommentNum, leftMargin)

            // 颜色设置
            setCommentNumStyle(commentNum)
            setCommentIconStyle(commentNum)
        }
    }
}

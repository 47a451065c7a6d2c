/*
 * Builds a horizontal row of badges for a commenter: a VIP icon, a medal and an author label, in
 * that left-to-right order. tryShow clears the row and hides it, then runs the three helpers in
 * turn. Each helper adds its view and makes the row visible only when its own condition holds, so
 * the row stays GONE when none of them apply.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.commentlist.CommentListDrawables
import com.tencent.news.data.containsArticleType233
import com.tencent.news.extension.isTrue
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.setImageViewRes
import com.tencent.news.ui.listitem.ListImageUtils.isRightAlign
import com.tencent.news.ui.medal.view.OneMedalView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class UserRightLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val vipIcon by lazy { AsyncImageView(context) }

    private val labelIcon by lazy { AsyncImageView(context) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun tryShowVip(comment: CommentEntity) {
        // Both the day and night icon values must be non-empty and the placement must pass
        // isRightAlign; if any check fails the icon stays hidden.
        if (!StringUtil.isEmpty(comment.vipIcon) && !StringUtil.isEmpty(comment.vipIconNight) && isRightAlign(comment.vipPlace)) {
            visibility = View.VISIBLE
            vipIcon.run {
                visibility = View.VISIBLE
                // vipIcon is created once and reused, so adding it again works only because
                // tryShow has already removed it from the row.
                addView(
                    this,
                    ViewGroup.LayoutParams(
                        DimenUtils.dimenPx(CommentListDrawables.menuIconDefaultWidth),
                        DimenUtils.dimenPx(CommentListDrawables.menuIconDefaultHeight)
                    )
                )
            }
        } else {
            vipIcon.visibility = View.GONE
        }
    }

    private fun tryShowMedal(guestInfo: GuestInfo?) {
        // A new medal view is made on each call, and this row itself is passed to
        // setMedalFromUserRightLabel.
        val oneMedalView = OneMedalView(context, false)
        if ((guestInfo?.isShowMedal()).isTrue()) {
            visibility = View.VISIBLE
            oneMedalView.setMedalFromUserRightLabel(guestInfo!!, this)
            oneMedalView.setBossFrom("comment")
        } else {
            oneMedalView.visibility = View.GONE
        }
    }

    private fun tryShowLabel(comment: CommentEntity, guestInfo: GuestInfo?) {
        val targetInfo = GuestInfoUtils.getGuestInfo(comment.item)
        // The label shows only when the guest info taken from the comment's item matches the given
        // guestInfo.
        if (GuestInfoUtils.isSameUser(targetInfo, guestInfo)) {
            visibility = View.VISIBLE
            labelIcon.visibility = View.VISIBLE
            addView(labelIcon)
            // Space the label from any icon added before it
            if (childCount > 1) {
                ViewUtils.setLeftMarginFromDimen(labelIcon, com.tencent.news.res.R.dimen.D4)
            }

            val resId = if (comment.item?.containsArticleType233().isTrue()) {
                ResIdsPrimary.authorLabelIconSpecial
            } else {
                ResIdsPrimary.authorLabelIcon
            }
            labelIcon.setImageViewRes(resId)
        }
    }

    fun tryShow(commentInfo: CommentEntity, guestInfo: GuestInfo?) {
        // Clearing first keeps repeated binds from stacking duplicate views in the row.
        removeAllViews()

        // The row starts hidden, and each helper that adds content sets it back to VISIBLE.
        visibility = View.GONE
        tryShowVip(commentInfo)
        tryShowMedal(guestInfo)
        tryShowLabel(commentInfo, guestInfo)
    }
}

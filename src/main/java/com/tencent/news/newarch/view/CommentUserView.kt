/*
 * Renders a comment author's header row: the nickname, a right label, a VIP description and, when
 * the comment replies to another user, that user's nick and label. Assigning commentEntity rebinds
 * every child view at once. Taps on the nickname are passed out through effectProcessor as a
 * UserClick event. The layout is inflated in init before any child lookup, so the lazy view fields
 * resolve only after inflation.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.utils.text.StringUtil

class CommentUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment calls process(). Assigning null leaves the previously bound content on
     * screen.
     */
    var commentEntity: CommentEntity? = null
        set(value) {
            field = value
            process()
        }

    /**
     * Defaults to a no-op, so nickname clicks are dropped until a handler is assigned.
     */
    var effectProcessor: (CommentUiState) -> Unit = {}

    private val userName: TextView by lazy { findViewById(ResIds.userName) }
    private val userLabel: UserRightLabel by lazy { findViewById(CommentListIds.userLabel) }
    private val separator: IconFontView by lazy { findViewById(CommentListIds.separator) }
    private val replyUserName: TextView by lazy { findViewById(CommentListIds.replyUserName) }
    private val replyGroup: Group by lazy { findViewById(CommentListIds.replyGroup) }
    private val replyUserLabel: UserRightLabel by lazy { findViewById(CommentListIds.replyUserLabel) }
    private val vipDesc: TextView by lazy { findViewById(ResIds.vipDesc) }

    init {
        // This must come before the click listener is set, because userName lazily finds a view
        // that exists only after inflation.
        inflateView(CommentListStrings.commentUserLayout, this, true)

        // 评论人昵称点击事件
        userName.setOnClickListener {
            // commentEntity is read at click time, so the event carries the currently bound user,
            // or null when nothing is bound.
            effectProcessor(CommentEvent.UserClick(commentEntity?.userInfo))
        }
        userName.reportElementView("em_user_nick")
    }


    private fun process() {
        commentEntity?.let { info ->
            userName.text = info.nick
            userLabel.tryShow(info, info.userInfo)
            ListImageUtils.setTextIfNotEmpty(vipDesc, info.vipDesc)

            // The reply group shows only when parentUserInfo is non-null and parentNick is
            // non-empty. In every other case it is hidden, which also clears a reply left over
            // from an earlier binding.
            info.parentUserInfo?.let { parentUserInfo ->
                if (StringUtil.isEmpty(info.parentNick)) {
                    replyGroup.visibility = View.GONE
                } else {
                    replyGroup.visibility = View.VISIBLE
                    replyUserName.text = info.parentNick
                    replyUserLabel.tryShow(info, parentUserInfo)
                }
            } ?: run {
                replyGroup.visibility = View.GONE
            }
        }
    }

}

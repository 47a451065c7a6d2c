/*
 * A comment-section header cell that inflates its own layout, shows the comment count and the
 * current guest's portrait, and turns taps into page events. The init block inflates the layout
 * before anything reads the lazy child views. regStateObserver watches two parts of QaCellState:
 * commentState sets the count text and its accessibility label, and hasLogin rebuilds the
 * portrait. Taps on the input and on the portrait are sent to the shared viewModel rather than
 * handled here.
 */
package com.tencent.news.qa.view.cell.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.view.ViewUtils

class QaCommentHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    /**
     * Each child is found on first access, so the lookups happen only after init has inflated the
     * layout into this view.
     */
    private val commentNum: TextView by lazy { ViewExtKt.findChildView(QaColorIds.colorSlot40, this) }
    private val commentTitle: View by lazy { ViewExtKt.findChildView(QaColorIds.colorSlot46, this) }
    private val inputWrapper: ViewGroup by lazy { ViewExtKt.findChildView(QaColorIds.colorSlot55, this) }
    private val input: TextView by lazy { ViewExtKt.findChildView(QaColorIds.colorSlot57, this) }
    private val mainHeader: PortraitView by lazy { ViewExtKt.findChildView(QaColorIds.colorSlot59, this) }

    init {
        ViewExtKt.inflateView(QaDimenIds.dimenSlot16, this, true)
        // The reply flow itself is left to whatever consumes the dispatched event.
        input.setOnClickListener {
            viewModel.dispatch(QaPageEvent.ReplyComment(context, null))
        }
    }

    override fun regStateObserver() {
        // With uniqueOnly, the block runs only when commentState changes, not on every state
        // emission.
        viewModel.onEach(QaCellState::commentState, uniqueOnly()) {
            // A null or "0" count shows blank text, while "12" shows "12". The content description
            // still uses the raw value, so "0" is read as "0条评论".
            commentNum.text = if (it.totalCount != null && "0" != it.totalCount) it.totalCount else ""
            ViewUtils.setContentDescriptionValue(commentTitle, it.totalCount.orEmpty() + "条评论")
        }
        // Each login change resets the placeholder and rebuilds the portrait from the current
        // guest info. Missing info falls back to empty strings and 0.
        viewModel.onEach(QaCellState::hasLogin, uniqueOnly()) {
            mainHeader.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(""))
            val info = UserInfoManager.getGuestInfo()
            mainHeader.setData(
                VipPortraitBuilder.create4().setTag(info?.head_url ?: "")
                    .setVipResource(info?.vipTypeNew ?: 0)
                    .setVipFlag(info?.vip_place ?: "")
                    .setSizeConfig(PortraitSize.MIDDLE1)
                    .setClickable(false)
                    .build()
            )
            // The listener is set again on each emission and replaces the previous one.
            mainHeader.setOnClickListener {
                viewModel.dispatch(QaPageEvent.GoToUserCenterWithCheckLogin(context))
            }
        }
    }

}

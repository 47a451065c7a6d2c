/*
 * Shows one message the user sent in the AIGC chat. The constructor inflates a style layout into
 * the view itself and sets up a long-press listener on the message text. setData then fills in the
 * current user's name and avatar, puts the response's local message in the text view and reports
 * an exposure event. The presenter is replaced on every bind, so a long press always goes to the
 * last bound presenter.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.aigc.AigcChatAdapter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.msg.MsgLayoutIds
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.res.ResIds

/**
 * 发送的消息布局
 */
class AigcChatSendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), AigcChatAdapter.AigcDataBinder {
    /**
     * These lookups are lazy so they only run after init has inflated the layout; contentTv is
     * first read in init, just after the inflate.
     */
    private val nameTv: TextView by lazy { findViewById<TextView>(ResIds.nameText) }
    private val headView: AsyncImageView by lazy { findViewById(ResIds.headImage) }
    private val contentTv: TextView by lazy { findViewById(ResIds.contentText) }
    private var presenter: AigcChatPresenter? = null

    init {
        inflateFromGroup(MsgStyleIds.styleId21, this, true)

        // 长按消息内容时交给 presenter 展示操作栏
        contentTv.setOnLongClickListener {
            // The text is handed over as a lambda, so the presenter reads it only when it needs
            // it. Returning true consumes the long press even when no presenter is bound yet.
            presenter?.showActionBar { contentTv.text.toString() }
            true
        }
    }

    override fun setData(resp: AigcCommonResp, presenter: AigcChatPresenter) {
        this.presenter = presenter

        val userInfo = UserInfoManager.buildUserInfo("我")
        // If buildUserInfo returns null, the name text is set to null.
        nameTv.text = userInfo?.nick
        headView.setUrl(UserInfoManager.getHeadUrl(), ImageType.LIST_ICON_IMAGE, MsgLayoutIds.layoutId01)
        contentTv.text = resp.localMsg

        reportExposureFull("em_dialog", false, true) {
            // is_user_self is always 1 here because this view only shows the user's own messages;
            // the unique id is the prefix "send: " followed by msgId.
            it.putParam("is_user_self", 1)
            it.putParam("dialog_type", typeTag(resp.type))
            it.setUniqueId("send: ${resp.msgId}")
        }
    }
}

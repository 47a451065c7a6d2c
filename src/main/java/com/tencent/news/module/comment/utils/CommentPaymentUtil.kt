/*
 * Binds a comment header onto column items and provides the login and access checks its click
 * handling uses. bindCommentHeader adds, reuses or removes a CommentHeaderView in a group. On a
 * click, the header resolves ColumnPayApi and then does one of three things: it opens the publish
 * dialog, shows a not-opened toast to a logged-in user, or starts a login guide.
 */
@file:JvmName("CommentPaymentUtil")

package com.tencent.news.module.comment.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.login.LoginGuard
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.isFreeToRead
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.module.comment.CommentItemInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.payment.CommentHeaderView
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.api.VipStringIds
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 是否需要去处理付费列表
 */
fun isPaymentRequired(item: Item?): Boolean {
    return false
}

/**
 * 未登录时弹出登录引导，返回当前是否已登录
 */
fun loginIfNeeded(context: Context, loginFrom: String = "common", listener: LoginGuard.SuccessListener?): Boolean {
    // The login guide starts only when no guest info exists. The return value reflects the state
    // before the guide ran, so a caller gets false even if login later succeeds through the
    // listener.
    val hasGuestInfo = GuestInfoUtils.hasGuestInfo()
    if (!hasGuestInfo) {
        val loginGuard = LoginGuard(ResourceIdTable.login_tip, loginFrom, listener)
        loginGuard.checkLoginStrict(context)
    }
    return hasGuestInfo
}

/**
 * 内容是否免费可读：
 * 1. 专栏免费可读（老专栏逻辑）
 * 2. 付费专栏免费可读
 * 3. 付费文章免费可读
 */
fun isItemAccessible(columnPayApi: ColumnPayApi, item: Item?): Boolean {
    // The three checks are OR-ed and short-circuit: a column item, a tag whose column attribute
    // has isFree equal to 1, or payment info that reports free to read. A null item makes the last
    // two checks false through the safe calls.
    return columnPayApi.isColumnItem(item) ||
        (QnKmmModelCompat.compatTagInfo(item?.tagInfoItem)?.columnAttr?.isFree == 1) ||
        item?.paymentColumnInfo?.paymentInfo?.isFreeToRead().isTrue()
}

fun bindCommentHeader(commentInfo: CommentItemInfo, group: ViewGroup) {
    val item = commentInfo.item
    val channel = commentInfo.channel

    // The header is removed, and nothing else happens, unless the divider is shown and the tag
    // info marks the item as a column. A null isColumn result counts as not a column.
    if (!commentInfo.isShowDivider() || QnKmmModelCompat.compatTagInfo(item?.tagInfoItem).isColumn().isNotTrue()) {
        ViewUtils.removeViewById(group, ResIds.comment_header_view)
        return
    }
    // An existing header with this id is reused, so repeated binds do not stack views. A new
    // header is created at full width and given the id so that later binds and removals can find
    // it.
    var view = group.findViewById<CommentHeaderView>(ResIds.comment_header_view)
    if (view == null) {
        view = CommentHeaderView(group.context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.id = ResIds.comment_header_view
        group.addView(view, layoutParams)
        ViewUtils.setTopMarginFromDimen(view, ResourceIds.news_detail_20_margin)
    }

    view.setData(channel)
    {
        onCommentHeaderClick(item, group, channel, it)
    }
}

private fun onCommentHeaderClick(item: Item?, group: ViewGroup, channel: String?, it: View) {
    EventCollector.getInstance().onViewClickedBefore(it)
    if (!ColumnPayApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    // When no ColumnPayApi implementation is found, the click does nothing beyond the two
    // event-collector calls.
    val columnPayApi = Services.get(ColumnPayApi::class.java, "_default_impl_", null) as ColumnPayApi?
    if (columnPayApi != null) {
        // Accessible items open the publish dialog with the extras of a comment intent built for
        // this channel and item. If the intent is null, the dialog receives null extras.
        if (isItemAccessible(columnPayApi, item)) {
            if (!PublishNavigator::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            val publishNavigator = Services.get(PublishNavigator::class.java, "_default_impl_", null) as PublishNavigator?
            publishNavigator?.openPublishDialog(group.context, publishNavigator.buildCommentIntent(null, channel, item)?.extras)
        } else if (UserInfoManager.getUserInfo().isMainAvailable) {
            // 已登录但不可访问时提示
            ToastHelper2.getInstance().showWithDuration(AppUtil.getString(
                VipStringIds.column_not_opened), 0)
        } else {
            // 未登录时先引导登录
            loginIfNeeded(it.context, listener = { onLoginFinished() })
        }
    }
    // onViewClickedBefore at the start and this call bracket the whole handling of the click.
    EventCollector.getInstance().onViewClicked(it)
}

private fun onLoginFinished() {
    // 登录完成后无需额外处理
}

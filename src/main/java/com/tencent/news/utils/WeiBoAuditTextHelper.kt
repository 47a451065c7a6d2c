/*
 * Sets a Weibo audit label on a TextView from an item's weiboStatus. An auditing status gets one
 * style and text, a failed status gets another, and any other status hides the label. A remote
 * switch can hide the label entirely.
 */
@file:JvmName("WeiBoAuditTextHelper")

package com.tencent.news.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.news.config.WeiBoStatus
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.remotevalue.RemoteValueConfig

fun bindAuditStatus(context: Context, item: Item?, tv: TextView?) {
    if (tv == null) return
    if (RemoteValueConfig.isWeiboAuditStatusDisabled()) {
        tv.visibility = View.GONE
        return
    }

    // A null item or status is treated as 1 for both checks; the auditing check runs first, so it
    // wins if both would match.
    if (WeiBoStatus.isWeiBoAuditing(item?.weiboStatus ?: 1)) {
        tv.visibility = View.VISIBLE
        tv.background = ContextCompat.getDrawable(context, ResIdsPrimary.bg_weibo_audit)
        tv.setTextColor(tv.resources.getColor(AttrRes2.weibo_auditing_text))
        tv.text = "审核中"
    } else if (WeiBoStatus.isWeiBoAuditFailed(item?.weiboStatus ?: 1)) {
        tv.visibility = View.VISIBLE
        tv.background = ContextCompat.getDrawable(context, ResIdsPrimary.bg_weibo_audit_failed)
        tv.setTextColor(tv.resources.getColor(AttrRes2.weibo_audit_failed_text))
        tv.text = "审核未通过"
    } else {
        tv.visibility = View.GONE
    }
}

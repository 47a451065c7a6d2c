@file:JvmName("PreBindPolicy")

package com.tencent.news.framework.list.prebind

import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.perf.dog.robust.isEnableVhPreBindAsync

/**
 * 判断 VH 是否需要重新 bindData：位置变化即 rebind。
 */
fun needsRebind(vh: BaseViewHolder<*>, position: Int): Boolean {
    // Any position change forces a rebind, including a holder reused at a new index with the same
    // data.
    return isIndexChanged(vh, position)
}

/**
 * 是否启用 VH preBind：holder 非空、开关打开（[isEnableVhPreBindAsync]），
 * 且命中白名单（[ListPreBindWhiteList.isWhiteListed]）。
 */
fun isPreBindEnabled(holder: ListItemHolder?): Boolean {
    // Short-circuits on a null holder, so the switch and the whitelist are never consulted for it.
    return holder != null && isEnableVhPreBindAsync && ListPreBindWhiteList.isWhiteListed(holder)
}

/**
 * 给日志打 mode 前缀用：启用 preBind 时为 `"PreBind"`，否则为 `"PreCreate"`。
 */
fun getPreBindMode(holder: ListItemHolder?): String {
    return if (isPreBindEnabled(holder)) "PreBind" else "PreCreate";
}

/**
 * 位置是否变化的简单判定。
 */
fun isIndexChanged(vh: BaseViewHolder<*>, position: Int): Boolean {
    // A holder that was never bound counts as changed unless its bound position (position8) equals the
    // requested position.
    return vh.position8 != position
}

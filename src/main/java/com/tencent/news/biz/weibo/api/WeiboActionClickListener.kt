/*
 * A View.OnClickListener that adds a separate onActionClick callback beside onClick.
 */
package com.tencent.news.biz.weibo.api

import android.view.View

interface WeiboActionClickListener : View.OnClickListener {
    fun onActionClick()
}

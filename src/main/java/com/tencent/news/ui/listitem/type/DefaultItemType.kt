/*
 * Inline video list item that only swaps in its own default layout resource.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.ResourceIdBlockA

/**
 * @description: 定义默认的类型
 */
class DefaultItemType(context: Context) : InlineVideoListItemView(context) {

    override fun getLayoutId() = ResourceIdBlockA.defaultItemTypeLayout
}

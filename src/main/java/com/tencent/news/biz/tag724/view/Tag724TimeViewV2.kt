/*
 * A variant that only swaps the inflated layout for layoutIdV2, keeping the base binding logic and
 * time format.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz_724.Cell724Ids

/**
 * 使用V2布局的Tag724时间栏
 */
class Tag724TimeViewV2(context: Context, attrs: AttributeSet? = null) :
    Tag724TimeView(context, attrs) {

    override val layoutId: Int
        get() = Cell724Ids.layoutIdV2
}

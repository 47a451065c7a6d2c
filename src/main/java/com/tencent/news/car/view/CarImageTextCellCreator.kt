/*
 * Builds car news list cells on PicShowTypeFactory under id 806, wrapping items in CarNewsItem2
 * and views in CarImageTextViewHolder, and marks the class with RegListItemRegister at priority
 * 3800. createViewHolder is overridden so that only the two car layouts get inflated.
 */
package com.tencent.news.car.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.infalter.inflate2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 3800)
class CarImageTextCellCreator : PicShowTypeFactory(
    806,
    getCarViewType(),
    { item -> CarNewsItem2(item) },
    { view -> CarImageTextViewHolder(view) },
    { true }
) {

    // 只处理车卡片的两种布局, 其余返回 null
    override fun createViewHolder(context: Context, parent: ViewGroup?, layoutRes: Int): BaseViewHolder<*>? =
        when (layoutRes) {
            // Both car layouts take the same path: inflate with attachToRoot false, then wrap the
            // view through viewHolderCreator.
            CarDrawableRes.drawableCarNormal,
            CarDrawableRes.drawableCarFocused -> viewHolderCreator(
                LayoutInflater.from(context).inflate2(
                    layoutRes,
                    parent,
                    false
                )
            )
            else -> null
        }
}

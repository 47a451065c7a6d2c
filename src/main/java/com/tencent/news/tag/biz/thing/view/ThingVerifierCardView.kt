/*
 * A concrete verifier card that gives AbsThingVerifierCardView its layout, turns on title
 * ellipsizing and binds no extra fields.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

class ThingVerifierCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsThingVerifierCardView(context, attrs, defStyleAttr) {

    @LayoutRes
    override fun getLayoutRes(): Int = TagResourceIds.thingVerifierCardLayout

    override fun enableTitleEllipsize(): Boolean = true
    /**
     * Binds nothing beyond the base behaviour for each item.
     */
    override fun onBindExtras(item: Item) = Unit
}

/*
 * Extends SlideWideImageViewTemplate with its own layout and title behaviour. After the parent
 * binds an item, the inherited bottom image mask is shown when the item's hotSpotTemplate hasMask
 * flag passes isTrue and is hidden otherwise. The subtitle is always suppressed.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior

/**
 * 爆文宽图卡片,带底部遮罩
 */
class SlideWideImageViewTemplate4 : SlideWideImageViewTemplate {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun createTitleBehavior(): TitleTextBehavior {
        return HotSpotTitleCell(ResourceIds.resId166)
    }

    override fun getLayoutId(): Int {
        return HotLayoutIds.layoutId08
    }

    override fun setItemData(item: Item?, position: String?) {
        super.setItemData(item, position)
        //底部遮罩控制
        setBottomMask(item)
    }

    private fun setBottomMask(item: Item?) {
        // When item or hotSpotTemplate is null, the safe-call chain yields null, and that null is
        // what reaches isTrue.
        if (item?.hotSpotTemplate?.hasMask().isTrue()) {
            mImageBottomMask?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        } else {
            // Hidden with GONE rather than INVISIBLE, so the mask gives up its layout space.
            mImageBottomMask?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        }
    }

    override fun getSubTitle(subTitle: String?): CharSequence? {
        return null
    }
}

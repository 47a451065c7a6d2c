/*
 * Binds an FmTagItem to a row: the name goes into the title and the icon loads as a small image
 * with a placeholder. The indicator image, background and margins all switch on the selected flag.
 * Every one of them is set in both branches, so a recycled row never keeps state from its previous
 * item.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.tencent.news.biz_724.Biz724DrawableRes
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils

class FmTagViewHolder(view: View) : BaseViewHolder<FmTagItem>(view) {
    lateinit var titleView: TextView
    lateinit var indicatorView: ImageView
    lateinit var iconView: AsyncImageView

    /**
     * The layout inflated for the fmTagItem type must contain title, indicator and icon views.
     */
    init {
        titleView = view.findViewById(ResIds.title)
        indicatorView = view.findViewById(ResIds.indicator)
        iconView = view.findViewById(ResIds.icon)
    }

    override fun onBindContent(data: FmTagItem) {
        bindData(data)
    }

    fun bindData(data: FmTagItem) {
        titleView.text = data.getTagItem().name
        iconView.setUrl(
            data.getTagItem().icon, ImageType.SMALL_IMAGE, Biz724DrawableRes.iconPlaceholder
        )

        indicatorView.setImageResource(
            if (data.isSelected()) Biz724DrawableRes.indicatorSelected else Biz724DrawableRes.indicatorNormal
        )

        // Unselected rows get a null background, so a recycled view does not keep the selected
        // drawable.
        itemView.background = if (data.isSelected()) {
            AppCompatResources.getDrawable(context, Biz724DrawableRes.selectedBackground)
        } else null

        // Selected rows use selectedMargin for the first and third margin arguments and
        // defaultMargin for the other two; unselected rows use defaultMargin for all four.
        ViewUtils.setMarginsFromDimens(
            itemView,
            if (data.isSelected()) ResourceIds.selectedMargin else ResourceIds.defaultMargin,
            ResourceIds.defaultMargin,
            if (data.isSelected()) ResourceIds.selectedMargin else ResourceIds.defaultMargin,
            ResourceIds.defaultMargin
        )
    }
}

/*
 * Holds the views of one prayer card item and fills them from a PrayerCardData. The views are
 * looked up and given fixed styling once, at construction. bindData then runs on every adapter
 * bind and may receive null.
 */
package com.tencent.news.cell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.cell.CellViewIds
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResDimens
import com.tencent.news.utils.view.scaleLineSpacing
import com.tencent.news.utils.view.setSizeFromDimen

class PrayerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(CellViewIds.prayerTitle)
    val ratingBar: PrayerLuckRatingBar = view.findViewById(CellViewIds.prayerRating)
    val subtitleView: TextView = view.findViewById(CellViewIds.prayerSubtitle)
    val descView: TextView = view.findViewById(CellViewIds.prayerDesc)

    val imageView: AsyncImageView = view.findViewById(CellViewIds.prayerImage)

    init {
        titleView.scaleLineSpacing(1.0f)
        descView.scaleLineSpacing(1.0f)
        // Width and height use the same dimension, so the image is always square.
        imageView.setSizeFromDimen(ResDimens.prayerCardImageSize, ResDimens.prayerCardImageSize)
        subtitleView.scaleLineSpacing(1.0f)
    }

    /**
     * A null card passes null to every view, and the rating bar turns a null rating into one lit
     * star.
     */
    fun bindData(cardData: PrayerCardData?) {
        titleView.setTextOrHide(cardData?.title)
        ratingBar.rating = cardData?.rating
        imageView.setUrl(cardData?.image)
        descView.setTextOrHide(cardData?.desc)
    }
}

/*
 * Shows the detail's top picture as a banner. The constructor gives the container a fixed id and
 * inflates the layout that holds the image, and setData loads simpleNews.topPic as a large image,
 * showing a placeholder until it arrives.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.ResIdsPrimary

class DetailBannerImgView : FrameLayout, DetailItemView {

    private lateinit var imgView: AsyncImageView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The fixed id goes on this container, not on the inner image, which has its own id.
        id = DetailViewIds.bannerImgContainer
        imgView = LayoutInflater.from(context).inflate(DetailLayoutIds.bannerImgLayout, this, true)
            .findViewById(DetailViewIds.bannerImg)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * With zero left and right margins the banner is not inset from the sides.
     */
    override fun getMarginLeft(): Int {
        return 0
    }

    override fun getMarginRight(): Int {
        return 0
    }

    override fun setData(model: DetailModel) {
        // Each call replaces the previous URL, so a refreshed model loads its own top picture.
        imgView.setUrl(model.simpleNews.topPic, ImageType.LARGE_IMAGE, ResIdsPrimary.imagePlaceholder)
    }
}

/*
 * Detail-list row that shows a logo image and a slogan text, both read from remote config. Both
 * views are looked up in container once at construction. They are filled on every bindDetailItem
 * call, so a changed config value shows up at the next bind.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.widget.TextView
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.biz.default_listitems.ListItemIdsC
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues

class SeriousArticleLogoItem(context: Context) : NewsDetailListViewItem(context) {

    lateinit var logoImage: AsyncImageView
    lateinit var sloganText: TextView

    init {
        logoImage = container.findViewById(ListItemIdsC.seriousLogoImage)
        sloganText = container.findViewById(ListItemIdsC.seriousSloganText)
    }

    override fun getLayoutId(): Int {
        return ListItemIdsD.seriousArticleLogoLayout
    }

    override fun bindDetailItem(model: NewsDetailItem?) {
        val serious_article_logo = RemoteConfigValues.getString("serious_article_logo", "")
        val night_serious_article_logo = RemoteConfigValues.getString("night_serious_article_logo", "")
        // The day and night logo URLs go to SkinHelper together with a placeholder attribute, so
        // the choice between the two is left to SkinHelper.
        SkinHelper.loadImageWithDefault(logoImage, serious_article_logo, night_serious_article_logo, AttrRes2.logoPlaceholder)
        // FIT_XY stretches the logo to the view bounds on both axes, without keeping its aspect
        // ratio.
        logoImage.setActualScaleType(ScalingUtils.ScaleType.FIT_XY)
        // When the config has no serious_article_slogan value, the built-in default slogan is
        // shown.
        val slogan = RemoteConfigValues.getString("serious_article_slogan", "专业查证消除流言 晨星资讯品质保证")
        sloganText.text = slogan
    }
}

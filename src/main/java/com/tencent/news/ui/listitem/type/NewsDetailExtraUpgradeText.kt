/*
 * Shows an optional suffix line under a news detail item, taken from the item's "text_suffix"
 * extra data. setItemData hides the view first and then, only when that suffix exists, shows it
 * and fills it. It picks a link style or a plain style by whether "text_suffix_url" is non-empty.
 * Colors, alignment, size and boldness all come from NewsDetailUpgradeConfig.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.config.NewsDetailUpgradeConfig
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.ThemeViewSet
import com.tencent.news.utils.view.ViewUtils

class NewsDetailExtraUpgradeText(context: Context) : NewsDetailListViewItem(context) {
    private val upgradeView by lazy { container.findViewById<View>(DetailViewIds.detailViewId120) }
    private val upgradeTextView by lazy { container.findViewById<TextView>(DetailViewIds.detailViewId119) }

    override fun getLayoutId(): Int = DetailLayoutIds.detailLayoutId03

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        // Hidden first so that a reused view does not keep an earlier item's suffix when this item
        // has none.
        ViewUtils.setVisibilityValue(upgradeView, View.GONE)
        item?.getExtraData("text_suffix")?.let { content ->
            ViewUtils.setVisibilityValue(upgradeView, View.VISIBLE)
            ViewUtils.setTextValue(upgradeTextView, content.toString())
            var textColor: Int
            var nightTextColor: Int
            val url = item.getExtraData("text_suffix_url")?.toString()
            // A null or empty url takes the plain branch, with no click handling and the non-link
            // colors.
            if (url != null && !StringUtil.isEmpty(url)) {
                upgradeTextView.setOnClickListener {
                    // The url is checked only when tapped; a url the router rejects is logged and
                    // nothing opens.
                    if (RouterFacade.isValidUrl(url)) {
                        RouterFacade.requestFromString(itemView.context, url).open()
                    } else {
                        LogFacade.error("NewsDetailExtraUpgradeText", "Url检查失败:$url")
                    }
                }
            // Link colors use the config's link values, falling back to the same theme attributes
            // as the plain style.
            textColor = ThemeViewSet.parseColorOrDefault(NewsDetailUpgradeConfig.linkTextColor, AttrRes2.attrGroup9)
            nightTextColor = ThemeViewSet.parseColorOrDefault(NewsDetailUpgradeConfig.nightLinkTextColor, AttrRes2.attrGroup11Sub1)
            } else {
                // Removing the listener does not undo the clickable flag that an earlier
                // setOnClickListener set, so a reused view is made unclickable explicitly.
                upgradeTextView.setOnClickListener(null)
                upgradeTextView.isClickable = false
                textColor = ThemeViewSet.parseColorOrDefault(NewsDetailUpgradeConfig.textColor, AttrRes2.attrGroup9)
                nightTextColor = ThemeViewSet.parseColorOrDefault(NewsDetailUpgradeConfig.nightTextColor, AttrRes2.attrGroup11Sub1)
            }

            SkinHelper.setTextColors(upgradeTextView, textColor, nightTextColor)
            // config value: 1 = center, 2 = end, anything else = start
            upgradeTextView.textAlignment = when (NewsDetailUpgradeConfig.textAlignment) {
                1 -> View.TEXT_ALIGNMENT_CENTER
                2 -> View.TEXT_ALIGNMENT_TEXT_END
                else -> View.TEXT_ALIGNMENT_TEXT_START
            }
            // fontSize is given in dp and converted to pixels before it is applied.
            ViewUtils.setTextSizePx(upgradeTextView, AdaptStrategy.DensityUtils.dpToPx(NewsDetailUpgradeConfig.fontSize))
            ViewUtils.setFontBold(upgradeTextView, NewsDetailUpgradeConfig.boldFont)
        }
    }
}

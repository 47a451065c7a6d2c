/*
 * Binds a column list item into its views: a thumbnail, an optional gradient label taken from the
 * first up label, the title, a paid or to-pay status, and a description and count line. Each child
 * view is looked up inside the container on first access and cached by its Lazy, and the getter
 * properties at the end only unwrap those Lazy values. setItemData runs the base binding first and
 * then sets or resets every view it touches, so a reused holder does not keep state from an
 * earlier item.
 */
package com.tencent.news.ui.listitem.type

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ThemeResourceUtil
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.ThemeViewSet

class NewsListItemColumnViewHolder(context: Context) : AbsListViewItem(context) {
    /**
     * Each lookup runs once, on the first read of the matching getter, and the found view is
     * reused after that.
     */
    val image: Lazy<AsyncImageView> = lazy { findChildView<AsyncImageView>(ResIds.image, container) }
    val icon: Lazy<TextView> = lazy { findChildView<TextView>(ResIds.icon, container) }
    val title: Lazy<TextView> = lazy { findChildView<TextView>(ResIds.title, container) }
    val status: Lazy<TextView> = lazy { findChildView<TextView>(ResIds.status, container) }
    val divider: Lazy<View> = lazy { findChildView<View>(ResIds.divider, container) }
    val desc: Lazy<TextView> = lazy { findChildView<TextView>(ResIds.desc, container) }
    val count: Lazy<TextView> = lazy { findChildView<TextView>(ResIds.count, container) }

    @SuppressLint("SetTextI18n")
    override fun setItemData(item: Item?, channelId: String?, position: Int) {
        super.setItemData(item, channelId, position)

        // Falls back to an empty URL when the item, its thumbnail list or the first entry is
        // missing, so setUrl always gets a non-null string.
        val url = item?.thumbnails_qqnews?.firstOrNull().orEmpty()
        imageView.setUrl(url, ImageType.MIDDLE_IMAGE, 0)
        SkinHelper.setViewBackgroundRes(imageView, ThemeResourceUtil.FG03)

        val iconView = iconView
        // Hidden first so a recycled holder drops the label of an earlier item; only a present
        // first label makes it visible again.
        iconView.visibility = View.GONE

        // 左下角标签
        val firstLabel = item?.up_labelList?.firstOrNull()
        if (firstLabel != null) {
            // Each end of the left-to-right gradient falls back to a theme color attribute when
            // the label's own color cannot be used.
            val start = ThemeViewSet.parseColorOrDefault(firstLabel.startColor, AttrRes2.bgTag2)
            val end = ThemeViewSet.parseColorOrDefault(firstLabel.endColor, AttrRes2.bgTag1)
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(start, end)
            )
            drawable.cornerRadius = getDimenPixels(ResourceIds.labelCornerRadius).toFloat()
            iconView.background = drawable

            iconView.text = firstLabel.originWord
            iconView.visibility = View.VISIBLE
        }

        val titleView = titleView
        titleView.text = item?.title

        // Pay status and divider are hidden on the user's own columns
        val isItemMyself = GuestInfoUtils.isItemMyself(item)
        statusView.visibility = if (isItemMyself) View.GONE else View.VISIBLE
        dividerView.visibility = if (isItemMyself) View.GONE else View.VISIBLE
        // A null item and a hasPay that is not true both count as unpaid, so the status then shows
        // the to-pay text and color.
        val type = if (item?.hasPay == true) ColumnType.Paid else ColumnType.ToPay
        statusView.setText(type.text)
        statusView.setTextColor(type.color)

        val isVideo = item?.getTagInfoItem()?.isVideoColumn() ?: false
        // Missing tag info or column attributes give a count of zero; isVideo switches the
        // suffixes of both the description and the count line between the video wording and the
        // article wording.
        val totalCount = item?.getTagInfoItem()?.columnAttr?.planedDocsCount ?: 0
        descView.setText("共${StringUtil.formatInt(totalCount)}${if (isVideo) "视频" else "图文"}")
        countView.setText("${StringUtil.formatCount(item?.readCount)}${if (isVideo) "播放" else "阅读"}")
    }

    override fun getLayoutId() = NewsListResourceIds.layoutNewsListItemColumn

    /**
     * Each getter forces the matching Lazy above, so the first call is the one that performs the
     * child lookup.
     */
    val imageView: AsyncImageView get() = image.value
    val iconView: TextView get() = icon.value
    val titleView: TextView get() = title.value
    val statusView: TextView get() = status.value
    val dividerView: View get() = divider.value
    val descView: TextView get() = desc.value
    val countView: TextView get() = count.value
}

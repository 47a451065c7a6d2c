/*
 * Renders a horizontal row of square team icons, one for each tag entry that carries vertical
 * data, followed by a trailing more icon that opens the team-setting page. setData is the only
 * entry point. It stores the item and channel, removes every child, then rebuilds the row by
 * calling initItemView for each entry and createAndAddMoreIcon last. Icon size, corner radius,
 * border width and spacing are read from dimension resources once in init and shared by every
 * child built afterwards. Click listeners read the channel and item fields when tapped, so they
 * use whatever setData stored last.
 */
package com.tencent.news.tag.biz.hometeam.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageBroderView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.model.pojo.tag.VerticalData
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ThemeAttriIds2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.view.ClickThrottleUtils

public final class TagHomeTeamListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Width and height in pixels of every icon and of the more icon; changing it later only
     * affects children created after the change.
     */
    var viewSize = 0

    var radius = 0

    var border = 0

    var margin = 0

    /**
     * Page item whose tag info is passed to the team-setting page when the more icon is tapped.
     */
    var item: Item? = null

    var channel: String? = null

    init {
        viewSize = context.getResources().getDimensionPixelSize(ResourceIds.teamIconSize)
        radius = context.getResources().getDimensionPixelSize(ResourceIds.teamIconCornerRadius)
        border = context.getResources().getDimensionPixelSize(ResourceIds.teamIconBorderWidth)
        margin = context.getResources().getDimensionPixelSize(ResourceIds.teamIconSpacing)
    }

    /**
     * Children are appended in call order, so icons keep the order of the data list. Each icon
     * gets a right margin only, which also puts a gap between the last icon and the more icon.
     */
    private fun createAndAddItemView(): AsyncImageBroderView {
        val view = AsyncImageBroderView(getContext())
        view.setCornerRadius(radius.toFloat())
        view.setBackgroundResource(TagMiscIds.teamIconBackground)
        view.setBroder(SkinHelper.getThemeColor(ThemeAttriIds2.teamIconColor), border)
        val params = LayoutParams(viewSize, viewSize)
        params.rightMargin = margin
        addView(view, params)
        return view
    }

    /**
     * The more icon uses plain ViewGroup layout params, so it has no right margin. Exposure
     * reporting is turned off for it, and only its element id is registered.
     */
    private fun createAndAddMoreIcon() {
        val moreView = IconFontView(getContext())
        moreView.setBackgroundResource(TagMiscIds.teamIconPlaceholderBackground)
        moreView.setText(ResourceIdTable.moreIconText)
        moreView.setTextColor(SkinHelper.getThemeColor(ThemeAttriIds2.teamIconColor))
        moreView.setTextSize(16.0f)
        moreView.setGravity(17)
        addView(moreView, ViewGroup.LayoutParams(viewSize, viewSize))
        moreView.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Passes a null parcelable when item is null or when its tag info is not
                // Parcelable. The routingKey selects the team-setting page inside the shell route.
                com.tencent.news.qnrouter.RouterFacade.requestFromString(getContext(), "/shell")
                    .putString("com.tencent_news_detail_chlid", channel)
                    .putParcelable("new_tag_key_for_item", item?.getTagInfoItem() as? Parcelable)
                    .putString("routingKey", "/tag/vertical_tag_home_team").go()
            }
        })
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(moreView, "em_team_setting")
            .setEnableExposure(false)
            .report()
    }

    /**
     * Entries without vertical or vertical_data add no child, so the child count can be lower than
     * the list size. For example, three entries where one lacks vertical_data give two icons plus
     * the more icon. An icon whose basic info is null is still shown, but it gets no click
     * listener and is not reported.
     */
    private fun initItemView(info: TagInfoItemFull, position: Int = 0) {
        val vertical = info.getVertical()
        if (vertical != null) {
            var verticalData: VerticalData? = vertical.vertical_data
            if (verticalData != null) {
                val view = createAndAddItemView()
                view.setUrl(verticalData.team_icon, ImageType.SMALL_IMAGE, TagMiscIds.teamIconPlaceholderBackground)
                val basic = info.getBasic()
                if (basic != null) {
                    view.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
                        override fun onThrottledClick(v: View?) {
                            // Opens the shell route with the entry's basic info as the tag. Unlike
                            // the more icon, no routingKey is put here.
                            com.tencent.news.qnrouter.RouterFacade.requestFromString(getContext(), "/shell")
                                .putString("com.tencent_news_detail_chlid", channel)
                                .putString("page_article_type", "123")
                                .putParcelable("new_tag_key_for_item", basic as? Parcelable)
                                .go()
                        }
                    })
                    report(info, position, view)
                }
            }
        }
    }

    private fun report(info: TagInfoItemFull, position: Int = 0, view: View) {
        // Converts the entry's basic tag info into an Item so that the standard item report params
        // can be attached to the icon's exposure.
        val item = ItemClassifier.tagInfoToItem(info.getBasic())
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_item_article")
            .setEnableExposure(true)
            .putParams(ItemReportParams.getItemReportMap(item))
            .report()
    }

    public fun setData(data: List<TagInfoItemFull>?, item: Item?, channel: String?) {
        this.channel = channel
        this.item = item
        // Clearing first stops repeated calls from stacking duplicate icons.
        this.removeAllViews()
        // A null list leaves the row empty with no more icon, while an empty list shows only the
        // more icon.
        if (data != null) {
            data.forEachIndexed { index, obj ->
                initItemView(obj, index)
            }
            createAndAddMoreIcon()
        }
    }
}
